/*
 * Stand-in for com.hyphenate.easeui.ui.EaseConversationListFragment (Easemob's EaseUI kit, not
 * served): the conversations of the logged-in user (EMClient's chat manager) that hold messages,
 * newest last message first, with their unread counts; a row tap goes to the listener the
 * subclass sets. Above the list sits a container for a connection-error item, shown while the IM
 * connection is down. Hooks for subclasses: initView, setUpView, onConnectionDisconnected,
 * getUseEventBus (true registers the fragment with EventBus).
 */
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.adapter.EMAChatManagerListener;
import com.hyphenate.chat.adapter.EMAConnectionListener;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.ls.fw.cateye.im.client.ImClient;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds only an error container above the list, with no search box. EaseUI's own fragment also
 * has a query field that filters the rows as the user types, and a button that clears it.
 */
public class EaseConversationListFragment extends Fragment {

    protected final List<EMConversation> conversationList = new ArrayList<>();
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;

    private EaseConversationListItemClickListener listItemClickListener;
    private EaseConversationList listView;
    private FrameLayout errorContainer;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** the chat core the listeners were added to (a logout replaces it) */
    private ImClient listenedClient;

    private final EMAConnectionListener connectionListener = new EMAConnectionListener() {
        @Override
        public void onConnected() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && conversationListView != null) {
                        onConnectionConnected();
                    }
                }
            });
        }

        @Override
        public void onDisconnected(int errorCode) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isAdded() && conversationListView != null) {
                        onConnectionDisconnected();
                    }
                }
            });
        }
    };

    private final EMAChatManagerListener messageListener = new EMAChatManagerListener() {
        @Override
        public void onReceiveMessages(List<EMAMessage> messages) {
            refreshOnMain();
        }

        @Override
        public void onReceiveRecallMessages(List<EMAMessage> messages) {
            refreshOnMain();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Boolean.TRUE.equals(getUseEventBus())) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        errorContainer = new FrameLayout(getActivity());
        errorContainer.setVisibility(View.GONE);
        root.addView(errorContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView = new EaseConversationList(getActivity());
        listView.setDividerHeight(1);
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /**
     * Finds the views; subclasses add theirs after calling this.
     */
    protected void initView() {
        conversationListView = listView;
        errorItemContainer = errorContainer;
    }

    /**
     * Fills the list and starts listening to the chat core.
     */
    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversationListView.getItem(position));
                }
            }
        });
        listenedClient = ImClient.getInstance();
        listenedClient.addListener(connectionListener);
        listenedClient.addListener(messageListener);
    }

    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
        refresh();
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Whether the fragment is registered with EventBus while it lives (for its @Subscribe methods).
     */
    public Boolean getUseEventBus() {
        return false;
    }

    /**
     * Reads the conversations again.
     */
    public void refresh() {
        if (conversationListView == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        if (listenedClient != null) {
            listenedClient.removeListener(connectionListener);
            listenedClient.removeListener(messageListener);
            listenedClient = null;
        }
        conversationListView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void refreshOnMain() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * The conversations holding messages, newest last message first.
     */
    private List<EMConversation> loadConversationList() {
        if (EMClient.getInstance().getCurrentUser() == null) {
            return new ArrayList<>();
        }
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        final List<EMConversation> result = new ArrayList<>();
        final Map<EMConversation, Long> times = new HashMap<>();
        for (EMConversation conversation : conversations.values()) {
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                result.add(conversation);
                times.put(conversation, last.getMsgTime());
            }
        }
        Collections.sort(result, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation c1, EMConversation c2) {
                int byMessage = Long.compare(times.get(c2), times.get(c1));
                return byMessage != 0 ? byMessage : Long.compare(c2.updateTime(), c1.updateTime());
            }
        });
        return result;
    }

    public interface EaseConversationListItemClickListener {
        /**
         * A row was tapped.
         */
        void onListItemClicked(EMConversation conversation);
    }
}
