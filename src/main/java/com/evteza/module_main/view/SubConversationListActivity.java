/*
 * Activity whose only content is a freshly created SubConversationParentFragment.
 */
package com.evteza.module_main.view;

import com.evteza.lib_common.base.FragmentActivity;

import me.yokeyword.fragmentation.SupportFragment;

public class SubConversationListActivity extends FragmentActivity {

    @Override
    protected SupportFragment loadFragment() {
        return new SubConversationParentFragment();
    }
}
