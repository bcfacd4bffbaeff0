/*
 * Conversation list built on the Ease list fragment. It adds an error bar whose tap reconnects to
 * the IM server on a separate thread. It logs conversation-list updates through a listener that
 * lives exactly as long as the view. It acts on event-bus tags for navigation and refresh. A tap
 * on a conversation stamps and saves it, refuses a chat with oneself, and checks the latest
 * message's "tag" and "data" attributes. Friend-request, friend-allow and welcome messages are
 * handled specially, and the tap ends in ChatActivity unless a special case navigates elsewhere.
 */
package com.evteza.module_main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.model.datasource.LocalDataSource;
import com.evteza.module_main.R;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.adapter.EMAChatManagerListener;
import com.hyphenate.chat.adapter.EMAConversation;
import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.easeui.ui.AllEaseConversationListFragment;
import com.hyphenate.util.NetUtils;
import com.ls.fw.cateye.im.client.ImClient;
import com.ls.fw.cateye.im.client.core.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllConversationListFragment extends AllEaseConversationListFragment{
	private TextView errorText;
	/** Added to the IM client with each view and removed with it, so no closed list stays held. */
	private EMAChatManagerListener updateListener;

	@Override
	protected void initView() {
		super.initView();
		// Inflated without a parent, so the root's layout_ attributes in the XML are ignored and
		// the container's defaults apply when it is added.
		LinearLayout errorLayout = (LinearLayout) View.inflate(getActivity(), R.layout.em_chat_neterror_item, null);
		errorItemContainer.addView(errorLayout);
		errorText = (TextView) errorLayout.findViewById(R.id.tv_connect_errormsg);
		errorText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// Reconnecting is kept off the main thread. Each tap starts a new thread, so
					// repeated taps can run several reconnects at the same time.
					new MyThread().start();          //开启线程重新连接服务器


			}
		});
		ImClient.getInstance().addListener(updateListener = new EMAChatManagerListener(){

			@Override
			public void onUpdateConversationList(List<EMAConversation> conversations) {
				// Only logging is added; the super call keeps the listener's default handling.
				Logger.e("onUpdateConversationList() called with: conversations = [" + conversations + "]");
				super.onUpdateConversationList(conversations);
			}
		});

	}

	@Override
	public void onDestroyView() {
		ImClient.getInstance().removeListener(updateListener);
		super.onDestroyView();
	}


	@Override
	public Boolean getUseEventBus() {
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(CommonEvent commonEvent){
		// Tags are matched exactly, except "welcome", which ignores case. The click handler below
		// calls this directly, as every conversation list hears the event bus. Navigation goes
		// through the parent fragment and is silently skipped when there is no parent.
		if(commonEvent.getTag().equals("Go_To_FriendRequestFragment")){
			// The parent must be a SupportFragment or the cast throws ClassCastException; a null
			// parent casts without error and is checked next.
			SupportFragment parentFragment = (SupportFragment) getParentFragment();
			if(parentFragment!=null){
				parentFragment.start("/main/FriendRequestFragment");
			}
		}else if(commonEvent.getTag().equals("Go_To_UserInfoFragment")){
			Bundle bundle = new Bundle();
			// The event's message must be a User or null; a null message skips navigation
			// entirely.
			User request = (User) commonEvent.getMessage();
			if(request!=null){
				bundle.putString("user", String.valueOf(request.getId()));
				SupportFragment parentFragment = (SupportFragment) getParentFragment();
				if(parentFragment!=null){
					parentFragment.start("/main/UserInfoFragment",bundle);
				}
			}
		}else if(commonEvent.getTag().equalsIgnoreCase("welcome")){
			User request = (User) commonEvent.getMessage();
		}else if (commonEvent.getTag().equals("refresh_coversation_list")) {
			refresh();
		}
	}


	@Override
	protected void setUpView() {
		/*聊天位置监听*/
		setConversationListItemClickListener(new EaseConversationListItemClickListener() {
			@Override
			public void onListItemClicked(final EMConversation conversation) {
				// The conversation is stamped with the current time in milliseconds and saved
				// locally before any early return, so even a refused self-chat tap updates it.
				EMAConversation conversation1 = ImClient.getInstance().getConversation(conversation.conversationId());
				conversation1.setUpdateTime(new Date().getTime());
				ImClient.getInstance().saveConversationLocal(conversation1);
				String userId = conversation.targetId();
				boolean go2nextFragment = true;
				// Only a one-to-one chat whose target is the current user stops here, after a
				// toast. Group chats, chat rooms and any other type fall through.
				switch (conversation.getType()){
					case Chat:
						if(userId.equals(EMClient.getInstance().getCurrentUser())){
							Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
							return;
						}
						break;
					case GroupChat:
					case ChatRoom:
						break;
				}
				// The latest message's attributes choose the special cases. "tag" must hold a
				// String or the cast throws. "data" is read into the builder with an empty
				// default, so missing or blank data leaves users null.
				EMAMessage latestMessage = conversation1.latestMessage();
				if(latestMessage!=null){
					Map<String, Object> attrs = latestMessage.getAttrs();
					if(attrs!=null){
						String o = (String) attrs.get("tag");
						StringBuilder o12 = new StringBuilder();
						latestMessage.getStringAttribute("data", "", o12);
						String o1 = o12.toString();
						User users = null;
						if(StringUtils.isBlank(o1)==false){
							users = JSON.parseObject(o1, User.class);
						}
						// For a friend request, the messages are marked read and the sender is
						// cached. A sender who is not yet a friend leads to the request list
						// instead of the chat. A sender who is already a friend still opens the
						// chat.
						if(StringUtils.equal(o,"friendRequest")){
							conversation1.markAllMessagesAsRead(true);
							if(users!=null){
								LocalDataSource.INSTANCE.addOrUpdateUser(users);
							}
							if (!UserManager.INSTANCE.isMyFriend(latestMessage.getFrom())) {
								go2nextFragment = false;
								onMessageEvent(new CommonEvent<>("Go_To_FriendRequestFragment"));
							}
						}else if(StringUtils.equal(o,"friendAllow")){
							//更新本地好友请求
							conversation1.markAllMessagesAsRead(true);
							// User info replaces the chat only when the data parsed into a user;
							// otherwise the chat opens as usual.
							if(users!=null){
								LocalDataSource.INSTANCE.addOrUpdateUser(users);
								onMessageEvent(new CommonEvent<>("Go_To_UserInfoFragment",users));
								go2nextFragment = false;
							}
							// A sticky post stays on the bus, so a contacts screen that subscribes
							// later still receives this refresh.
							EventBus.getDefault().postSticky(new CommonEvent<>("Refresh_ContactsFragment"));
						}else if(StringUtils.equal(o,"weclome")){
							conversation1.markAllMessagesAsRead(true);
							if(users!=null){
								if(LocalDataSource.INSTANCE.findUser(users.getId())==null){
									LocalDataSource.INSTANCE.addOrUpdateUser(users);
								}
							}
						}
					}
				}

				if(go2nextFragment){
					Intent ii = new Intent(getActivity(), ChatActivity.class);
					// Chat rooms pass chatType 3 and other group conversations pass 2. One-to-one
					// chats pass no chatType at all.
					if (conversation.isGroup()) {
						if(conversation.getType() == EMConversation.EMConversationType.ChatRoom){
							ii.putExtra("chatType", 3);
						}else{
							ii.putExtra("chatType", 2);
						}
					}
					ii.putExtra("userId", userId);
					startActivity(ii);
				}

			}
		});
		// The context-menu handlers below add no items, and onContextItemSelected returns true for
		// every item, so this registration shows nothing.
		registerForContextMenu(conversationListView);
        super.setUpView();
	}

	@Override
	protected void onConnectionDisconnected() {
		super.onConnectionDisconnected();
		// A working network means the chat server itself is unreachable; without a network, the
		// device's connection is to blame.
		if (NetUtils.hasNetwork(getActivity())) { //连接不到聊天服务器
			errorText.setText(R.string.can_not_connect_chat_server_connection);
		} else { //当前网络不可用，请检查网络设置
			errorText.setText(R.string.the_current_network);

		}
	}

	class MyThread extends Thread {

		@Override
		public void run() {

			ImClient.getInstance().reconnect();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
        return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

	}
}
