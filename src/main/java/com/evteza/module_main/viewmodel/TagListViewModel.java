/*
 * Loads the tags of the current login user from the remote source and publishes a page state plus
 * the tag list through LiveData. A sticky "saveTagSuc" event delivered on the main thread runs the
 * same load again, and getUseEventBus returns true to opt into that event delivery.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.service.Tag;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TagListViewModel extends BaseSwipeViewModel {

    /**
     * Holds the last successfully fetched list, which may be null or empty; a failed request
     * leaves the previous value in place.
     */
    public final MyLiveData<List<Tag>> mData = new MyLiveData<>();

    @Override
    public void initData() {
        getTagList();
    }

    /**
     * With no logged-in user nothing is requested and the page state is left as it was. Otherwise
     * state 4 is posted before the request, and the response replaces it with 0, 1 or 2.
     */
    private void getTagList() {
        User user = UserManager.INSTANCE.getCurrentLoginUser();
        if (user != null) {
            page.pageState.postValue(4);
            RemoteDataSource.INSTANCE.listTag(String.valueOf(user.getId()))
                    .subscribe(new HttpSubscriber<BaseEntity<List<Tag>>>() {
                        @Override
                        protected void onSuccess(BaseEntity<List<Tag>> t) {
                            List<Tag> tags = t.getResult();
                            // A null result and an empty list are treated alike and both give
                            // state 1, while any non-empty list gives 0. The result is posted to
                            // mData in every case, even when it is null.
                            if (tags == null || tags.size() == 0) {
                                page.pageState.postValue(1);
                            } else {
                                page.pageState.postValue(0);
                            }
                            mData.postValue(tags);
                        }

                        @Override
                        protected void onError(ExceptionHandle.ResponseThrowable ex) {
                            // Only the page state changes on error, so observers of mData keep
                            // seeing the earlier list.
                            page.pageState.postValue(2);
                        }
                    });
        }

    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Both swipe hooks are empty, so a pull gesture does not fetch anything; reloads come only
     * from initData or from the event below.
     */
    @Override
    protected void onLoadMore() {

    }

    @Override
    protected void onRefresh() {

    }

    public void go2addTag() {
        starter.start("/main/AddTagFragment");
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessage(CommonEvent event) {
        // Any event whose tag is not "saveTagSuc" is ignored.
        if (event.getTag().equals("saveTagSuc")) {
            getTagList();
        }
    }
}
