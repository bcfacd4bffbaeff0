/*
 * Loads pending manager requests from the server into mData and lets the user reject or accept the
 * request at a given position. The load posts state 0 when requests exist, 1 when the list is
 * empty and 2 with a toast on error. delete and allow both call actionByMeManagerRequests2 with
 * the request's id, differing only in which flag they pass. After either action the server's
 * message is toasted and a sticky refresh event is posted.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.event.SingleLiveEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.datasource.RemoteDataSource;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyManagerRequestViewModel extends BaseViewModel {
    private static final String TAG = "BuildingViewModel";
    public final MyLiveData<List<User>> mData = new MyLiveData<>();
    public final SingleLiveEvent<Integer> notifyDelete = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> notifyAllow = new SingleLiveEvent<>();

    @Override
    public void initData() {
        // Loads only when nothing is held yet, so returning to the screen keeps the current list;
        // reload forces a fresh request.
        if (mData.getValue() == null) {
            getNotHomeVipList();
        }
    }

    private void getNotHomeVipList() {
        // State 4 is posted before the request; the success or error callback replaces it.
        page.pageState.postValue(4);
        RemoteDataSource.INSTANCE.byMeManagerRequests2()
                .subscribe(new HttpSubscriber<List<User>>() {

                    @Override
                    protected void onSuccess(List<User> users) {
                        if (users.size() > 0) {
                            //有数据
                            page.pageState.postValue(0);
                        } else {
                            //无数据
                            page.pageState.postValue(1);
                        }
                        mData.postValue(users);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        //请求异常，显示错误页面
                        page.pageState.postValue(2);
                        ToastUtil.INSTANCE.toast(throwable.message);
                    }

                });
    }

    public void delete(final int position) {
        if (mData.getValue() == null) {
            return;
        }
        // The position indexes mData as it is now, so it must come from the list the adapter
        // currently shows.
        final User user = mData.getValue().get(position);

        // Passing null as the second argument and true as the third marks this as a rejection;
        // allow passes them the other way round.
        RemoteDataSource.INSTANCE.actionByMeManagerRequests2(user.getId() + "", null, true)
                .subscribe(new HttpSubscriber<BaseEntity>() {

                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // Removes the same object that was looked up, then reposts the list so
                            // observers see the shorter list.
                            mData.getValue().remove(user);
                            mData.postValue(mData.getValue());
                        }

                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        // Posted after every server reply, including unsuccessful ones; being
                        // sticky, it also reaches subscribers that register later.
                        EventBus.getDefault().postSticky(new CommonEvent<>
                                ("refreshPersonalCenterFragment"));

                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        ToastUtil.INSTANCE.toast(throwable.message);
                    }
                });
    }

    public void allow(final int position) {
        if (mData.getValue() == null) {
            return;
        }
        final User user = mData.getValue().get(position);

        RemoteDataSource.INSTANCE.actionByMeManagerRequests2(user.getId() + "",
                true, null)
                .subscribe(new HttpSubscriber<BaseEntity>() {

                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()) {
                            // Changes the user in place and posts only its position, so the view
                            // can update that single row instead of the whole list.
                            user.setAllow(true);
                            notifyAllow.postValue(position);
                        }

                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        EventBus.getDefault().postSticky(new CommonEvent<>
                                ("refreshPersonalCenterFragment"));
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        ToastUtil.INSTANCE.toast(throwable.message);
                    }
                });
    }

    @Override
    protected void reload() {
        getNotHomeVipList();
    }
}
