/*
 * Lists the user's managers for a pull-to-refresh screen and deletes the checked ones. getMeManage
 * posts state 1 for an empty list and 0 otherwise, and always stops the refresh spinner. On error
 * it keeps showing an existing list with a toast, or shows the error page with the message when
 * there is nothing to show. delete sends the ids of checked users, then fires events so the view
 * leaves edit mode and removes those rows itself.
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

public class MyManagerViewModel extends BaseSwipeViewModel {

    /**
     * Starts as an empty list, so getValue is not null before the first load finishes.
     */
    public final MyLiveData<List<User>> users = new MyLiveData<>(new ArrayList<User>());
    public final SingleLiveEvent changeEditMode = new SingleLiveEvent();
    public final SingleLiveEvent removeCheckedUser = new SingleLiveEvent();
    public final SingleLiveEvent ResetMenuObserver = new SingleLiveEvent();

    @Override
    public void initData() {
        // State 4 is set only on the first load; pull-to-refresh relies on the refresh indicator
        // instead.
        page.pageState.postValue(4);
        getMeManage();
    }

    private void getMeManage() {
        RemoteDataSource.INSTANCE.listManager2()
                .subscribe(new HttpSubscriber<List<User>>() {
                    @Override
                    protected void onSuccess(List<User> users) {
                        if (users == null || users.size() == 0) page.pageState.postValue(1);
                        else page.pageState.postValue(0);
                        refresh.isRefreshing.postValue(false);
                        // The qualified name is needed because the callback parameter named users
                        // hides the field.
                        MyManagerViewModel.this.users.postValue(users);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        // Here users is the field, since this callback has no parameter of that
                        // name; an already loaded list stays visible on error.
                        if (users.getValue() != null && users.getValue().size() != 0) {
                            page.pageState.postValue(0);
                            ToastUtil.INSTANCE.toast(throwable.message);
                        } else {
                            page.pageState.postValue(2);
                            page.errorMsg.postValue(throwable.message);
                        }
                        refresh.isRefreshing.postValue(false);
                    }
                });
    }

    public void delete() {
        final String ids = getCheckedUserIds();
        // With nothing checked the user is told to select a manager and no request is sent.
        if (ids.isEmpty()) {
            ToastUtil.INSTANCE.toast("请选择要删除的代管人");
            return;
        }
        // The dialog is shown for the duration of the request and hidden in both the success and
        // error callbacks.
        dialog.postValue(true);
        RemoteDataSource.INSTANCE.deleteManager2(ids)
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        dialog.postValue(false);
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        // The users list itself is not changed here; removing the checked rows is
                        // left to whoever observes removeCheckedUser.
                        changeEditMode.call();
                        removeCheckedUser.call();
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        dialog.postValue(false);
                        ToastUtil.INSTANCE.toast(throwable.message);
                    }
                });
    }

    private String getCheckedUserIds() {
        StringBuilder ids = new StringBuilder();
        if (users.getValue() == null) return ids.toString();
        // Checked ids are joined with commas, so two checked ids 12 and 34 produce "12,34".
        for (int i = 0; i < users.getValue().size(); i++) {
            final User homerVip = users.getValue().get(i);
            if (homerVip.isCheck()) {
                // A comma goes before every id except the first, so no leading or trailing comma
                // appears.
                if (ids.length() > 0) ids.append(",");
                if (i != users.getValue().size() - 1) {
                    ids.append(homerVip.getId());
                } else {
                    ids.append(homerVip.getId());
                }
            }
        }
        return ids.toString();
    }

    @Override
    protected void onRefresh() {
        // Signals the view to reset its menu before the list is fetched again.
        ResetMenuObserver.call();
        getMeManage();
    }

    @Override
    protected void onLoadMore() {
    }
}
