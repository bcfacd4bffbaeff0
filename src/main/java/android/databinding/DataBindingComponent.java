package android.databinding;

/**
 * Component handed to every binding. The app has no instance binding adapters, so it declares no
 * getters; bindings only pass it on.
 */
public interface DataBindingComponent {
}
