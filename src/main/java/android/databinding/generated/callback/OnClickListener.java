package android.databinding.generated.callback;

/**
 * Click listener of a layout's lambda expression: it hands the click to the binding together with
 * the id of the expression that set it, so one binding method serves all of its click lambdas.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    /**
     * sourceId is passed back with every click so that one binding method can tell its click
     * lambdas apart.
     */
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        // The clicked view goes to the binding along with the id this listener was made with.
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
