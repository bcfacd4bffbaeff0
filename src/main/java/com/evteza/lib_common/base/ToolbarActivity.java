package com.evteza.lib_common.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;

/**
 * An activity with a plain toolbar (back button, title from setLeftTitle) above its view.
 * initBinding() makes the view (it may set it as the content itself). configToolbar() is kept
 * for the subclass, which returns null: the toolbar has no options to describe.
 */
public abstract class ToolbarActivity extends EventActivity {

    private Toolbar mToolBar;
    /**
     * A BehaviorSubject replays the latest event, so a stream bound later still learns the current
     * lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycle = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is emitted before initBinding, so streams bound there end at DESTROY.
        mLifecycle.onNext(ActivityEvent.CREATE);
        View content = initBinding();
        // The toolbar has no title and no menu here; setLeftTitle sets the title afterwards.
        mToolBar = ToolbarFragment.createToolbar(this, null, null, true, 0, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        if (content != null && content.getParent() instanceof ViewGroup) {
            // the subclass has set its view as the content already: the toolbar goes above it
            ViewGroup parent = (ViewGroup) content.getParent();
            parent.removeView(content);
            // The wrapper takes the content's place in the same parent, so the toolbar sits above
            // it.
            parent.addView(ToolbarFragment.withToolbar(this, mToolBar, content));
        } else {
            setContentView(ToolbarFragment.withToolbar(this, mToolBar, content));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // PAUSE, STOP and DESTROY are emitted before super, so bound streams end before the
        // activity winds down.
        mLifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycle.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    /**
     * Ends a stream at the lifecycle event opposite to the one it started in (e.g. one begun in
     * onCreate ends at onDestroy).
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Streams must be bound after onCreate has emitted CREATE, or there is no start event to
        // pair with.
        return RxLifecycleAndroid.bindActivity(mLifecycle);
    }

    protected abstract View initBinding();

    public abstract Builder configToolbar();

    public Toolbar getmToolBar() {
        return mToolBar;
    }

    public void setLeftTitle(String title) {
        // This works only after onCreate; before it mToolBar is null.
        mToolBar.setTitle(title);
    }

    /**
     * The type configToolbar() returns; it has no options.
     */
    public static class Builder {
    }
}
