/*
 * Shows one IM conversation and sends text into it, keeping the list in step with the messages the
 * IM client stores. Every change goes through refresh: a send, a message arriving on a listener
 * thread, a delivery or recall, a resume, or the info screen being popped. refresh reloads the
 * whole conversation into mMessages and redraws MessageAdapter. Messages are marked read only when
 * mResumed is set and the fragment back stack is empty, so reading happens only while the chat
 * itself is in view. Titles and sender names come from local stores first, then from server
 * lookups whose subscriptions live in mDisposables until onDestroy.
 */
package com.evteza.module_main.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.datasource.LocalDataSource;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.adapter.EMAGroup;
import com.ls.fw.cateye.im.client.ImClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * A conversation with a contact (extra "userId"), a group ("chatType" 2, "userId" is the group
 * id) or a chat room ("chatType" 3): its messages, newest at the bottom, and an input that sends
 * text. Incoming messages of this conversation appear as they arrive and are marked read while
 * the screen is open. A long press on a message offers 转发, which picks a contact to forward it
 * to; with "forward_msg_id" the given message is sent here once on opening.
 * "详情" swaps the contact's or the group's info screen into rong_content, over the chat; those
 * screens open their own sub-screens there too.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * The chat screen shown now, so another screen can close it before opening a new chat.
     */
    public static ChatActivity activityInstance;

    /**
     * These are the chatType extra values. Any other value, including the default 1, is a
     * one-to-one chat with a contact.
     */
    private static final int CHAT_TYPE_GROUP = 2;
    private static final int CHAT_TYPE_ROOM = 3;

    /**
     * The contact or group id from the userId extra. The listener compares it against each
     * incoming message's conversation id.
     */
    private String mToChatId;
    private int mChatType;
    /**
     * Looked up lazily in refresh, because it stays null until the IM client has the conversation.
     */
    private EMConversation mConversation;
    /**
     * A copy of the conversation's messages, rebuilt on each refresh and read by MessageAdapter.
     * It is only touched on the UI thread.
     */
    private final List<EMMessage> mMessages = new ArrayList<>();
    /**
     * Caches IM user name to display name, filled by nameOf and by the contact lookup in
     * showTitle. When no stored user matches, the user name itself is cached, so each sender is
     * looked up at most once.
     */
    private final Map<String, String> mNames = new HashMap<>();
    /**
     * Holds the server lookups so onDestroy can drop their callbacks.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * True between onResume and onPause. refresh marks messages read only while it is set.
     */
    private boolean mResumed;

    private View mChatPanel;
    private TextView mTitle;
    private ListView mListView;
    private EditText mInput;
    private MessageAdapter mAdapter;

    /**
     * The IM client calls these methods off the UI thread, so every reaction goes through
     * refreshOnUiThread.
     */
    private final EMMessageListener mMessageListener = new EMMessageListener() {
        public void onMessageReceived(List<EMMessage> messages) {
            // A single refresh covers a whole batch because it reloads the full conversation. The
            // loop therefore stops at the first message of this chat and ignores batches meant
            // only for other conversations.
            for (EMMessage message : messages) {
                if (mToChatId.equals(message.conversationId())) {
                    refreshOnUiThread();
                    return;
                }
            }
        }

        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        public void onMessageRead(List<EMMessage> messages) {
        }

        public void onMessageDelivered(List<EMMessage> messages) {
            // A sent message is stored once the server has taken it.
            refreshOnUiThread();
        }

        // A recalled message leaves the conversation, so a reload drops it from the list.
        public void onMessageRecalled(List<EMMessage> messages) {
            refreshOnUiThread();
        }

        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so the field points at the newest chat. onDestroy clears it only if no later
        // chat has replaced it.
        activityInstance = this;
        setContentView(R.layout.main_activity_chat);
        mToChatId = getIntent().getStringExtra("userId");
        mChatType = getIntent().getIntExtra("chatType", 1);

        mChatPanel = findViewById(R.id.chat_panel);
        mTitle = findViewById(R.id.chat_title);
        mListView = findViewById(R.id.chat_list);
        mInput = findViewById(R.id.chat_input);
        mAdapter = new MessageAdapter();
        mListView.setAdapter(mAdapter);
        // A long press on a message offers to forward it: the contact picker sends it on.
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The picker gets the message id, not the row position, because the list may be
                // rebuilt before a choice is made.
                final String msgId = mAdapter.getItem(position).getMsgId();
                new MaterialDialog.Builder(ChatActivity.this)
                        .items("转发")
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                startActivity(new Intent(ChatActivity.this, ForwardMessageActivity.class)
                                        .putExtra("forward_msg_id", msgId));
                            }
                        })
                        .show();
                return true;
            }
        });

        findViewById(R.id.chat_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mInput.getText().toString();
                // Blank or whitespace-only input sends nothing and stays in the field. Text with
                // spaces around it is sent exactly as typed.
                if (text.trim().isEmpty()) {
                    return;
                }
                sendTextMessage(text);
                // The field is cleared only after sendTextMessage has handed the message over and
                // refreshed the list.
                mInput.setText("");
            }
        });
        View info = findViewById(R.id.chat_info);
        // A chat room has no info screen.
        info.setVisibility(mChatType == CHAT_TYPE_ROOM ? View.GONE : View.VISIBLE);
        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfo();
            }
        });

        // While an info screen is shown in rong_content the chat under it is hidden, so it takes
        // no touches; back from it, the chat shows its messages and title as they now are (the
        // history may have been cleared, the group renamed).
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Zero entries means every info screen and its sub-screens have been popped.
                boolean chatShown = getSupportFragmentManager().getBackStackEntryCount() == 0;
                mChatPanel.setVisibility(chatShown ? View.VISIBLE : View.GONE);
                if (chatShown) {
                    showTitle();
                    refresh();
                }
            }
        });

        showTitle();
        // The listener is registered before the first refresh, so messages arriving after the load
        // are not missed. onDestroy removes it.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
        refresh();

        String forwardMsgId = getIntent().getStringExtra("forward_msg_id");
        // savedInstanceState is null only on first creation, so a recreated activity does not send
        // the forwarded message a second time.
        if (forwardMsgId != null && savedInstanceState == null) {
            forwardMessage(forwardMsgId);
        }
    }

    /**
     * Uses the same mapping as the chat type set in sendTextMessage, so a sent message lands in
     * the conversation that refresh reads.
     */
    private EMConversation.EMConversationType conversationType() {
        if (mChatType == CHAT_TYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (mChatType == CHAT_TYPE_ROOM) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /**
     * The title is the group's name or the contact's name as stored on this device; a group, and
     * an unknown contact, is looked up on the server.
     */
    private void showTitle() {
        // The raw id is shown first, so the title is never empty while lookups run.
        mTitle.setText(mToChatId);
        // Groups and users are looked up by number. An id that doesn't parse, such as "abc", stays
        // as the title and nothing is fetched.
        Long id = numericId(mToChatId);
        if (id == null) {
            return;
        }
        if (mChatType == CHAT_TYPE_GROUP) {
            Group group = LocalDataSource.INSTANCE.findGroup(id);
            if (group != null && group.getName() != null) {
                mTitle.setText(group.getName());
            }
            // The group may be new to this device or renamed in its info screen: its name comes
            // from the backend, as openInfo gets it, and is kept in the IM group cache.
            mDisposables.add(RemoteDataSource.INSTANCE.getGroup(id)
                    .subscribe(new Consumer<BaseEntity<Group>>() {
                        @Override
                        public void accept(BaseEntity<Group> entity) throws Exception {
                            Group result = entity.getResult();
                            if (result != null && result.getName() != null) {
                                mTitle.setText(result.getName());
                                // A new EMAGroup carrying only the id and the fetched name is
                                // saved through ImClient.
                                EMAGroup cached = new EMAGroup();
                                cached.setGroupId(mToChatId);
                                cached.setGroupName(result.getName());
                                ImClient.getInstance().saveGroup(cached);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The name known so far stays as the title.
                        }
                    }));
        } else if (mChatType != CHAT_TYPE_ROOM) {
            // Contacts are read from the common module's LocalDataSource, not from the main
            // module's LocalDataSource imported above.
            User user = com.evteza.lib_common.model.datasource.LocalDataSource.INSTANCE.findUser(id);
            if (user != null && user.getName() != null) {
                mTitle.setText(user.getName());
            } else {
                // A contact is fetched only when it is missing locally or stored without a name.
                mDisposables.add(RemoteDataSource.INSTANCE.getUserDetailInfo(mToChatId)
                        .subscribe(new Consumer<BaseEntity<User>>() {
                            @Override
                            public void accept(BaseEntity<User> entity) throws Exception {
                                User result = entity.getResult();
                                if (result != null && result.getName() != null) {
                                    // The name also goes into mNames, so this contact's rows drawn
                                    // through nameOf show it. notifyDataSetChanged redraws the
                                    // rows already on screen.
                                    mNames.put(mToChatId, result.getName());
                                    mTitle.setText(result.getName());
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The id stays as the title.
                            }
                        }));
            }
        }
    }

    /**
     * Returns null instead of throwing for an id that is not a number. A null id also gives null,
     * because Long.valueOf(null) throws NumberFormatException.
     */
    private static Long numericId(String id) {
        try {
            return Long.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The display name of a sender: the stored user's name, else the IM user name.
     */
    private String nameOf(String userName) {
        // A cached name wins. On a miss, a numeric user name such as "42" is looked up as stored
        // user 42; a non-numeric name, or a user with no name, is shown as it stands. Either
        // result is cached for the life of this screen.
        String name = mNames.get(userName);
        if (name == null) {
            Long id = numericId(userName);
            User user = id == null ? null : com.evteza.lib_common.model.datasource.LocalDataSource.INSTANCE.findUser(id);
            name = user != null && user.getName() != null ? user.getName() : userName;
            mNames.put(userName, name);
        }
        return name;
    }

    private void refreshOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Shows the conversation's messages again and marks them read while the chat is in view.
     */
    private void refresh() {
        // Listener callbacks and refreshes posted to the UI thread can arrive after finish(). This
        // return keeps them away from a closing screen.
        if (isFinishing()) {
            return;
        }
        // A new chat has no conversation until its first message is sent or received.
        if (mConversation == null) {
            mConversation = EMClient.getInstance().chatManager().getConversation(mToChatId, conversationType());
            if (mConversation == null) {
                return;
            }
        }
        // The list is rebuilt in full rather than appended to, so recalls and delivery changes
        // show up as well.
        mMessages.clear();
        List<EMMessage> all = mConversation.getAllMessages();
        if (all != null) {
            mMessages.addAll(all);
        }
        // When the chat is paused or covered by an info screen, it still lists new messages but
        // leaves them unread. They are marked read on a later refresh that runs with the chat in
        // view.
        if (mResumed && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            mConversation.markAllMessagesAsRead();
        }
        mAdapter.notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            // Scrolls to the last row, which holds the newest message.
            mListView.setSelection(mMessages.size() - 1);
        }
    }

    private void sendTextMessage(String text) {
        // createTxtSendMessage builds a one-to-one message, so group and room chats change its
        // chat type before sending.
        EMMessage message = EMMessage.createTxtSendMessage(text, mToChatId);
        if (mChatType == CHAT_TYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (mChatType == CHAT_TYPE_ROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // Shows the new message at once. If mConversation was still null, refresh looks it up
        // again now that a message has been sent.
        refresh();
    }

    /**
     * Sends the text of the message to forward to this conversation. Only text messages can be
     * forwarded here.
     */
    private void forwardMessage(String forwardMsgId) {
        // When the id names no stored message, nothing is sent and no error is shown.
        EMMessage forward = EMClient.getInstance().chatManager().getMessage(forwardMsgId);
        if (forward == null) {
            return;
        }
        // Only the text is copied into a new message sent from this user. The original sender is
        // not carried over.
        if (forward.getType() == EMMessage.Type.TXT) {
            sendTextMessage(((EMTextMessageBody) forward.getBody()).getMessage());
        } else {
            ToastUtil.INSTANCE.toast("只能转发文字消息");
        }
    }

    /**
     * Swaps the contact's info screen, or the group's, into rong_content.
     */
    private void openInfo() {
        if (mChatType == CHAT_TYPE_GROUP) {
            // A group id that is not a number opens nothing.
            Long id = numericId(mToChatId);
            if (id == null) {
                return;
            }
            // A group stored on this device opens at once. Otherwise it is fetched, and a missing
            // result or a failed call shows a toast instead.
            Group group = LocalDataSource.INSTANCE.findGroup(id);
            if (group != null) {
                showGroupInfo(group);
            } else {
                mDisposables.add(RemoteDataSource.INSTANCE.getGroup(id)
                        .subscribe(new Consumer<BaseEntity<Group>>() {
                            @Override
                            public void accept(BaseEntity<Group> entity) throws Exception {
                                if (entity.getResult() != null) {
                                    showGroupInfo(entity.getResult());
                                } else {
                                    ToastUtil.INSTANCE.toast("该群组不存在！");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtil.INSTANCE.toast("获取群信息失败");
                            }
                        }));
            }
        } else {
            // The contact's id is passed as the user argument, and no lookup is made here.
            Bundle bundle = new Bundle();
            bundle.putString("user", mToChatId);
            UserInfoFragment fragment = new UserInfoFragment();
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }
    }

    private void showGroupInfo(Group group) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("group", group);
        GroupInfoFragment fragment = new GroupInfoFragment();
        fragment.setArguments(bundle);
        replaceFragment(fragment);
    }

    private void replaceFragment(Fragment fragment) {
        // A server reply can arrive after the activity has begun finishing. This return makes sure
        // such a late reply opens nothing.
        if (isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_content, fragment);
        // Each info screen goes on the back stack. The listener set in onCreate watches that stack
        // to hide and restore the chat panel.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before refresh, so messages that came while the chat was away are marked read on
        // return.
        mResumed = true;
        refresh();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so no refresh from this point on marks messages read.
        mResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        // Disposing the pending lookups keeps their callbacks from touching the views of a
        // destroyed screen.
        mDisposables.clear();
        // A newer ChatActivity may already hold the static field, so only this screen's own
        // reference is cleared.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    /**
     * One row per message: the sender's name above the text; own messages on the right.
     */
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids. The long-press handler reads the message through getItem
            // instead.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused as they are. Name, text, gravity and background are all set
            // for every message, so nothing carries over from the row's previous message.
            View view = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.main_item_chat_message, parent, false);
            EMMessage message = getItem(position);
            // mine is true for messages sent from this device. The row root must be a
            // LinearLayout, as the cast below requires, and its gravity moves own messages to the
            // end side.
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            TextView name = view.findViewById(R.id.chat_item_name);
            TextView text = view.findViewById(R.id.chat_item_text);
            ((LinearLayout) view).setGravity(mine ? Gravity.END : Gravity.START);
            name.setText(mine ? "我" : nameOf(message.getFrom()));
            if (message.getType() == EMMessage.Type.TXT) {
                text.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                // A message that is not text shows its type's enum name in brackets instead of its
                // content.
                text.setText("[" + message.getType() + "]");
            }
            // Own messages are tinted so the two sides are told apart.
            text.setBackgroundColor(mine ? Color.parseColor("#BBDEFB") : Color.WHITE);
            return view;
        }
    }
}
