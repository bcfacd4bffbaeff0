/*
 * Stand-in for me.yokeyword.fragmentation.SupportActivity (Fragmentation): hosts a root
 * SupportFragment and hands the back key to the fragment on top (its shown child first).
 * Only the members the project calls.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.List;

public class SupportActivity extends AppCompatActivity {

    private boolean mRootInBackStack;

    /**
     * Puts the root fragment into the container. addToBackStack keeps the root on the back stack
     * (the back key then finishes the activity when the root is the last entry); allowAnimation
     * has no effect, there are no transition animations here.
     */
    public void loadRootFragment(int containerId, SupportFragment toFragment, boolean addToBackStack,
                                 boolean allowAnimation) {
        mRootInBackStack = addToBackStack;
        String tag = toFragment.getClass().getName();
        android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        if (dispatchBackPressed(getSupportFragmentManager())) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        // Fragmentation pops while more than one back stack entry is left, else finishes; this
        // stub pops down to none when the root is not on the back stack.
        if (fm.getBackStackEntryCount() > (mRootInBackStack ? 1 : 0)) {
            fm.popBackStack();
        } else {
            finish();
        }
    }

    /** Offers the back key to the shown fragment of fm, deepest child first. */
    private static boolean dispatchBackPressed(FragmentManager fm) {
        SupportFragment top = shownFragment(fm);
        if (top == null) {
            return false;
        }
        if (dispatchBackPressed(top.getChildFragmentManager())) {
            return true;
        }
        return top.onBackPressedSupport();
    }

    private static SupportFragment shownFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isResumed() && !f.isHidden()
                    && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }
}
