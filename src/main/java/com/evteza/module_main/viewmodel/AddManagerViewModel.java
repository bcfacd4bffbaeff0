/*
 * Builds a pinyin-sorted list of friends that excludes anyone already returned by listManager2 and
 * anyone with the system flag, and publishes it in mSorts. initData and onRefresh both trigger the
 * same combined load. send reads the first checked entry from mSorts and passes its id to
 * requestManager2. On success it posts a sticky "add_manage" event and a toast.
 */
package com.evteza.module_main.viewmodel;

import android.annotation.SuppressLint;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.utils.PinyinSortUtil;
import com.evteza.module_main.view.adapter.sort.PinyinComparator;
import com.evteza.module_main.view.adapter.sort.SortModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddManagerViewModel extends BaseSwipeViewModel {

    private static final String TAG = "AddManagerViewModel";
    public final MyLiveData<List<SortModel>> mSorts = new MyLiveData<>();

    @Override
    public void initData() {
        getVipList();
    }

    @SuppressLint("CheckResult")
    private void getVipList() {
        // Both requests are combined through zip, so the list is built only when each has produced
        // a value. The map and the subscriber callbacks run on an io thread, which is why LiveData
        // is updated with postValue.
        Observable.zip(RemoteDataSource.INSTANCE.getFriendList(),
                RemoteDataSource.INSTANCE.listManager2(),
                this::vipUserCheckState)
                .observeOn(Schedulers.io())
                .map(this::sortVips)
                .subscribe(new HttpSubscriber<List<SortModel>>() {
                    @Override
                    protected void onSuccess(List<SortModel> users) {
                        // Page state is 1 for a null or empty list and 0 otherwise. The refresh
                        // indicator is cleared in both branches.
                        mSorts.postValue(users);
                        if (users == null || users.size() == 0)
                            page.pageState.postValue(1);
                        else
                            page.pageState.postValue(0);
                        refresh.isRefreshing.postValue(false);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        // When a refresh fails but rows already exist, the list stays at state 0
                        // and errorMsg carries the message. Only a failure with no prior rows
                        // posts state 2 and shows a toast.
                        List<SortModel> old = mSorts.getValue();
                        if (old == null || old.size() == 0) {
                            page.pageState.postValue(2);
                            ToastUtil.INSTANCE.toast(e.message);
                        } else {
                            page.pageState.postValue(0);
                            page.errorMsg.postValue(e.message);
                        }
                        refresh.isRefreshing.postValue(false);
                    }
                });
    }

    /**
     * Filters the friend list by id membership in users, removing matches through the iterator of
     * the list from getResult. For example, friends with ids 4, 7 and 9 and users with id 7 return
     * 4 and 9. Each friend is compared against users until the first equal id.
     */
    private List<User> vipUserCheckState(BaseEntity<List<User>> vipUsers,List<User> users){
        List<User> vips = vipUsers.getResult();
        for (Iterator<User> iterator = vips.iterator(); iterator.hasNext();){
            User u = iterator.next();
            for (User user:users){
                if (user.getId().equals(u.getId())){
                    iterator.remove();
                    break;
                }
            }
        }
        return vips;
    }

    /**
     * Returns null for null input; otherwise it drops users whose system flag is set, converts the
     * remainder with PinyinSortUtil and sorts it with PinyinComparator.
     */
    private List<SortModel> sortVips(List<User> users) {
        if(users != null){
            for (User user:users){
            }
            List<User> list = new ArrayList<>();
            for (User user:users){
                if (!user.isSysFlag()){
                    list.add(user);
                }
            }
            List<SortModel> sorts = PinyinSortUtil.sort(list);
            Collections.sort(sorts,new PinyinComparator());
            return sorts;
        }else {
            return null;
        }
    }

    /**
     * Stops at the first checked user, so at most one id is returned. If mSorts holds no list or
     * no user is checked, the result is empty.
     */
    private String getCheckedUserIds(){
        StringBuilder sb = new StringBuilder();
        if(mSorts.getValue() != null){
            for (int i = 0;i<mSorts.getValue().size();i++){
                User user = mSorts.getValue().get(i).getUser();
                if (user.isCheck()) {
                    sb.append(user.getId());
                    break;
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected void onRefresh() {
        getVipList();
    }

    /**
     * Paging is not used here, so load-more has nothing to fetch.
     */
    @Override
    protected void onLoadMore() {

    }

    public void send() {
        String ids = getCheckedUserIds();
        // A blank id means no user is checked. The method shows a toast and returns before the
        // dialog or the request.
        if (ids.isEmpty()) {
            ToastUtil.INSTANCE.toast("请选择用户");
            return;
        }
        dialog.postValue(true);
        RemoteDataSource.INSTANCE.requestManager2(ids)
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // The sticky post lets listeners registered after this point still get
                        // "add_manage". The loading dialog is dismissed on both outcomes.
                        EventBus.getDefault().postSticky(new CommonEvent<>("add_manage"));
                        ToastUtil.INSTANCE.toast("发送成功，请等待对方同意！");
                        dialog.postValue(false);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        ToastUtil.INSTANCE.toast("发送失败"+e.message);
                        dialog.postValue(false);
                    }
                });
    }
}
