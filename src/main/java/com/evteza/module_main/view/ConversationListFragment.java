/*
 * Shows the IM conversation list on top of the EaseUI base list and decides what a tap on a row
 * does. A tap first stamps and saves the conversation. It then reads the "tag" and "data"
 * attributes of the conversation's latest message. Depending on those, it either opens
 * ChatActivity or hands navigation to onMessageEvent, which starts screens on the main screen
 * found by mainScreen(). refresh() rebuilds the rows and fetches missing group names from the
 * backend. Each fetch ends by posting "refresh_coversation_list", which comes back through
 * onMessageEvent as another refresh. askedGroups keeps those repeated refreshes from requesting
 * the same group twice.
 */
package com.evteza.module_main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.model.datasource.LocalDataSource;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.db.InviteMessgeDao;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.adapter.EMAChatManagerListener;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.EMAGroup;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.ls.fw.cateye.im.client.ImClient;
import com.ls.fw.cateye.im.client.core.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会话列表界面
 */
public class ConversationListFragment extends EaseConversationListFragment {

    /** Groups asked of the backend for their names. */
    private final Set<String> askedGroups = new HashSet<>();
    /** Added to the IM client with each view and removed with it, so no closed list stays held. */
    private EMAChatManagerListener updateListener;

    @Override
    protected void initView() {
        // super.initView() runs first so the base view is built before the update listener is
        // attached; the listener only logs the new list and then passes it on to its inherited
        // handler.
        super.initView();
        ImClient.getInstance().addListener(updateListener = new EMAChatManagerListener() {


            @Override
            public void onUpdateConversationList(List<EMAConversation> conversations) {
                Logger.e("onUpdateConversationList() called with: conversations = [" + conversations + "]");
                super.onUpdateConversationList(conversations);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removes the same listener instance that initView stored in updateListener, before the
        // base class tears the view down.
        ImClient.getInstance().removeListener(updateListener);
        super.onDestroyView();
    }

    @Override
    public Boolean getUseEventBus() {
        // Asks the base fragment to use the event bus; the @Subscribe handler below depends on
        // this to receive CommonEvent posts.
        return true;
    }

    /**
     * MAIN thread mode means fragment navigation and refresh() run on the UI thread, even when the
     * event was posted from the HTTP callback in refresh().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        // The click handler below hands its screens straight to this method (every conversation
        // list hears the event bus, and one tap opens one screen); the "welcome" branch reads the
        // user but takes no action.
        if (event.getTag().equals("Go_To_FriendRequestFragment")) {
            // Navigation is delegated to the main screen, the parent of this list's parent (a page
            // of its view pager), which must be a SupportFragment; with none the event is dropped.
            SupportFragment fragment = mainScreen();
            if (fragment != null) {
                fragment.start("/main/FriendRequestFragment");
            }

        } else if (event.getTag().equals("Go_To_UserInfoFragment")) {
            // The user id travels as a string, for example id 42 becomes "42"; a null user starts
            // nothing.
            Bundle bundle = new Bundle();
            User user = (User) event.getMessage();
            if (user != null) {
                bundle.putString("user", String.valueOf(user.getId()));
                SupportFragment fragment = mainScreen();
                if (fragment != null) {
                    fragment.start("/main/UserInfoFragment", bundle);
                }
            }


        } else if (event.getTag().equalsIgnoreCase("welcome")) {
            User user = (User) event.getMessage();
        } else if (event.getTag().equals("refresh_coversation_list")) {
            // Posted by refresh() once a group name arrives; the rerun redraws rows with the newly
            // cached name, and askedGroups stops it from requesting that group again.
            refresh();
        }
    }

    /**
     * The rows name a group from the IM group cache; a group not in it yet (its member has not
     * opened the group list) is got from the backend, once, and kept there for every list.
     */
    @Override
    public void refresh() {
        // super.refresh() fills conversationList first, so the loop below sees the current rows.
        super.refresh();
        for (EMConversation conversation : conversationList) {
            final String groupId = conversation.targetId();
            // askedGroups.add is the last operand of the &&, so it runs only for group chats
            // missing from the cache. It returns false for an id already present. For example, a
            // second refresh with group "1001" still uncached sends no new request.
            if (conversation.getType() == EMConversation.EMConversationType.GroupChat
                    && EMClient.getInstance().groupManager().getGroup(groupId) == null && askedGroups.add(groupId)) {
                // Long.parseLong throws NumberFormatException if the group's target id is not a
                // decimal number.
                RemoteDataSource.INSTANCE.getGroup(Long.parseLong(groupId)).subscribe(new NewHttpSubscriber<Group>() {
                    @Override
                    protected void onSuccess(BaseEntity<Group> entity) {
                        if (entity.getResult() != null) {
                            // The cached group carries only the id and the backend name, enough
                            // for the row title, and is stored through ImClient before the refresh
                            // event is posted.
                            EMAGroup group = new EMAGroup();
                            group.setGroupId(groupId);
                            group.setGroupName(entity.getResult().getName());
                            ImClient.getInstance().setGroup(group);
                            EventBus.getDefault().post(new CommonEvent<>("refresh_coversation_list"));
                        }
                    }

                    // Failures are ignored and the id stays in askedGroups, so that group is not
                    // requested again by this fragment instance.
                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable e) {
                    }
                });
            }
        }
    }

    private SupportFragment mainScreen() {
        // Returns null when there is no parent or no grandparent; a grandparent that is not a
        // SupportFragment throws ClassCastException at the cast.
        return getParentFragment() != null ? (SupportFragment) getParentFragment().getParentFragment() : null;
    }

    @Override
    protected void setUpView() {
        setConversationListItemClickListener(new EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                // The tap time is written to the IM client's copy of the conversation and saved
                // locally before any other check, so even a refused self-chat gets its update time
                // changed.
                EMAConversation item = ImClient.getInstance().getConversation(conversation.conversationId());
                item.setUpdateTime(new Date().getTime());
                ImClient.getInstance().saveConversationLocal(item);
                boolean isStartChatActivity = false;
                String userId = conversation.targetId();
                // Only a one-to-one chat whose target is the signed-in user is refused; group
                // chats with the same id fall through.
                if (conversation.getType() == EMConversation.EMConversationType.Chat
                                && userId.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    // isStartChatActivity stays false only where navigation goes elsewhere: a
                    // friendRequest from someone not yet a friend, or a friendAllow whose user
                    // data parsed. Every other path, including a missing message or missing
                    // attributes, opens the chat.
                    EMAMessage message = item.latestMessage();
                    if (message != null) {
                        Map<String, Object> attrs = message.getAttrs();
                        if (attrs != null) {
                            String event = (String) attrs.get("tag");
                            StringBuilder userString = new StringBuilder();
                            User user = null;
                            // getStringAttribute writes into userString with "" as the default, so
                            // a message without "data" leaves user null and skips the JSON parse.
                            message.getStringAttribute("data", "", userString);
                            if (!StringUtils.isBlank(userString.toString())) {
                                user = JSON.parseObject(userString.toString(), User.class);
                            }
                            if (StringUtils.equal(event, "friendRequest")) {
                                item.markAllMessagesAsRead(true);
                                // 加入系统联系人
                                if (user != null) {
                                    LocalDataSource.INSTANCE.addOrUpdateUser(user);
                                }
                                // The sender is checked against the friend list. A non-friend
                                // leads to the friend request screen; an existing friend gets a
                                // plain chat.
                                if (!UserManager.INSTANCE.isMyFriend(message.getFrom())) {
                                    onMessageEvent(new CommonEvent<>("Go_To_FriendRequestFragment"));
                                } else {
                                    isStartChatActivity = true;
                                }

                            } else if (StringUtils.equal(event, "friendAllow")) {
                                item.markAllMessagesAsRead(true);
                                if (user != null) {
                                    LocalDataSource.INSTANCE.addOrUpdateUser(user);
                                    // onMessageEvent turns this into a UserInfoFragment start
                                    // carrying the user's id.
                                    onMessageEvent(new CommonEvent<>("Go_To_UserInfoFragment", user));
                                } else {
                                    isStartChatActivity = true;
                                }
                                //将更新的通讯录信息发送给通讯录
                                EventBus.getDefault().postSticky(new CommonEvent<>("Refresh_ContactsFragment"));

                            } else if (StringUtils.equal(event, "weclome")) {
                                item.markAllMessagesAsRead(true);
                                //本地不存在该用户时才保存
                                if (user != null && LocalDataSource.INSTANCE.findUser(user.getId()) == null) {
                                    LocalDataSource.INSTANCE.addOrUpdateUser(user);
                                }
                                isStartChatActivity = true;

                            } else {
                                isStartChatActivity = true;
                            }
                        } else {
                            isStartChatActivity = true;
                        }
                    } else {
                        isStartChatActivity = true;
                    }
                    if (isStartChatActivity) {
                        // The userId extra is always the target id; chatType is 3 for chat rooms
                        // and 2 for other groups, and one-to-one chats carry no chatType extra.
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // it's group chat
                        if (conversation.isGroup()) {
                            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                                // it's chat room
                                intent.putExtra("chatType", 3);
                            } else {
                                intent.putExtra("chatType", 2);

                            }

                        }
                        intent.putExtra("userId", userId);
                        startActivity(intent);
                    }


                }

            }
        });
        // Long-pressing a row now builds the menu in onCreateContextMenu; this is registered
        // before super.setUpView() finishes the base list setup.
        registerForContextMenu(conversationListView);
        super.setUpView();

    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The item chosen from this menu is handled in onContextItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // deleteMessage ends true only for delete_message. delete_conversation, or any other item,
        // passes false, so the conversation is removed but its messages are kept.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        if (item.getMenuInfo() != null) {
            // The menu position indexes conversationListView's items, the row that was
            // long-pressed.
            EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
            // 删除此会话
            if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
                EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
            }
            // If any delete throws, the rest of this block is skipped and the stack trace printed,
            // but refresh() below still redraws the list.
            try {
                // delete conversation
                EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
                InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(getActivity());
                inviteMessgeDao.deleteMessage(tobeDeleteCons.conversationId());
                if (deleteMessage) {
                    EaseDingMessageHelper.get().delete(tobeDeleteCons);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            refresh();
        }
        // Returns true for every item, so the selection is always reported as handled.
        return true;
    }

    class MyThread extends Thread {

        @Override
        public void run() {
            // Runs the IM client's reconnect on this thread once started, keeping it off the
            // caller's thread.
            ImClient.getInstance().reconnect();
        }
    }


}
