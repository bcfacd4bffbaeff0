/*
 * Holds the users managed by the current user together with a count of unhandled requests, and
 * supports deleting the checked users in bulk. initData posts page state 4 and starts two
 * independent requests, listManager for users and byMeManagerRequests for requestNum, whose
 * results can arrive in either order. Pull-to-refresh goes through onRefresh, which fires
 * ResetMenuObserver and reloads the user list. Deletion reads the isCheck flags on the users in
 * the list, sends their ids, and on success signals observers through changeEditMode and
 * removeCheckedUser.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.SingleLiveEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.datasource.RemoteDataSource;

import java.util.ArrayList;
import java.util.List;

public class ManagerByMeViewModel extends BaseSwipeViewModel {
    //被代管人
    public final MyLiveData<List<User>> users = new MyLiveData<>(new ArrayList<>());
    //改变编辑模式
    public final SingleLiveEvent changeEditMode = new SingleLiveEvent();
    public final SingleLiveEvent removeCheckedUser = new SingleLiveEvent();
    public final SingleLiveEvent ResetMenuObserver = new SingleLiveEvent();
    /**
     * Starts at 0, so the count reads zero until the request returns, and keeps its last value
     * when the request fails.
     */
    public final MyLiveData<Integer> requestNum = new MyLiveData<>(0);

    @Override
    public void initData() {
        page.pageState.postValue(4);
        getMeManage();
        getRequestNum();
    }

    /**
     * 获取未处理的申请数量
     */
    private void getRequestNum() {
        RemoteDataSource.INSTANCE.byMeManagerRequests()
                .subscribe(new HttpSubscriber<List<User>>() {
                    @Override
                    protected void onSuccess(List<User> result) {
                        // Counts entries whose isDealed is false: three users of which one is
                        // dealt with give 2; a null or empty result posts 0.
                        if (result != null && result.size() > 0) {
                            int i = 0;
                            for (User u : result) {
                                if (!u.isDealed()) {//未处理的申请
                                    i++;
                                }
                            }
                            requestNum.postValue(i);
                        } else {
                            requestNum.postValue(0);
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {

                    }
                });
    }

    private void getMeManage() {

        RemoteDataSource.INSTANCE.listManager()
                .subscribe(new HttpSubscriber<List<User>>() {
                    @Override
                    protected void onSuccess(List<User> data) {
                        // State 0 for a non-empty list, 1 for null or empty; the refresh spinner
                        // is stopped on both the success and the error path.
                        if (data == null || data.size() == 0) {
                            page.pageState.postValue(1);
                        } else {
                            page.pageState.postValue(0);
                        }
                        refresh.isRefreshing.postValue(false);
                        users.postValue(data);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        // users starts as an empty list, so a failure before any successful load
                        // shows state 2 with the message; once users exist they stay on screen
                        // with state 0 and a toast.
                        if (users.getValue() == null || users.getValue().size() == 0) {
                            page.pageState.postValue(2);
                            page.errorMsg.postValue(ex.message);
                        } else {
                            page.pageState.postValue(0);
                            ToastUtil.INSTANCE.toast(ex.message);
                        }
                        refresh.isRefreshing.postValue(false);
                    }
                });
    }

    /**
     * 删除被代管人
     */
    public void delete() {
        String userIds = getCheckedUserIds();
        // An empty string means no user has isCheck set; the toast shows and neither the dialog
        // nor the request is started.
        if (userIds.isEmpty()) {
            ToastUtil.INSTANCE.toast("请选择要删除的被代管人");
            return;
        }
        // The dialog flag is set back to false in both onSuccess and onError, so it ends with the
        // request either way.
        dialog.postValue(true);
        RemoteDataSource.INSTANCE.deleteManager(userIds)
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        dialog.postValue(false);
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        // Both events fire on every onSuccess call; users itself is not modified
                        // here, so any removal of checked entries is left to observers of
                        // removeCheckedUser.
                        changeEditMode.call();
                        removeCheckedUser.call();
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        dialog.postValue(false);
                        ToastUtil.INSTANCE.toast(ex.message);
                    }
                });
    }

    /**
     * Joins the ids of checked users in list order with commas and no trailing comma: checked ids
     * 5 and 9 give "5,9"; a null list or no checked user gives "".
     */
    private String getCheckedUserIds() {
        StringBuilder sb = new StringBuilder();
        if (users.getValue() != null) {
            for (int i = 0; i < users.getValue().size(); i++) {
                User user = users.getValue().get(i);
                if (user.isCheck()) {
                    //多个id以逗号分隔
                    if (sb.length() > 0) {
                        sb.append(",");
                    }
                    sb.append(user.getId());
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected void onRefresh() {
        // The menu reset fires before the list is fetched again; requestNum is not fetched here.
        ResetMenuObserver.call();//重新设置rightMenu
        getMeManage();
    }

    @Override
    protected void onLoadMore() {

    }
}
