/*
 * Loads the home building for a user: the remote homeInit call returns a list of floors, and while
 * that result is mapped on an io thread the local chat conversations are read from the Hyphenate
 * client and published as a message list. On success the floors go to mFloors, and a floor of VIP
 * type supplies mVips and the showVipEmpty flag. The initing flag makes initData return at once
 * while a load is running. Sticky EventBus events reload the floors, rebuild the message list or
 * force a refresh.
 */
package com.evteza.module_main.viewmodel;

import android.util.Pair;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.Floor;
import com.evteza.module_main.model.Msg;
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.constants.FloorType;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.ls.fw.cateye.im.client.RLog;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuildingViewModel extends BaseSwipeViewModel {
    private static final String TAG = "BuildingViewModel";
    public final MyLiveData<List<Floor>> mFloors = new MyLiveData<>();
    public final MyLiveData<List<Msg>> mMsg = new MyLiveData<>();
    public final MyLiveData<List<Vip>> mVips = new MyLiveData<>();
    public final MyLiveData<Boolean> showVipEmpty = new MyLiveData<>();
    /**
     * Whose building to load: the "userId" argument when present, else the logged-in user's id
     * when it is still null or empty; later loads reuse it.
     */
    private String userId;


    /**
     * True from the start of an initData load until either callback runs; initData returns at once
     * while it is set.
     */
    private boolean initing = false;

    @Override
    public void initData() {
        if (initing) {
            return;
        }
        if (getArguments() != null) {
            userId = getArguments().getString("userId");
        }
        if (userId == null || userId.isEmpty()) {
            userId = String.valueOf(UserManager.INSTANCE.getCurrentLoginUser().getId());
        }
        initing = true;
        getBuildingData();
    }


    private void getBuildingData() {

        // The message list is rebuilt inside map, so every floor reload also refreshes the
        // conversation summary, posted before mFloors.
        RemoteDataSource.INSTANCE.homeInit(userId)
                .observeOn(Schedulers.io())
                .map(new Function<List<Floor>, List<Floor>>() {
                    @Override
                    public List<Floor> apply(List<Floor> floors) throws Exception {
                        mMsg.postValue(loadMsgList());
                        return floors;
                    }
                })

                .subscribe(new HttpSubscriber<List<Floor>>() {

                    @Override
                    protected void onSuccess(List<Floor> floors) {
                        initing = false;
                        mFloors.postValue(floors);
                        if (floors == null || floors.size() == 0) {
                            page.pageState.postValue(1);
                        } else {
                            page.pageState.postValue(0);
                            for (Floor i : floors) {
                                // Every floor whose type equals the VIP type posts its list, the
                                // last such floor winning; a null or empty list sets showVipEmpty
                                // true.
                                if (i.getType().equals(FloorType.VIP.getType())) {
                                    mVips.postValue(i.getList());
                                    showVipEmpty.postValue(i.getList() == null || i.getList().size() == 0);
                                }
                            }
                        }
                        refresh.isRefreshing.postValue(false);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        // Clearing initing on failure too lets the next initData start again; a
                        // cached list stays shown with state 0, otherwise state 2 and a toast.
                        initing = false;
                        List<Floor> floors = mFloors.getValue();
                        if (floors == null || floors.size() == 0) {
                            page.pageState.postValue(2);
                            ToastUtil.INSTANCE.toast(throwable.message);
                        } else {
                            page.pageState.postValue(0);
                            page.errorMsg.postValue(throwable.message);
                        }
                        refresh.isRefreshing.postValue(false);
                    }
                });


    }

    @Override
    protected void onRefresh() {
        // Refresh goes through initData, so it is skipped while a load is running; that load's
        // callbacks then stop the indicator.
        initData();
    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * Reads every local conversation, keeps those with at least one message, orders them by newest
     * last message and maps each to a Msg. One-to-one and system chats take id, nickname and
     * avatar from the EaseUI user profile; group chats take the group id and name or fall back to
     * the target id; any other type uses the target id for both with type "unkown".
     */
    protected List<Msg> loadMsgList() {
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        RLog.d(TAG, "###loadConversationList##:"+conversations);

        // Iterating while holding the map's monitor stops other code that synchronizes on the same
        // map from changing it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                RLog.d(TAG, "###check##:"+conversation.conversationId()+","+conversation.getAllMessages().size()+","+conversation.updateTime());

                if (conversation.getAllMessages().size() != 0) {
                    // The pair carries the last message time so the sort compares plain longs
                    // instead of rereading each conversation.
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        RLog.d(TAG, "###sortList##:"+sortList);
        // A sort failure is only printed, leaving the conversations in the order they were
        // gathered.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Msg> msgs = new ArrayList<>();
        for (Pair<Long, EMConversation> iMsg : sortList) {
            Msg msg = new Msg();
            msg.setCount(iMsg.second.getUnreadMsgCount());
            if (iMsg.second.getType() == EMConversation.EMConversationType.Chat || iMsg.second.getType() == EMConversation.EMConversationType.System) {
                EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(iMsg.second.targetId());
                msg.setId(user.getUsername());
                msg.setName(user.getNickname());
                msg.setUrl(user.getAvatar());
                msg.setType("chat");
            } else if (iMsg.second.getType() == EMConversation.EMConversationType.GroupChat) {
                EMGroup group = EMClient.getInstance().groupManager().getGroup(iMsg.second.targetId());
                msg.setId(group != null ? group.getGroupId() : iMsg.second.targetId());
                msg.setType("group");
                msg.setName(group != null ? group.getGroupName() : iMsg.second.targetId());
            } else {
                msg.setId(iMsg.second.targetId());
                msg.setType("unkown");
                msg.setName(iMsg.second.targetId());
            }
            msgs.add(msg);
        }
        return msgs;
    }

    /**
     * 根据最后一条消息的时间排序
     *
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Orders newest first: times 200 and 100 sort as 200, 100; equal times compare as 0 and
        // keep their order, since Collections.sort is stable.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    @Override
    public Boolean getUseEventBus() {
        // Returning true opts this view model into EventBus use, which the onMessage subscriber
        // relies on.
        return true;
    }

    /**
     * Sticky delivery on the main thread lets an event posted before registration, such as
     * "add_or_del_vip" from the VIP picker, still arrive. VIP change tags reload floors only after
     * a first list exists; "Refresh_Msg" rebuilds the message list; "refresh_building" shows the
     * indicator and goes through initData, so it is skipped during a running load.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(CommonEvent event) {
        if (event.getTag().equals("add_or_del_vip") || event.getTag().equals("update_home_building_vip")) {
            if (mFloors.getValue() != null) {
                getBuildingData();
            }
        } else if (event.getTag().equals("Refresh_Msg")) {
            List<Msg> msgs = loadMsgList();
            if (mMsg != null && msgs != null) {
                mMsg.postValue(msgs);
            }
        } else if (event.getTag().equals("refresh_building")) {
            refresh.isRefreshing.postValue(true);
            initData();
        }
    }
}
