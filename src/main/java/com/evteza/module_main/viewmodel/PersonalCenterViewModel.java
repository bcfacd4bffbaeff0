/*
 * Loads the personal-center data and publishes it through MyLiveData fields that the UI observes.
 * initData starts four independent requests: the current user, two manager lists and the
 * notification counts. Results are published with postValue, so callbacks may run off the main
 * thread. Both list requests write the shared page.pageState, so whichever finishes last decides
 * the state shown. num1 and num2 are the same MyLiveData instances that ManagerNum holds, so
 * changes made through ManagerNum appear here directly.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.ManagerNum;
import com.evteza.module_main.model.datasource.RemoteDataSource;

import java.util.ArrayList;
import java.util.List;

public class PersonalCenterViewModel extends BaseViewModel {
    public final MyLiveData<User> mUser = new MyLiveData<>();
    public final MyLiveData<List<User>> users = new MyLiveData(new ArrayList<>());
    public final MyLiveData<List<User>> manager = new MyLiveData(new ArrayList<>());
    public final MyLiveData<Integer> num1 = ManagerNum.INSTANCE.notify1Num;
    public final MyLiveData<Integer> num2 = ManagerNum.INSTANCE.notify2Num;
    /**
     * The requests only start asynchronous work, and initing is reset as soon as they are started.
     * So this blocks only reentry during the call itself; a later initData starts all four
     * requests again.
     */
    private boolean initing = false;

    @Override
    public void initData() {
        if (initing) return;
        initing = true;
        getUser();
        getManagerByMe();
        getManager();
        getRequestNum();
        initing = false;
    }

    private void getRequestNum() {
        // Counts are not fetched here; ManagerNum.getAllNotify updates its own notify1Num and
        // notify2Num, which num1 and num2 point to.
        ManagerNum.INSTANCE.getAllNotify();
    }

    public void getUser() {
        //从服务器获取当前用户
        RemoteDataSource.INSTANCE.getCurrentUser()
                .subscribe(new NewHttpSubscriber<User>() {
                    @Override
                    protected void onSuccess(BaseEntity<User> response) {
                        // The result is posted even when null. UserManager is updated only for a
                        // non-null user, so a null result clears mUser but keeps the stored
                        // current user.
                        User data = response.getResult();
                        mUser.postValue(data);
                        if (data != null) {
                            UserManager.INSTANCE.updateCurrentUser(data);
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable e) {

                    }

                });
    }


    public void getManagerByMe() {
        RemoteDataSource.INSTANCE.listManager()
                .subscribe(new HttpSubscriber<List<User>>() {

                    @Override
                    protected void onSuccess(List<User> body) {
                        // A null or empty body sets state 1, and a non-empty body sets state 0.
                        // The body is posted as it is, so a null body leaves users holding null.
                        if (body == null || body.size() == 0) {
                            page.pageState.postValue(1);
                        } else {
                            page.pageState.postValue(0);
                        }
                        users.postValue(body);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        // If the list is null or empty, the error page is shown with state 2 and
                        // the message. If earlier data exists, it is kept with state 0 and the
                        // error only appears as a toast.
                        if (users.getValue() == null || users.getValue().size() == 0) {
                            page.pageState.postValue(2);
                            page.errorMsg.postValue(e.message);
                        } else {
                            page.pageState.postValue(0);
                            ToastUtil.INSTANCE.toast(e.message);
                        }
                    }
                });
    }

    /**
     * Same handling as getManagerByMe, but it fetches listManager2 and fills manager, whose value
     * the error branch checks instead.
     */
    public void getManager() {
        RemoteDataSource.INSTANCE.listManager2()
                .subscribe(new HttpSubscriber<List<User>>() {

                    @Override
                    protected void onSuccess(List<User> body) {
                        if (body == null || body.size() == 0) {
                            page.pageState.postValue(1);
                        } else {
                            page.pageState.postValue(0);
                        }
                        manager.postValue(body);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        if (manager.getValue() == null || manager.getValue().size() == 0) {
                            page.pageState.postValue(2);
                            page.errorMsg.postValue(e.message);
                        } else {
                            page.pageState.postValue(0);
                            ToastUtil.INSTANCE.toast(e.message);
                        }
                    }
                });
    }

}
