/*
 * Stand-in for com.hyphenate.easeui.ui.AllEaseConversationListFragment (the project's EaseUI
 * build, not served): the conversation list of the messages tab, the same list as
 * EaseConversationListFragment.
 */
package com.hyphenate.easeui.ui;

public class AllEaseConversationListFragment extends EaseConversationListFragment {
}
