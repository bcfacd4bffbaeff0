/*
 * Backs a group details screen for the Group passed under the "group" argument. The constructor
 * reads the group and its disturbing flag, then starts getData, which fetches the members, turns
 * them into grid entries and posts them to items. ViewStyle holds the observable flags for refresh
 * indicators, page state and dialogs, which the commands and the request callbacks switch on and
 * off. Server requests go through RemoteDataSource, are bound to the fragment's lifecycle and
 * report through toasts. Leaving or dissolving the group also updates the chat SDK, broadcasts a
 * list refresh and closes the activity.
 */
package com.evteza.module_main.viewmodel;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.event.StartActivityEvent;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.GroupMemberEntity;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.hyphenate.chat.EMClient;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.ls.fw.cateye.im.client.RLog;
import com.orhanobut.hawk.Hawk;
import com.weavey.loading.lib.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class GroupInfoViewModel {
    /**
     * Grid entries built by getData: type 0 wraps a member, and types 1 and 2 are action tiles
     * holding a bare User.
     */
    public final MyLiveData<List<GroupMemberEntity>> items = new MyLiveData<>();
    private static final String TAG = "GroupInfoViewModel";
    private BaseFragment mFragment;
    private Bundle mArg;
    /**
     * changeGroupNameCommand and changeGroupInfo send this object's current name and announcement,
     * so edits must be written into it before either runs.
     */
    public Group mGroup;
    public final ObservableField<Boolean> canReport = new ObservableField<>(true);
    /**
     * True when the Hawk list under "DISTURBING_STATE" contains this group's id; a missing list
     * counts as false.
     */
    public final ObservableBoolean mDisturbingState = new ObservableBoolean();
    /**
     * Every route change in this class goes through start(), which hands the path and Bundle to
     * this object.
     */
    public final StartActivityEvent starter = new StartActivityEvent();

    public GroupInfoViewModel(BaseFragment fragment, Bundle arg) {
        this.mFragment = fragment;
        this.mArg = arg;
        // Every command and getData dereference mGroup, so the arguments must carry a Group under
        // "group".
        mGroup = arg.getParcelable("group");
        List<String> list = Hawk.get("DISTURBING_STATE");
        if (list == null) {
            mDisturbingState.set(false);
        } else {
            mDisturbingState.set(list.contains(mGroup.getId()));
        }

        // Loading starts as soon as the model is built, while pageState is still at its initial 4.
        getData();
    }


    //*************************命令******************************
    //刷新
    public final ReplyCommand onRefreshCommand = new ReplyCommand(() -> {
        // Refresh and load-more both refetch the whole member list; getData's callbacks clear
        // these flags on success and on failure.
        this.viewStyle.isRefreshing.set(true);
        getData();
    });

    //加载更多
    public final ReplyCommand onLoadMoreCommand = new ReplyCommand(() -> {
        this.viewStyle.isLoadingMore.set(true);
        getData();
    });

    //重新加载
    public final ReplyCommand reloadCommand = new ReplyCommand(() -> {
        // Shows the loading page before refetching.
        this.viewStyle.pageState.set(4);
        getData();
    });

    //修改群名称
    public final ReplyCommand changeGroupNameCommand = new ReplyCommand(() -> {
        // Name and announcement are sent together; the ProgressSubscriber shows a loading dialog,
        // and only success closes the name dialog and toasts the server's message.
        RemoteDataSource.INSTANCE.updateGroupInfo(mGroup.getId(), mGroup.getName(), mGroup.getAnnouncement())
                .compose(mFragment.<BaseEntity>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEntity>(new SubscriberOnNextListener<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity, LoadingDialog dialog) {
                        viewStyle.isShowChangeNameDialog.set(false);
                        ToastUtil.INSTANCE.toast(entity.getMessage());
                    }
                }, mFragment.getActivity(), true, "修改群名称中"));
    });

    //显示修改群名称弹窗
    public final ReplyCommand showDialogCommand = new ReplyCommand(() -> {
        // Opens the dialog whose confirmation runs changeGroupNameCommand.
        this.viewStyle.isShowChangeNameDialog.set(true);
    });

    //群二维码
    public final ReplyCommand qrCodeCommand = new ReplyCommand(() -> {
    });

    //消息记录
    public final ReplyCommand messageHistoryCommand = new ReplyCommand(() -> {
    });

    //清空消息
    public final ReplyCommand deleteMessageCommand = new ReplyCommand(() -> {
        // Only raises the confirmation dialog; no messages are removed here.
        this.viewStyle.isShowClearDialog.set(true);
    });

    //显示解散群提醒
    public final ReplyCommand showDeleteCommand = new ReplyCommand(() -> {
        this.viewStyle.isShowDeleteDialog.set(true);
    });


    //删除群
    public final ReplyCommand deleteGroupCommand = new ReplyCommand(() -> {
        // The creator dissolves the group with deleteGroup; anyone else leaves it with exitGroup.
        // Both paths then update the chat SDK, post REFRESH_GROUP_LIST and finish the activity.
        if (mGroup.isMyEstablish()) {
            RemoteDataSource.INSTANCE.deleteGroup(mGroup.getId())
                    .compose(mFragment.<BaseEntity>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEntity>(new SubscriberOnNextListener<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity entity, LoadingDialog dialog) {
                            try {
                                // An SDK failure is only logged, so the server's result is still
                                // shown and the screen still closes.
                                EMClient.getInstance().groupManager().destroyGroup(String.valueOf(mGroup.getId()));
                            } catch (Exception e) {
                                RLog.e(TAG, e.getMessage(), e);
                            }

                            ToastUtil.INSTANCE.toast(entity.getMessage());
                            // Posts an event that group list screens can react to by reloading.
                            EventBus.getDefault().post(new CommonEvent<>("REFRESH_GROUP_LIST"));
                            mFragment.getActivity().finish();
                        }
                    }, mFragment.getActivity(), true, "正在解散群组..."));
        } else {
            RemoteDataSource.INSTANCE.exitGroup(mGroup.getId())
                    .compose(mFragment.<BaseEntity>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEntity>(new SubscriberOnNextListener<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity entity, LoadingDialog dialog) {

                            try {
                                // Same pattern as dissolving: an SDK error is logged and the
                                // screen still closes.
                                EMClient.getInstance().groupManager().leaveGroup(String.valueOf(mGroup.getId()));
                            } catch (Exception e) {
                                RLog.e(TAG, e.getMessage(), e);
                            }

                            ToastUtil.INSTANCE.toast(entity.getMessage());
                            EventBus.getDefault().post(new CommonEvent<>("REFRESH_GROUP_LIST"));
                            mFragment.getActivity().finish();
                        }
                    }, mFragment.getActivity(), true, "正在退出群组..."));
        }
    });

    //举报
    public final ReplyCommand reportCommand = new ReplyCommand(() -> {
        SupportFragment parentFragment = (SupportFragment) mFragment.getParentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("targetId", mGroup.getId());
        bundle.putString("targetType", "group");
        // Uses "default" as the type when the arguments carry no "fromType".
        bundle.putString("type", StringUtils.defaultString(mArg.getString("fromType"), "default"));
        start("/main/ReportFragment", bundle);
    });


    //页面跳转
    private void start(String path, Bundle bundle) {
        starter.start(path, bundle);
    }


    /**
     * Puts newFragment into R.id.rong_content and adds the transaction to the back stack, so Back
     * returns to this screen.
     */
    private void replaceFragment(Fragment newFragment) {
        FragmentTransaction transaction = mFragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_content, newFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final ViewStyle viewStyle = new ViewStyle();

    /**
     * An inner class, so the bindings reach these flags through viewStyle on the model.
     */
    public class ViewStyle {
        //下拉刷新
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        //上拉加载
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        //页面状态 0:内容 1:空 2:错误 3:无网络 4:加载中
        public final ObservableField<Integer> pageState = new ObservableField<>(4);
        //页面错误信息
        public final ObservableField<String> errorMsg = new ObservableField<>();

        /**
         * Set by showDialogCommand and cleared when the rename request succeeds.
         */
        public final ObservableField<Boolean> isShowChangeNameDialog = new ObservableField<>(false);

        /**
         * Set by changeGongGao only for the group's creator, and cleared when changeGroupInfo
         * succeeds.
         */
        public final ObservableField<Boolean> isShowChangeGongGaoDialog = new ObservableField<>(false);

        /**
         * Set by deleteMessageCommand.
         */
        public final ObservableField<Boolean> isShowClearDialog = new ObservableField<>(false);

        /**
         * Set by showDeleteCommand; confirming it runs deleteGroupCommand.
         */
        public final ObservableField<Boolean> isShowDeleteDialog = new ObservableField<>(false);


    }

    public void getData() {
        // Reads the id from the same "group" Parcelable that mGroup came from.
        RemoteDataSource.INSTANCE.getGroupMembers(((Group) mArg.getParcelable("group")).getId())
                .compose(mFragment.<BaseEntity<List<User>>>bindToLifecycle())
                .subscribe(new NewHttpSubscriber<List<User>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<User>> data) {
                        List<GroupMemberEntity> members = new ArrayList<>();
                        List<User> users = data.getResult();
                        // Only indices 0 to 12 become tiles, so 20 users give 13 member entries;
                        // the loop still walks the whole list.
                        for (int i = 0; i < users.size(); i++) {
                            if (i < 13) {
                                members.add(new GroupMemberEntity(0, users.get(i)));
                            }
                        }
                        //如果是我创建的群组就显示添加、删除按钮
                        if (mGroup.isMyEstablish()) {
                            // The creator gets both tiles and everyone else gets only type 2, so
                            // the list holds at most 15 entries, or 14 for a non-creator.
                            members.add(new GroupMemberEntity(1, new User()));
                            members.add(new GroupMemberEntity(2, new User()));
                        } else {
                            members.add(new GroupMemberEntity(2, new User()));
                        }
                        // postValue delivers asynchronously, so the page state below is taken from
                        // the new list rather than items.getValue().
                        items.postValue(members);

                        // Cleared whichever command started the request.
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                        int status = 0;
                        // Because at least one action tile is always added, a freshly posted list
                        // is never empty.
                        if (members.size() <= 0) {
                            status = 1;
                        }
                        viewStyle.pageState.set(status);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);

                        // With no list shown yet, the error page appears: state 2, or 3 when the
                        // code is 1007, with the message bound to errorMsg. When members are
                        // already shown, the content stays and the message is toasted.
                        if (items.getValue() == null || items.getValue().size() <= 0) {
                            int status = 2;
                            if (responseThrowable.code == 1007) {
                                status = 3;
                            }
                            viewStyle.pageState.set(status);
                            viewStyle.errorMsg.set(responseThrowable.message);
                        } else {
                            viewStyle.pageState.set(0);
                            ToastUtil.INSTANCE.toast(responseThrowable.message);
                        }
                    }
                });
    }

    /**
     * Users who are not the creator get no dialog.
     */
    public void changeGongGao() {
        if (mGroup.isMyEstablish()) {
            viewStyle.isShowChangeGongGaoDialog.set(true);
        }
    }

    /**
     * The announcement dialog has its own flag, and success here closes it.
     */
    public void changeGroupInfo(){
        // Sends the same request as changeGroupNameCommand, but on success it closes the
        // announcement dialog instead.
        RemoteDataSource.INSTANCE.updateGroupInfo(mGroup.getId(), mGroup.getName(), mGroup.getAnnouncement())
                .compose(mFragment.<BaseEntity>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseEntity>(new SubscriberOnNextListener<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity entity, LoadingDialog dialog) {
                        viewStyle.isShowChangeGongGaoDialog.set(false);
                        ToastUtil.INSTANCE.toast(entity.getMessage());
                    }
                }, mFragment.getActivity(), true, "修改群公告中"));
    }

    //删除群成员
    public void deleteGroupMember() {
        // FriendFragment receives the "delete_group_member" tag and the group itself.
        Bundle bundle = new Bundle();
        bundle.putString("tag", "delete_group_member");
        bundle.putParcelable("group", mGroup);
        start("/main/FriendFragment", bundle);
    }

    //添加成员
    public void addGroupMember() {
        // items must already hold a posted list. Only entries with a non-null user id are
        // collected, and since at most 13 members are in items, memberIds carries at most 13 ids.
        ArrayList<String> ids = new ArrayList<>();

        for (GroupMemberEntity groupMemberEntity : items.getValue()) {
            if (groupMemberEntity.getUser().getId() != null) {
                ids.add(groupMemberEntity.getUser().getId().toString());
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("tag", "add_group_member");
        bundle.putStringArrayList("memberIds", ids);
        bundle.putParcelable("group", mGroup);
        start("/main/FriendFragment", bundle);
    }
}
