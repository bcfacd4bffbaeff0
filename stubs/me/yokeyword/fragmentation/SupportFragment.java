/*
 * Stand-in for me.yokeyword.fragmentation.SupportFragment (Fragmentation, in the project's fork
 * whose start methods take ARouter paths and which carries RxLifecycle's FragmentEvent provider).
 * Only the members the project calls. A started fragment is added to this fragment's container,
 * the current one is hidden, and the pair goes on the back stack, so pop() shows it again.
 */
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class SupportFragment extends RxFragment {

    protected FragmentActivity _mActivity;

    private boolean mResumed;
    private boolean mSupportVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // There are no transition animations here: the enter "animation" ends once the view is
        // set up and the current message has been handled.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getView() != null) {
                    onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    /** Called once the fragment's view is set up and shown. */
    public void onEnterAnimationEnd(@Nullable Bundle savedInstanceState) {
    }

    /** Called each time the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Back key; true when this fragment consumed it. */
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        updateSupportVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        updateSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateSupportVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateSupportVisible();
    }

    boolean isSupportVisible() {
        return mSupportVisible;
    }

    private void updateSupportVisible() {
        Fragment parent = getParentFragment();
        boolean parentVisible = parent == null
                || (parent instanceof SupportFragment ? ((SupportFragment) parent).isSupportVisible()
                : parent.isVisible());
        boolean visible = mResumed && !isHidden() && getUserVisibleHint() && parentVisible;
        if (visible == mSupportVisible) {
            return;
        }
        mSupportVisible = visible;
        if (visible) {
            onSupportVisible();
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateSupportVisible();
                }
            }
        }
    }

    /** Opens the fragment registered under the ARouter path above this one. */
    public void start(String path) {
        start(path, null);
    }

    /** Opens the fragment registered under the ARouter path, with the bundle as its arguments. */
    public void start(String path, Bundle bundle) {
        startFragment(getFragmentManager(), getId(), this, resolve(path, bundle));
    }

    /** Opens the path's fragment in place of this one: going back skips this fragment. */
    public void startWithPop(String path, Bundle bundle) {
        SupportFragment to = resolve(path, bundle);
        FragmentManager fm = getFragmentManager();
        int containerId = getId();
        fm.popBackStackImmediate();
        startFragment(fm, containerId, topFragment(fm, containerId), to);
    }

    /** Closes the fragment on top of this fragment's stack and shows the one below it. */
    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.popBackStack();
        }
    }

    protected void showSoftInput(final View view) {
        if (view == null || getContext() == null) {
            return;
        }
        final InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        // Fragmentation waits a fixed pause before asking for the keyboard; this stub asks on the
        // next pass of the view's queue.
        view.post(new Runnable() {
            @Override
            public void run() {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    protected void hideSoftInput() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    private static SupportFragment resolve(String path, Bundle bundle) {
        Object target = ARouter.getInstance().build(path).with(bundle).navigation();
        if (!(target instanceof SupportFragment)) {
            throw new IllegalArgumentException("No SupportFragment route for " + path);
        }
        return (SupportFragment) target;
    }

    static void startFragment(FragmentManager fm, int containerId, @Nullable Fragment from,
                              SupportFragment to) {
        String tag = to.getClass().getName();
        android.support.v4.app.FragmentTransaction ft = fm.beginTransaction()
                .add(containerId, to, tag);
        if (from != null) {
            ft.hide(from);
        }
        ft.addToBackStack(tag).commit();
    }

    /** The last shown fragment in the container, or null. */
    @Nullable
    static Fragment topFragment(FragmentManager fm, int containerId) {
        java.util.List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getId() == containerId && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
