package com.kelin.mvvmlight.bindingadapter.edittext;

import android.databinding.BindingAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.reactivex.ObservableEmitter;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Data binding adapters for an EditText.
 */
public final class ViewBindingAdapter {

    /** The watcher each EditText got from debounce, so a later call replaces it. */
    private static final Map<EditText, TextWatcher> WATCHERS = new WeakHashMap<>();

    /**
     * Sends the text to emitter after every change (an EditDebounce's emitter, whose stream
     * debounces it). A null emitter only takes the earlier watcher away.
     */
    @BindingAdapter("debounce")
    public static void debounce(EditText editText, final ObservableEmitter<String> emitter) {
        // Removing the earlier watcher first keeps one watcher per EditText. Otherwise a rebind
        // would send each change once per emitter it ever had.
        TextWatcher old = WATCHERS.remove(editText);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        if (emitter == null) {
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the stream is disposed, changes are dropped instead of being handed to a
                // finished emitter.
                if (!emitter.isDisposed()) {
                    emitter.onNext(s.toString());
                }
            }
        };
        WATCHERS.put(editText, watcher);
        editText.addTextChangedListener(watcher);
    }
}
