/*
 * Loads the friend list, drops users whose system flag is set, sorts the rest with the pinyin
 * helper and comparator, and publishes them in mSorts so users can be ticked. save() then requires
 * a tag name and at least one checked user, joins the checked ids with commas and sends them with
 * the name to the remote tag save. On success it posts a sticky "saveTagSuc" event; page state and
 * the dialog flag go through the inherited page and dialog holders.
 */
package com.evteza.module_main.viewmodel;

import android.annotation.SuppressLint;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.Optional;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.utils.PinyinSortUtil;
import com.evteza.module_main.view.adapter.sort.PinyinComparator;
import com.evteza.module_main.view.adapter.sort.SortModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddTagViewModel extends BaseViewModel {
    /**
     * Tag name typed by the user; save() rejects a null or empty value before any request.
     */
    public final MyLiveData<String> tagName = new MyLiveData<>();
    /**
     * Sorted friend list; each entry's user carries the check flag that save() reads to build the
     * id list.
     */
    public final MyLiveData<List<SortModel>> mSorts = new MyLiveData<>();

    @Override
    public void initData() {
        getFriendList();
    }


    private void getFriendList() {
        // Page state 4 is posted before the request; success replaces it with 1 for a null or
        // empty list or 0 otherwise, and failure with 0.
        page.pageState.postValue(4);

        RemoteDataSource.INSTANCE.getFriendList()
                .map(new Function<BaseEntity<List<User>>, Optional<List<SortModel>>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public Optional<List<SortModel>> apply(BaseEntity<List<User>> userList) throws Exception {
                        // The list is wrapped in Optional because sortVips returns null for a null
                        // result and RxJava 2 does not allow null items in a stream.
                        return new Optional<>(sortVips(userList.getResult()));
                    }
                })
                .subscribe(new HttpSubscriber<Optional<List<SortModel>>>() {
                    @Override
                    protected void onSuccess(Optional<List<SortModel>> sortModels) {
                        if (sortModels.get() == null || sortModels.get().size() == 0) {
                            page.pageState.postValue(1);
                        } else {
                            page.pageState.postValue(0);
                        }
                        // The list is posted even when null or empty, so observers of mSorts must
                        // handle both.
                        mSorts.postValue(sortModels.get());
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        // A failed load leaves mSorts as it was and only resets the page state to
                        // 0.
                        page.pageState.postValue(0);
                    }
                });
    }

    /**
     * Keeps users whose sys flag is false, lets PinyinSortUtil build SortModel entries, then
     * orders them with PinyinComparator; three users with one flagged give two sorted entries.
     * Returns null only for null input.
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
    public void save() {

        if (tagName.getValue() == null || tagName.getValue().isEmpty()) {
            ToastUtil.INSTANCE.toast("请输入标签名字");
            return;
        }
        if (mSorts.getValue() == null || mSorts.getValue().size() == 0) {
            ToastUtil.INSTANCE.toast("请选择标签用户");
            return;
        }
        StringBuilder sb = new StringBuilder();

        // Each checked user adds its id and a comma, so checked ids 5 and 9 give "5,9," with the
        // trailing comma kept.
        for (SortModel i : mSorts.getValue()) {
            if (i.getUser().isCheck()) {
                sb.append(i.getUser().getId());
                sb.append(",");
            }
        }

        // A list where nothing is checked leaves the builder empty and is rejected the same way as
        // an empty list.
        if (sb.toString().isEmpty()) {
            ToastUtil.INSTANCE.toast("请选择标签用户");
            return;
        }

        // The dialog flag is set true before the call and set back to false in both callbacks.
        dialog.postValue(true);
        // saveTag receives null as its first argument, then the tag name and the comma-joined ids.
        RemoteDataSource.INSTANCE.saveTag(null, tagName.getValue(), sb.toString())
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // Sticky posting keeps the "saveTagSuc" event so subscribers that register
                        // later still get it.
                        EventBus.getDefault().postSticky(new CommonEvent<>("saveTagSuc"));
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        dialog.postValue(false);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        // Unlike a load failure, a save failure posts page state 2 along with the
                        // error message.
                        page.pageState.postValue(2);
                        page.errorMsg.postValue(throwable.message);
                        dialog.postValue(false);
                    }
                });
    }


}
