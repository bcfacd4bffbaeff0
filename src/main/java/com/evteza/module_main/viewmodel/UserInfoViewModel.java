/*
 * Backs a user profile screen. The constructor immediately fetches details for the id string
 * passed as the "user" argument. On success the user is cached locally and copied into observable
 * fields, the friend, self and system flags are derived, the send-message option is decided, the
 * remark dialog is built and the toolbar's "more" item is shown or hidden. The layout-bound
 * commands then act on mUser, so they depend on that first load having succeeded. The remark flow
 * runs in a loop: toggling isShowRemarkDialog shows the dialog, its input passes through
 * remarkCommand to remark(), and remark() hides the dialog again.
 */
package com.evteza.module_main.viewmodel;

import android.content.Intent;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.model.datasource.LocalDataSource;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.view.ChatActivity;
import com.evteza.module_main.view.UserInfoFragment;
import com.kelin.mvvmlight.collectionadapter.ItemView;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.command.ReplyItemCommand;
import com.ls.fw.cateye.enums.ConversationEnum;
import com.ls.fw.cateye.im.client.ImClient;
import com.ls.fw.cateye.im.client.utils.ImUtils;
import com.orhanobut.logger.Logger;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

public class UserInfoViewModel {

    private static final String TAG = "User InfoViewModel";
    private final Bundle mArgument;
    private ToolbarFragment mFragment;
    /**
     * Stays null until getUserDetailInfo succeeds with a non-null user. Every command that reads
     * the user's id dereferences it.
     */
    public User mUser;

    public final ObservableField<String> mName = new ObservableField<>();
    public final ObservableField<String> mNickName = new ObservableField<>();
    public final ObservableField<String> mHeadUrl = new ObservableField<>();

    /**
     * canReport is switched to false only when the profile is the current user's own.
     */
    public final ObservableField<Boolean> canReport = new ObservableField<>(true);

    /**
     * These four flags are written only in onSuccess. Together they decide which actions the
     * screen offers and whether the toolbar menu item is visible.
     */
    public final ObservableField<Boolean> isSys = new ObservableField<>(false);
    public final ObservableField<Boolean> myFriend = new ObservableField<>(false);
    public final ObservableField<Boolean> self = new ObservableField<>(false);
    public final ObservableField<Boolean> isShowSendMsg = new ObservableField<>(false);

    /**
     * Receives one URL per photo of the loaded user, and items are appended without clearing
     * first.
     */
    public final ObservableList<String> mPhoto = new ObservableArrayList<>();

    /**
     * Prefilled with the user's content when the viewer is not yet a friend. addFriendCommand
     * sends its current value as the request text.
     */
    public final MyLiveData<String> visitorMsg = new MyLiveData<>();

    /**
     * Posted only for non-friends, and its value is the negation of the "showLiuYan" argument.
     */
    public final MyLiveData<Boolean> visitorMsgEnable = new MyLiveData<>();

    /**
     * Binds each photo URL to the item layout through the BR.model variable.
     */
    public final ItemView itemView = ItemView.of(BR.model, R.layout.main_item_photo);

    public final ReplyItemCommand<Integer, View> itemClickCommand = new ReplyItemCommand<>(new BiConsumer<Integer, View>() {
        @Override
        public void accept(final Integer position, View v) throws Exception {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    });
    /**
     * Puts pageState back to 4, its initial value, before fetching again, so the screen returns to
     * the state it had on first load.
     */
    public final ReplyCommand reloadCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.pageState.set(4);
            getUserDetailInfo();
        }
    });

    public final ReplyCommand addFriendCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // The call is tied to the fragment's lifecycle through bindToLifecycle, so a response
            // that arrives after the fragment is destroyed is dropped. On status 200 the screen is
            // popped; any other status shows the server's description, but only when one is
            // present.
            RemoteDataSource.INSTANCE.sendFriendRequest(String.valueOf(mUser.getId()), visitorMsg.getValue())
                    .compose(mFragment.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity t, LoadingDialog dialog) {
                            if (t.getStatusCode() == 200) {
                                ToastUtil.INSTANCE.toast("好友请求发送成功!");
                                mFragment.pop();
                            } else {
                                if (t.getDescribe() != null) {
                                    ToastUtil.INSTANCE.toast(t.getDescribe());
                                }
                            }
                        }
                    }, mFragment.getActivity(), true, "发送好友请求..."));
        }
    });
    public final ReplyCommand deleteFriendCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // On status 200 the private conversation keyed by the user's id is removed. A sticky
            // contacts-refresh event is posted, so a screen that registers later still receives
            // it, along with a plain group-member refresh.
            RemoteDataSource.INSTANCE.deleteFriend(String.valueOf(mUser.getId()))
                    .compose(mFragment.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity t, LoadingDialog dialog) {
                            if (t.getStatusCode() == 200) {
                                ToastUtil.INSTANCE.toast("删除成功！");
                                ImClient.getInstance().removeConversation(ImUtils.getUUIDConversationId(String.valueOf(mUser.getId()), ConversationEnum.PRIVATE), true);
                                EventBus.getDefault().postSticky(new CommonEvent<String>("Refresh_ContactsFragment"));
                                EventBus.getDefault().post(new CommonEvent<String>("REFRESH_GROUP_MEMBER_LIST"));
                                // Inside a chat the chat with the deleted friend closes; elsewhere
                                // only this screen does (the main screens share one activity).
                                if (mFragment.getActivity() instanceof ChatActivity) {
                                    mFragment.getActivity().finish();
                                } else {
                                    mFragment.pop();
                                }
                            } else {
                                ToastUtil.INSTANCE.toast(t.getDescribe());
                            }
                        }
                    }, mFragment.getActivity(), true, "发送好友请求..."));
        }
    });

    public final ReplyCommand chatCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // When opened from inside a chat, this screen is popped first. A new ChatActivity for
            // the user is started either way.
            if (mFragment.getActivity().getClass().getName().equals(ChatActivity.class.getName())) {
                mFragment.pop();
            }
            mFragment.getActivity().startActivity(new Intent(mFragment.getActivity(), ChatActivity.class)
                    .putExtra("userId", String.valueOf(mUser.getId())));
        }
    });

    public final ReplyCommand communityCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // Opens the user's community page through the web route built in go2Web.
            go2Web("user/quan/1", String.valueOf(mUser.getId()));
        }
    });

    public final ReplyCommand<String> remarkCommand = new ReplyCommand<>(new Consumer<String>() {
        @Override
        public void accept(String s) throws Exception {
            // Empty input is dropped. The dialog's input range starts at 0, so an empty submission
            // is possible.
            if (!s.isEmpty()) {
                remark(s);
            }
        }
    });

    public final ReplyCommand reportCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            SupportFragment fragment = (SupportFragment) mFragment.getParentFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("targetId", mUser.getId());
            bundle.putString("targetType", "user");
            // The report target is the loaded user's numeric id. The type falls back to "default"
            // when the "fromType" argument is missing.
            bundle.putString("type", StringUtils.defaultString(mArgument.getString("fromType"), "default"));
            start("/main/ReportFragment", bundle);
        }
    });


    public final ViewStyle viewStyle = new ViewStyle();
    public class ViewStyle {
        /**
         * Starts at 4. It becomes 0 after a non-null user arrives, 1 for a null result, and 2 on
         * failure, in which case errorMsg carries the exception message.
         */
        public final ObservableField<Integer> pageState = new ObservableField<>(4);
        public final ObservableField<String> errorMsg = new ObservableField<>();
        /**
         * Drives the remark dialog through the callback added in initRemarkDialog. Before the
         * first successful load no callback exists, so changing it has no visible effect.
         */
        public final ObservableBoolean isShowRemarkDialog = new ObservableBoolean(false);

    }


    /**
     * The bundle must carry "user" as a String. The fragment must also be a UserInfoFragment,
     * because initRemarkDialog casts it to store the dialog.
     */
    public UserInfoViewModel(ToolbarFragment fragment, Bundle bundle) {
        mFragment = fragment;
        mArgument = bundle;
        getUserDetailInfo();
    }

    /**
     * Navigates by route path through the hosting fragment's start method.
     */
    private void start(String path, Bundle bundle) {
        mFragment.getActivity();
        mFragment.start(path, bundle);
    }


    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragment.getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    public void getUserDetailInfo() {

        // The argument is cast to String, so any other stored type would throw a
        // ClassCastException here.
        RemoteDataSource.INSTANCE.getUserDetailInfo(((String) mArgument.get("user")))
                .compose(mFragment.bindToLifecycle())
                .subscribe(new NewHttpSubscriber<User>() {

                    @Override
                    protected void onSuccess(BaseEntity<User> t) {
                        User user = t.getResult();
                        if (user != null) {
                            //保存到本地数据库
                            LocalDataSource.INSTANCE.addOrUpdateUser(user);

                            mUser = user;
                            isSys.set(mUser.getSysFlag());
                            mName.set(mUser.getName());
                            mNickName.set(mUser.getNickName());
                            mHeadUrl.set(mUser.getHeadUrl());
                            myFriend.set(mUser.isAdd());

                            // Only non-friends get visitorMsg and visitorMsgEnable. For friends,
                            // both keep whatever value they already had.
                            if (!mUser.isAdd()) {
                                visitorMsg.postValue(mUser.getContent());
                                if(mArgument.getBoolean("showLiuYan")){
                                    Logger.e("onSuccess() called with: visitorMsgEnable = [" + false + "]");
                                    visitorMsgEnable.postValue(false);
                                }else{
                                    Logger.e("onSuccess() called with: visitorMsgEnable = [" + true + "]");
                                    visitorMsgEnable.postValue(true);
                                }
                            }



                            if (mUser.getList() != null && mUser.getList().isEmpty() == false) {
                                for (User.Photo photo : mUser.getList()) {
                                    mPhoto.add(photo.getUrl());
                                }
                            }


                            // Worked example for viewing another user: a non-friend, non-system
                            // user with isShowSendMsg false keeps false, while a friend flips it
                            // to true. Viewing yourself leaves it false and instead sets myFriend
                            // and self to true and canReport to false.
                            boolean showSendMsg = false;
                            if (user.getId().equals(UserManager.INSTANCE.getCurrentUser().getId()) == false) {
                                showSendMsg = mArgument.getBoolean("isShowSendMsg");
                                if (showSendMsg == false) {
                                    if (mUser.isAdd() || mUser.isSysFlag()) {
                                        showSendMsg = true;
                                    }
                                }

                            } else {
                                myFriend.set(true);
                                self.set(true);
                                canReport.set(false);

                            }
                            // The system flag overrides everything above, forcing myFriend and
                            // showSendMsg to true.
                            if (mUser.getSysFlag()) {
                                myFriend.set(true);
                                showSendMsg = true;
                            }

                            isShowSendMsg.set(showSendMsg);


                            viewStyle.pageState.set(0);

                            initRemarkDialog();

                        } else {
                            viewStyle.pageState.set(1);
                        }

                        // This also runs when the result was null, and then it uses the flag
                        // values from before the call. The item shows only for a friend who is
                        // neither yourself nor a system user; for example, friend true, self false
                        // and system false gives visible.
                        MenuItem item = mFragment.getmToolBar().getMenu().findItem(R.id.action_more);
                        if (myFriend.get() && !self.get() && !isSys.get()) {
                            item.setVisible(true);
                        } else {
                            item.setVisible(false);
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable e) {
                        viewStyle.pageState.set(2);
                        viewStyle.errorMsg.set(e.message);
                    }
                });
    }

    /**
     * Prefills the input with the current display name, or an empty string when it is null, and
     * limits it to 16 characters. The built dialog is kept in the fragment's mRemarkDialog field,
     * and a new show and dismiss callback is attached on each call.
     */
    private void initRemarkDialog() {
        String remark = mName.get();
        if (remark == null) {
            remark = "";
        }
        ((UserInfoFragment) mFragment).mRemarkDialog = new MaterialDialog.Builder(mFragment.getActivity())
                .title("设置备注")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(0, 16)
                .input("输入备注", remark, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Routing through remarkCommand applies its empty-string filter before any
                        // request is sent.
                        remarkCommand.execute(input.toString());
                    }
                }).build();
        viewStyle.isShowRemarkDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (viewStyle.isShowRemarkDialog.get()) {
                    ((UserInfoFragment) mFragment).mRemarkDialog.show();
                } else {
                    ((UserInfoFragment) mFragment).mRemarkDialog.dismiss();
                }
            }
        });
    }

    private void remark(String remark) {

        // The request uses the raw "user" argument as the id rather than mUser. Success updates
        // mName, mUser and the local store, then posts a sticky conversation-title event carrying
        // the new remark and a group-member refresh.
        RemoteDataSource.INSTANCE.updateFriendInfo(((String) mArgument.get("user")), remark)
                .compose(mFragment.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity t, LoadingDialog dialog) {
                        if (t.isSuccess()) {
                            ToastUtil.INSTANCE.toast("修改备注成功！");
                            mName.set(remark);
                            mUser.setName(remark);
                            LocalDataSource.INSTANCE.addOrUpdateUser(mUser);
                            EventBus.getDefault().postSticky(new CommonEvent<String>("Refresh_Conversation_Title", remark));
                            EventBus.getDefault().post(new CommonEvent<String>("REFRESH_GROUP_MEMBER_LIST"));
                        } else {
                            ToastUtil.INSTANCE.toast("修改备注失败，请重试！");
                        }
                        // Runs on both success and failure, so the dialog is always hidden once
                        // the server has answered.
                        viewStyle.isShowRemarkDialog.set(false);
                    }
                }, mFragment.getActivity(), true, "正在修改备注"));
    }

    /**
     * The query is built as userId first, followed by whatever MapSort returns for an empty map,
     * with empty keys skipped. For example, with userId "42" and nothing returned by MapSort, the
     * result is base URL + "user/quan/1?userId=42". If MapSort returns {a=1}, the result ends
     * "?userId=42&a=1".
     */
    private void go2Web(String url, String userId) {
        Map<String, Object> params = new HashMap();
        params = MapSort.getSortWebMap(params);
        StringBuilder query = new StringBuilder();
        query.append("?");
        query.append("userId");
        query.append("=");
        query.append(userId);
        // This separator guarantees there is always a trailing character for the deletion below to
        // remove, even when MapSort adds nothing.
        query.append("&");

        for (String key : params.keySet()) {
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            query.append(key);
            query.append("=");
            query.append(params.get(key));
            query.append("&");
        }
        //剔除末尾的&
        query.deleteCharAt(query.length() - 1);
        url = Domain.getBaseUrl() + url + query.toString();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isShowToolbar", true);
        start("/main/WebFragment", bundle);
    }
}
