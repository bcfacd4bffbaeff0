/*
 * Edits a friend tag. initData reads the tag from the "tagId" argument, shows its name, then loads
 * the friend list and the tag's members in parallel. Friends who are already members are marked
 * checked, system users are dropped, and the rest are sorted by pinyin and published for the list.
 * save checks the name and selection, then sends the tag id, name and checked user ids, reporting
 * the result through dialog and page state.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.service.Tag;
import com.evteza.module_main.support.utils.PinyinSortUtil;
import com.evteza.module_main.view.adapter.sort.PinyinComparator;
import com.evteza.module_main.view.adapter.sort.SortModel;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SetTagViewModel extends BaseViewModel {
    public final MyLiveData<String> tagName = new MyLiveData<>();
    /**
     * Sorted entries whose User objects carry the check flag that save reads to build the member
     * id list.
     */
    public final MyLiveData<List<SortModel>> mSorts = new MyLiveData<>();
    private Tag tag;


    @Override
    public void initData() {
        // listFriendTag and save both call tag.getId() without a null check, so a Tag parcel under
        // "tagId" is required.
        tag = getArguments().getParcelable("tagId");
        if (null != tag) {
            tagName.postValue(tag.getName());
        }

        listFriendTag();
    }

    private void listFriendTag() {
        page.pageState.postValue(4);
        // zip waits for one reply from each request and merges them with vipUserCheckState; the
        // sorting then runs on an io thread. An empty result sets pageState to 1, a non-empty one
        // sets 0, and an error also sets 0.
        Observable.zip(RemoteDataSource.INSTANCE.getFriendList(),
                RemoteDataSource.INSTANCE.listFriendTag(String.valueOf(tag.getId())),
                this::vipUserCheckState)
                .observeOn(Schedulers.io())
                .map(this::sortVips)
                .subscribe(new HttpSubscriber<List<SortModel>>() {
                    @Override
                    protected void onSuccess(List<SortModel> sortModels) {
                        if (null == sortModels || sortModels.size() == 0) {
                            page.pageState.postValue(1);
                        } else {
                            page.pageState.postValue(0);
                        }
                        mSorts.postValue(sortModels);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        page.pageState.postValue(0);
                    }
                });
    }

    // marks the friends that already carry this tag as checked
    private List<User> vipUserCheckState(BaseEntity<List<User>> listBaseEntity1, BaseEntity<List<User>> listBaseEntity2) {
        // users1 is the full friend list and users2 is the tag's members. With no friends the
        // result is an empty list, and with no members the friends come back unchecked. For
        // example, friends 1, 2 and 3 with member 2 leave only user 2 checked; break stops at the
        // first matching member.
        List<User> users1 = listBaseEntity1.getResult();
        List<User> users2 = listBaseEntity2.getResult();
        if (null == users1) {
            return new ArrayList<>();
        }
        if (null == users2) {
            return users1;
        }
        for (User user : users1) {
            for (User user2 : users2) {
                if (user2.getId().equals(user.getId())) {
                    user.setCheck(true);
                    break;
                }
            }
        }

        return users1;
    }

    private List<SortModel> sortVips(List<User> users) {

        if (null != users) {
            for (User user : users) {
            }

            // Keeps only users whose sysFlag is false, so system accounts never appear in the
            // list.
            List<User> newUserList = new ArrayList<>();
            for (User user : users) {
                if (!user.isSysFlag()) {
                    newUserList.add(user);
                }
            }
            // PinyinSortUtil builds the sort models, and the list is then sorted again with
            // PinyinComparator.
            List<SortModel> sortModels1 = PinyinSortUtil.sort(newUserList);
            Collections.sort(sortModels1, new PinyinComparator());

            return sortModels1;
        }
        return null;
    }

    public void save() {
        // A null or empty tag name stops the save with a toast.
        if (null == tagName.getValue() || tagName.getValue().isEmpty()) {
            ToastUtil.INSTANCE.toast("请输入标签名字");
            return;
        }

        if (null == mSorts.getValue() || mSorts.getValue().size() == 0) {
            ToastUtil.INSTANCE.toast("请选择标签用户");
            return;
        }

        // Each checked id is followed by a comma, so checking users 4 and 7 gives "4,7,"; an empty
        // builder means nobody is checked.
        StringBuilder stringBuilder = new StringBuilder();
        for (SortModel sortModel : mSorts.getValue()) {
            if (sortModel.getUser().isCheck()) {
                stringBuilder.append(sortModel.getUser().getId());
                stringBuilder.append(",");
            }
        }

        if (stringBuilder.toString().isEmpty()) {
            ToastUtil.INSTANCE.toast("请选择标签用户");
            return;
        }

        // The progress dialog opens here and is closed in both the success and the error callback.
        dialog.postValue(true);
        RemoteDataSource.INSTANCE.saveTag(String.valueOf(tag.getId()), tagName.getValue(), stringBuilder.toString())
                .subscribe(new HttpSubscriber<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                        dialog.postValue(false);

                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        // On a failed save, pageState is set to 2 and the error message is stored
                        // for the page to show.
                        page.pageState.postValue(2);
                        page.errorMsg.postValue(responseThrowable.message);
                        dialog.postValue(false);
                    }
                });
    }
}
