/*
 * Stand-in for com.hyphenate.easeui.widget.EaseConversationList (Easemob's EaseUI kit, not
 * served): the list view of the conversation list screens, one row per conversation. Only the
 * members the project calls, and those its conversation list fragment uses.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import java.util.List;

public class EaseConversationList extends ListView {

    private EaseConversationAdapter adapter;

    public EaseConversationList(Context context) {
        super(context);
    }

    /**
     * Shows the given list; later changes to it appear on refresh().
     */
    public void init(List<EMConversation> conversationList) {
        adapter = new EaseConversationAdapter(getContext(), conversationList);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
