/*
 * Loads the list of users returned by byMeManagerRequests and lets the UI delete or allow one
 * entry by its list position. initData fetches only when mData holds no value yet, while reload
 * always fetches; each load posts page state 4 first, then 0 for a non-empty list, 1 for an empty
 * one, or 2 on error. delete and allow send the same remote action with different flag arguments,
 * then show the server message and post a sticky refresh event whether or not the server reports
 * success.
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

public class ManagerByMeRequestViewModel extends BaseViewModel {
    private static final String TAG = "ManagerByMeRequestViewModel";
    /**
     * A null value means nothing has been loaded yet; initData uses this to decide whether to
     * fetch, and delete and allow return without acting.
     */
    public final MyLiveData<List<User>> mData = new MyLiveData<>();
    public final SingleLiveEvent<Integer> notifyDelete = new SingleLiveEvent<>();
    /**
     * Carries the list position of a user whose request was allowed, posted only after a
     * successful response.
     */
    public final SingleLiveEvent<Integer> notifyAllow = new SingleLiveEvent<>();

    @Override
    public void initData() {
        // The check keeps an already loaded list, so only the first initData call triggers a
        // request and later ones leave mData as it is.
        if (mData.getValue() == null) {
            getNotHomeVipList();
        }
    }

    private void getNotHomeVipList() {
        page.pageState.postValue(4);
        RemoteDataSource.INSTANCE.byMeManagerRequests()
                .subscribe(new HttpSubscriber<List<User>>() {
                    @Override
                    protected void onSuccess(List<User> data) {
                        if (data.size() > 0) {
                            page.pageState.postValue(0);
                        } else {
                            page.pageState.postValue(1);
                        }
                        // The list is posted for empty results too, so mData stops being null
                        // after any successful load.
                        mData.postValue(data);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        page.pageState.postValue(2);
                        ToastUtil.INSTANCE.toast(ex.message);
                    }
                });


    }

    /**
     * The position must index the list as it stands now; the user at it is captured before the
     * request is sent.
     */
    public void delete(int positon) {
        if (mData.getValue() == null) {
            return;
        }
        final User user = mData.getValue().get(positon);
        // A non-null third argument with a null second one marks this as a delete; allow passes
        // them the other way round.
        RemoteDataSource.INSTANCE.actionByMeManagerRequests(String.valueOf(user.getId()), null, true)
                .subscribe(new HttpSubscriber<BaseEntity>(){
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        if(baseEntity.isSuccess()) {
                            // Removal is by object, not index, so the right entry goes even if
                            // earlier entries moved while the request was pending; the same list
                            // is posted again so observers of mData are notified.
                            mData.getValue().remove(user);
                            mData.postValue(mData.getValue());
                        }
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        // Sticky posting keeps the event for subscribers that register later; it
                        // is sent after every onSuccess call, whatever isSuccess returns.
                        EventBus.getDefault().postSticky(new CommonEvent<>("refreshPersonalCenterFragment"));
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        ToastUtil.INSTANCE.toast(ex.message);
                    }
                });
    }

    public void allow(int positon) {
        if (mData.getValue() == null) {
            return;
        }
        // As in delete, the position must index the current list, or get throws before any request
        // is sent.
        final User user = mData.getValue().get(positon);
        RemoteDataSource.INSTANCE.actionByMeManagerRequests(String.valueOf(user.getId()), true, null)
                .subscribe(new HttpSubscriber<BaseEntity>(){
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        if(baseEntity.isSuccess()) {
                            // The captured User is changed in place and the list is not posted
                            // again; notifyAllow gives observers the original position so they can
                            // redraw that row.
                            user.setAllow(true);
                            notifyAllow.postValue(positon);
                        }
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        EventBus.getDefault().postSticky(new CommonEvent<>("refreshPersonalCenterFragment"));
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        ToastUtil.INSTANCE.toast(ex.message);
                    }
                });
    }

    @Override
    protected void reload() {
        getNotHomeVipList();
    }
}
