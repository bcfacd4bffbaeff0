package com.evteza.lib_common.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.evteza.lib_common.R;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * An activity that shows one screen: the fragment loadFragment() makes, as the root of its
 * fragment stack.
 */
public abstract class FragmentActivity extends EventActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.fragment_container);
        setContentView(container);
        // After a restore, the fragment manager has already brought back the root fragment, so
        // loading it again would add a second copy.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fragment_container, loadFragment(), true, false);
        }
    }

    protected abstract SupportFragment loadFragment();
}
