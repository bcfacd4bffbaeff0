/*
 * Loads the friend list and the manager list together and keeps only friends who are not already
 * managers. Users with the system flag are then dropped, and the rest are published to mSorts
 * sorted by pinyin for a swipe-refresh list. initData and onRefresh run the same load. send takes
 * the first checked user from mSorts, requests them as a manager and posts a sticky "add_manage"
 * event on success.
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

public class AddManagerByMeViewModel extends BaseSwipeViewModel {

    private static final String TAG = "AddManagerByMeViewModel";
    public final MyLiveData<List<SortModel>> mSorts = new MyLiveData<>();

    @Override
    public void initData() {
        getVipList();
    }

    @SuppressLint("CheckResult")
    private void getVipList() {
        // zip pairs one emission from each source, and either source failing sends the error to
        // onError. Mapping runs on an io thread, so every LiveData update below uses postValue
        // rather than setValue.
        Observable.zip(RemoteDataSource.INSTANCE.getFriendList(),
                RemoteDataSource.INSTANCE.listManager(),
                this::vipUserCheckState)
                .observeOn(Schedulers.io())
                .map(this::sortVips)
                .subscribe(new HttpSubscriber<List<SortModel>>() {
                    @Override
                    protected void onSuccess(List<SortModel> users) {
                        // A null or empty result posts page state 1 and any other result posts 0.
                        // Refreshing is switched off either way.
                        mSorts.postValue(users);
                        if (users == null || users.size() == 0)
                            page.pageState.postValue(1);
                        else
                            page.pageState.postValue(0);
                        refresh.isRefreshing.postValue(false);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable e) {
                        // A failed reload keeps earlier data visible. With old rows present the
                        // state stays 0 and the message goes to errorMsg; with none, the state
                        // becomes 2 and the message is toasted.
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
     * Removes from the friend list every entry whose id equals some id in users, through the
     * iterator of the list returned by getResult. For example, friends 1, 2 and 3 against managers
     * 2 and 5 leave 1 and 3. The break ends the inner scan at the first match.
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
     * Null input returns null, which onSuccess counts as empty. Flagged system users are skipped,
     * PinyinSortUtil wraps the rest as SortModel entries and PinyinComparator orders them.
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
     * Only one id is ever appended, because the loop breaks at the first checked user in list
     * order. With no list or nothing checked, the result is an empty string.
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
     * Load-more is a no-op because the whole list arrives in one request.
     */
    @Override
    protected void onLoadMore() {

    }

    public void send() {
        String ids = getCheckedUserIds();
        // An empty id string means nothing was selected, so no request is sent and the loading
        // dialog is never shown.
        if (ids.isEmpty()) {
            ToastUtil.INSTANCE.toast("请选择用户");
            return;
        }
        dialog.postValue(true);
        RemoteDataSource.INSTANCE.requestManager(ids)
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // Posted sticky so a subscriber that registers later still receives the
                        // "add_manage" event. The dialog is hidden on both the success and error
                        // paths.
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
