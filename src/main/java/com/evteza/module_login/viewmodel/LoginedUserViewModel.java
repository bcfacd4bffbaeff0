/*
 * Holds the list of previously logged-in accounts and exposes up to three of them as separate
 * LiveData slots, plus a flag for showing an add icon. Every derived value is mapped from
 * loginerUser, so posting a new list to it refreshes all slots at once. Deletion goes through
 * confirmation dialogs that update UserManager and then repost the list. Login reruns the remote
 * login with a stored account's credentials and, on success, records the returned user as current
 * and signals navigation through toMain. The dialog methods and login need the fragment passed to
 * the constructor.
 */
package com.evteza.module_login.viewmodel;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.os.Bundle;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.SingleLiveEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_login.model.datasouce.RemoteDataSource;
import com.evteza.module_main.support.ImHelper;
import com.evteza.module_main.support.manager.LibManager;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class LoginedUserViewModel extends BaseViewModel {
    /**
     * Seeded once from UserManager at construction; later changes reach observers only when code
     * in this class posts to it.
     */
    public final MyLiveData<List<User>> loginerUser = new MyLiveData<>(UserManager.INSTANCE.getLoginUsers());

    /**
     * Each slot mapping is recomputed on every loginerUser change; with a two-user list, user1 and
     * user2 get the first two entries and user3 gets null.
     */
    public final LiveData<User> user1 = Transformations.map(loginerUser, new Function<List<User>, User>() {
        @Override
        public User apply(List<User> input) {
            if (input != null && input.size() > 0) {
                return input.get(0);
            }
            return null;
        }
    });
    public final LiveData<User> user2 = Transformations.map(loginerUser, new Function<List<User>, User>() {
        @Override
        public User apply(List<User> input) {
            if (input != null && input.size() > 1) {
                return input.get(1);
            }
            return null;
        }
    });
    public final LiveData<User> user3 = Transformations.map(loginerUser, new Function<List<User>, User>() {
        @Override
        public User apply(List<User> input) {
            if (input != null && input.size() > 2) {
                return input.get(2);
            }
            return null;
        }
    });
    /**
     * True for a null list or fewer than three accounts, so the add icon hides once three are
     * stored; for example, two users give true.
     */
    public final LiveData<Boolean> showAddIcon = Transformations.map(loginerUser, new Function<List<User>, Boolean>() {
        @Override
        public Boolean apply(List<User> input) {
            return input == null || input.size() < 3;
        }
    });

    /**
     * Fired after a successful login so the view can navigate once.
     */
    public final SingleLiveEvent toMain = new SingleLiveEvent();

    /**
     * Leaves mFragment null, so show, remove and login cannot be used after this constructor.
     */
    public LoginedUserViewModel(){}
    public LoginedUserViewModel(SupportFragment fragment){
        mFragment = fragment;
    }
    private SupportFragment mFragment;

    /**
     * Toggled by clearLoginUsers and starts as false.
     */
    public final MyLiveData<Boolean> delState = new MyLiveData<>(false);

    @Override
    public void initData() {

    }

    /**
     * Flips the delete-mode flag, and a null value resets it to false.
     */
    public void clearLoginUsers(){
        if (delState.getValue() != null)
            delState.postValue(!delState.getValue());
        else
            delState.postValue(false);
    }

    public void show(final User user){
        new android.app.AlertDialog.Builder(mFragment.getActivity())
                .setTitle("确定清空登录痕迹？")
                .setIcon(android.R.drawable.ic_dialog_info)
                .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        // Removes the entry from the held list in place, then reposts that same
                        // list so the mapped slots recompute; nothing happens if the list is null.
                        if (loginerUser.getValue() != null) {
                            UserManager.INSTANCE.deleteLoginUser(user);
                            loginerUser.getValue().remove(user);
                            loginerUser.postValue(loginerUser.getValue());
                        }
                    }

                })

                .setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {

                    }

                }).show();
    }

    public void remove(final User user){
        if (user != null){
            new android.app.AlertDialog.Builder(mFragment.getActivity())
                    .setTitle("确定删除该登录账号？")
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // Reloads the whole list from UserManager after deletion instead of
                            // editing the held one.
                            UserManager.INSTANCE.deleteLoginUser(user);
                            loginerUser.postValue(UserManager.INSTANCE.getLoginUsers());
                        }

                    })

                    .setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {


                        @Override
                        public void onClick(android.content.DialogInterface dialog, int which) {

                        }

                    }).show();
        }
    }

    /**
     * Logs out of IM first, then opens the login screen with useHistory set to "false".
     */
    public void go2Login(){
        ImHelper.getInstance().logout(true, null);
        Bundle bundle = new Bundle();
        bundle.putString("useHistory", "false");
        starter.start("/login/LoginFragment", bundle);
    }

    public void login(final User loginUser){
        // The Application is read before the async call so the success callback does not have to
        // reach the fragment.
        final android.app.Application application = mFragment.getActivity().getApplication();
        ImHelper.getInstance().logout(true, null);
        // The inherited dialog flag is raised here and cleared in both the success and error
        // callbacks.
        dialog.postValue(true);
        RemoteDataSource.INSTANCE.login(loginUser.getLoginName(), loginUser.getPwd()).subscribe(new HttpSubscriber<User>() {

            @Override
            protected void onSuccess(User u) {
                dialog.postValue(false);
                Hawk.delete("register_success");
                // Copies the stored login name and password onto the returned user and marks it
                // for remember and auto-login before it becomes current and joins the login
                // history.
                u.setPwd(loginUser.getPwd());
                u.setRememberPwd(true);
                u.setAutoLogin(true);
                u.setLoginName(loginUser.getLoginName());
                UserManager.INSTANCE.setCurrentUser(u);
                UserManager.INSTANCE.addLoginUser(u);
                LibManager.setImToken(application, u.getUserToken());
                toMain.call();
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                dialog.postValue(false);
                // Shows the error message from the failed request while leaving the stored account
                // list unchanged.
                ToastUtil.INSTANCE.toast(throwable.message);
            }
        });
    }
}
