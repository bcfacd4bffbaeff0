/*
 * Extends EaseConversationListFragment without adding any behaviour.
 */
package com.evteza.module_main.view;

import com.hyphenate.easeui.ui.EaseConversationListFragment;

public class ConversationFragmentEx extends EaseConversationListFragment {

}
