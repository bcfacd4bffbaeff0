/*
 * Builds a friend list for picking VIP users: it zips the friend list with the current VIP list,
 * checks each friend whose id matches a VIP id, drops system-flagged users and sorts the rest by
 * pinyin. The full sorted list is kept in mOriginalSorts while mSorts holds what is shown, so
 * filter() narrows the view from the kept list using the VIP list saved in mVips. save() collects
 * checked ids from mOriginalSorts, so entries hidden by a filter still count, sends them to the
 * remote VIP save and posts a sticky "add_or_del_vip" event on success. Pull-to-refresh repeats
 * the whole load.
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
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.constants.VipFilterType;
import com.evteza.module_main.support.utils.PinyinSortUtil;
import com.evteza.module_main.view.adapter.sort.PinyinComparator;
import com.evteza.module_main.view.adapter.sort.SortModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddVipViewModel extends BaseSwipeViewModel {
    private static final String TAG = "BuildingViewModel";
    public final MyLiveData<List<SortModel>> mSorts = new MyLiveData<>();
    public VipFilterType filterType = VipFilterType.ALL;
    /**
     * VIP list from the last load, stored inside the zip combiner and read by filter() to decide
     * membership.
     */
    private List<Vip> mVips;
    /**
     * Unfiltered sorted list from the last successful load; filter() and getCheckedUserIds() work
     * from it rather than from mSorts.
     */
    private List<SortModel> mOriginalSorts;
    @Override
    public void initData() {
        getVipList();
    }

    @SuppressLint("CheckResult")
    private void getVipList() {
        // zip waits for both requests and pairs their results, so the combiner runs only once both
        // arrive; a failure of either goes to onError.
        Observable.zip(RemoteDataSource.INSTANCE.getFriendList(), RemoteDataSource.INSTANCE.vipList(),
                this::vipUserCheckState)
                .observeOn(Schedulers.io())
                .map(this::sortVips)
                .subscribe(new HttpSubscriber<List<SortModel>>() {
                    @Override
                    protected void onSuccess(List<SortModel> sortModels) {
                        mSorts.postValue(sortModels);
                        mOriginalSorts = sortModels;
                        if (sortModels == null || sortModels.size() == 0) {
                            page.pageState.postValue(1);
                        } else {
                            page.pageState.postValue(0);
                        }
                        refresh.isRefreshing.postValue(false);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        // A failed reload keeps any list already shown: with nothing cached it
                        // posts state 2 and toasts the message, otherwise state 0 with the message
                        // in errorMsg.
                        List<SortModel> cachedSorts = mSorts.getValue();
                        if (cachedSorts == null || cachedSorts.size() == 0) {
                            page.pageState.postValue(2);
                            ToastUtil.INSTANCE.toast(throwable.message);
                        } else {
                            page.pageState.postValue(0);
                            page.errorMsg.postValue(throwable.message);
                        }
                        refresh.isRefreshing.postValue(false);
                    }
                });
    }



    /**
     * Ids are compared as strings, the user id going through String.valueOf, so user id 42 matches
     * a Vip with id "42" and is checked; each user stops at its first match.
     */
    private List<User> vipUserCheckState(BaseEntity<List<User>> userList, List<Vip> vips) {
        mVips = vips;
        List<User> userlist = userList.getResult();
        for (User user : userlist) {
            for (Vip vip : vips) {
                if (vip.getId().equals(String.valueOf(user.getId()))) {
                    user.setCheck(true);
                    break;
                }
            }
        }
        return userlist;
    }

    /**
     * Drops users whose sys flag is set, builds SortModel entries with PinyinSortUtil and orders
     * them with PinyinComparator; null input returns null.
     */
    private List<SortModel> sortVips(List<User> result) {
        if (result == null) {
            return null;
        }
        for (User i : result) {
        }

        List<User> users = new ArrayList<>();
        for (User i : result) {
            if (!i.isSysFlag()) {
                users.add(i);
            }
        }
        List<SortModel> sorts = PinyinSortUtil.sort(users);
        Collections.sort(sorts, new PinyinComparator());
        return sorts;
    }


    @SuppressLint("CheckResult")
    public void filter(VipFilterType filterType) {

        // Before the first successful load there is nothing to filter, so the call does nothing.
        if (mOriginalSorts == null || mOriginalSorts.size() <= 0) {
            return;
        }
        // Each call filters the full kept list on an io thread and posts the result, so filters
        // never stack. VIP keeps entries whose user id matches a Vip id, UN_VIP keeps the rest,
        // ALL keeps every entry and any other value drops all.
        Observable.fromIterable(mOriginalSorts)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<SortModel>() {
                    @Override
                    public boolean test(SortModel sortModel) throws Exception {
                        if (filterType == VipFilterType.VIP) {
                            for (Vip i : mVips) {
                                if (i.getId().equals(String.valueOf(sortModel.getUser().getId()))) {
                                    return true;
                                }
                            }
                            return false;
                        } else if (filterType == VipFilterType.UN_VIP) {
                            for (Vip i : mVips) {
                                if (i.getId().equals(String.valueOf(sortModel.getUser().getId()))) {
                                    return false;
                                }
                            }
                            return true;
                        } else if (filterType == VipFilterType.ALL) {
                            return true;
                        }
                        return false;
                    }
                })
                .toList()
                .subscribe(new Consumer<List<SortModel>>() {
                    @Override
                    public void accept(List<SortModel> sortModels) throws Exception {
                        mSorts.postValue(sortModels);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void save() {
        dialog.postValue(true);
        // Starting from a dummy item puts both the id collection and the save request on the io
        // thread.
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .map(integer -> getCheckedUserIds())
                .flatMap(RemoteDataSource.INSTANCE::saveVip)
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        EventBus.getDefault().postSticky(new CommonEvent<>("add_or_del_vip"));
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        dialog.postValue(false);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        ToastUtil.INSTANCE.toast("保存失败" + throwable.message);
                        dialog.postValue(false);
                    }
                });
    }

    /**
     * Walks the full list, not the filtered view, appending each checked user's id followed by a
     * comma unless that user is at the last index; checked ids 3 and 7 at positions 0 and 1 of a
     * two-item list give "3,7". A null list or no checked users gives an empty string.
     */
    private String getCheckedUserIds() {
        StringBuilder sb = new StringBuilder();
        if (mOriginalSorts != null) {
            for (int i = 0; i < mOriginalSorts.size(); i++) {
                User user = mOriginalSorts.get(i).getUser();
                if (user.isCheck()) {
                    if (i != mOriginalSorts.size() - 1) {
                        sb.append(user.getId());
                        sb.append(",");
                    } else {
                        sb.append(user.getId());
                    }
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected void onRefresh() {
        getVipList();
    }

    @Override
    protected void onLoadMore() {

    }
}
