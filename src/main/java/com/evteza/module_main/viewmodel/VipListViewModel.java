/*
 * Loads two lists for a Floor taken from the screen arguments. The first is the floor's home VIPs,
 * fetched via listBuild. The second is the full VIP list, converted in the stream into
 * pinyin-sorted, grouped SortVip entries. saveHomeVip sends the home list's ids as one
 * comma-joined string and broadcasts a sticky update event. A sticky "add_or_del_vip" event reruns
 * both loads, a refresh reloads only the home list, and saveBtnEnable together with the base
 * dialog state lock the save action while a request is pending.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.Floor;
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.utils.PinyinSortUtil;
import com.evteza.module_main.view.adapter.sort.SortVip;
import com.evteza.module_main.view.adapter.sort.VipComparator;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipListViewModel extends BaseSwipeViewModel {

    /**
     * Read from the "Floor" parcelable in initData. saveHomeVip and onRefresh call getId on it
     * without a null check.
     */
    private Floor floor;
    public final MyLiveData<List<Vip>> mHomeVip = new MyLiveData<>();

    public final MyLiveData<List<SortVip>> mSortNotHomeVip = new MyLiveData<>();

    /**
     * Starts true, is set to false when a save begins, and is restored in both save callbacks.
     */
    public final MyLiveData<Boolean> saveBtnEnable = new MyLiveData<Boolean>().initValue(true);


    private static final String TAG = "BuildingViewModel";

    @Override
    public void initData() {
        // Without a Floor argument neither list is requested and the page state is left untouched.
        floor = (Floor) getArguments().getParcelable("Floor");
        if (floor != null) {
            getHomeVipList();
            getNotHomeVipList();
        }

    }

    /**
     * The sorting runs inside map, before the subscriber, so onSuccess already receives the
     * grouped list. Only this request moves the page state to 0; a failed home-list request never
     * changes it.
     */
    private void getNotHomeVipList() {
        RemoteDataSource.INSTANCE.vipList()
                .map(new Function<List<Vip>, List<SortVip>>() {
                    @Override
                    public List<SortVip> apply(List<Vip> vips) throws Exception {
                        return postNotHomeVip(vips);
                    }
                })
                .subscribe(new HttpSubscriber<List<SortVip>>() {

                    @Override
                    protected void onSuccess(List<SortVip> vips) {
                        mSortNotHomeVip.postValue(vips);
                        page.pageState.postValue(0);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        ToastUtil.INSTANCE.toast(ex.message);
                    }
                });
    }

    private void getHomeVipList() {
        // The home list is stored exactly as returned, without sorting, and errors only raise a
        // toast.
        RemoteDataSource.INSTANCE.listBuild(floor.getId())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<List<Vip>>() {

                    @Override
                    protected void onSuccess(List<Vip> vips) {
                        mHomeVip.postValue(vips);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        ToastUtil.INSTANCE.toast(ex.message);
                    }
                });
    }

    private List<SortVip> postNotHomeVip(List<Vip> vips) {
        return sortVips(vips);
    }

    /**
     * Null input yields null. Otherwise PinyinSortUtil converts the VIPs into SortVip entries, and
     * VipComparator then orders them in place.
     */
    private List<SortVip> sortVips(List<Vip> vips) {

        //  首字母排序、分组
        List<SortVip> sortVips = null;
        if (vips != null) {
            sortVips = PinyinSortUtil.sortVip(vips);
            Collections.sort(sortVips, new VipComparator());
        }

        return sortVips;
    }


    public void saveHomeVip() {
        dialog.postValue(true);
        saveBtnEnable.postValue(false);
        StringBuilder ids = new StringBuilder();

        // The id string is built from the home list currently held in mHomeVip. For ids 3 and 7
        // this gives "3,7," with the trailing comma kept, while a null or empty list sends "".
        if (mHomeVip.getValue() != null) {
            for (Vip item : mHomeVip.getValue()) {
                ids.append(item.getId()).append(",");
            }
        }

        RemoteDataSource.INSTANCE.saveHomeVip(String.valueOf(floor.getId()), ids.toString())
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        // Posted sticky so that a screen which registers after the save still
                        // receives the update.
                        EventBus.getDefault().postSticky(new CommonEvent<String>("update_home_building_vip"));
                        saveBtnEnable.postValue(true);
                        dialog.postValue(false);
                        ToastUtil.INSTANCE.toast(entity.getMessage());
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        saveBtnEnable.postValue(true);
                        dialog.postValue(false);
                        ToastUtil.INSTANCE.toast(ex.message);
                    }
                });
    }


    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Reacts only to "add_or_del_vip", rerunning initData so that both lists are fetched again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(CommonEvent event) {
        if (event.getTag().equals("add_or_del_vip")) {
            initData();
        }
    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * Only the home list is refetched here, so the sorted list of other VIPs keeps its earlier
     * value.
     */
    @Override
    protected void onRefresh() {

        getHomeVipList();
    }


}
