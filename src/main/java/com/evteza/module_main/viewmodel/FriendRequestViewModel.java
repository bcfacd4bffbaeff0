/*
 * Shows incoming friend requests, acts on them one at a time, and runs a live user search.
 * initData loads the request list into items and wires the debounced search box. Accept, reject
 * and delete each post to the server with a different pair of flags. Each then mirrors the
 * decision in the EMClient contact manager and toggles the shared dialog around the call. All
 * three actions work on the same list object held by items and repost it so observers redraw.
 */
package com.evteza.module_main.viewmodel;

import android.annotation.SuppressLint;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.event.SingleLiveEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.hyphenate.chat.EMClient;
import com.kelin.mvvmlight.bindingadapter.edittext.EditDebounce;
import com.ls.fw.cateye.im.client.RLog;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class FriendRequestViewModel extends BaseSwipeViewModel {
    private static final String TAG = "FriendRequestViewModel";
    /**
     * Holds the list the three actions index into; getFriendRequest replaces it, and the actions
     * mutate and repost that same list.
     */
    public final MyLiveData<List<User>> items = new MyLiveData<>();
    public final MyLiveData<List<User>> searchitems = new MyLiveData<>();
    public final MyLiveData<String> searchInput = new MyLiveData<>();
    /**
     * Raised when a search request starts; it is lowered after a result, a reported error or a
     * swallowed failure.
     */
    public final SingleLiveEvent<Boolean> showSearchProgress = new SingleLiveEvent<>();
    /**
     * Emits the search text after 300 ms without further typing; search subscribes to its
     * observer.
     */
    public EditDebounce editDebounce = new EditDebounce(300, TimeUnit.MILLISECONDS);

    @Override
    public void initData() {
        getFriendRequest();
        search();
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }

    /**
     * Uses flags (false, true). Unlike reject and accept, it removes the entry from the list
     * instead of marking it dealt. i must index the list both now and when the response arrives,
     * because the removal reuses it.
     */
    public void deleteRequest(int i) {
        List<User> value = items.getValue();

        if (value != null) {
            dialog.postValue(true);
            User user = value.get(i);
            String userId = String.valueOf(user.getId());
            RemoteDataSource.INSTANCE.dealWithFriendRequest(userId, false, true).subscribe(new HttpSubscriber<BaseEntity<User>>() {
                @Override
                protected void onSuccess(BaseEntity<User> userBaseEntity) {
                    value.remove(i);
                    // postValue works from any thread and reposts the same list object after the
                    // removal.
                    items.postValue(value);
                    try {
                        // A failure in the chat SDK is only logged, so the list change already
                        // made stands and the dialog is still hidden.
                        EMClient.getInstance().contactManager().declineInvitation(userId);
                    } catch (Exception e) {
                        Logger.e("onSuccess() called with: userBaseEntity = [" + userBaseEntity + "]" + e.getMessage());
                    }

                    dialog.postValue(false);
                }

                @Override
                protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    dialog.postValue(false);
                    ToastUtil.INSTANCE.toast(responseThrowable.message);
                }
            });
        }


    }

    /**
     * Uses flags (false, false); the entry stays in the list marked as dealt, so the view can show
     * it as handled.
     */
    public void rejectRequest(int i) {
        List<User> value = items.getValue();

        if (value != null) {
            dialog.postValue(true);
            User user = value.get(i);
            String userId = String.valueOf(user.getId());
            RemoteDataSource.INSTANCE.dealWithFriendRequest(userId, false, false).subscribe(new HttpSubscriber<BaseEntity<User>>() {
                @Override
                protected void onSuccess(BaseEntity<User> baseEntity) {
                    if (baseEntity.getMessage() != null) {
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                    }
                    try {
                        EMClient.getInstance().contactManager().declineInvitation(userId);
                    } catch (Exception e) {
                        RLog.e(TAG, e.getMessage(), e);
                    }
                    user.setDealed(true);
                    items.postValue(value);
                    // Sticky, so a contacts screen that subscribes later still gets the refresh.
                    EventBus.getDefault().postSticky(new CommonEvent("Refresh_ContactsFragment"));

                    dialog.postValue(false);
                }

                @Override
                protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    dialog.postValue(false);
                    ToastUtil.INSTANCE.toast(responseThrowable.message);
                }
            });
        }


    }

    @SuppressLint("CheckResult")
    private void search() {
        // Blank or whitespace-only text is dropped here, so clearing the box leaves the previous
        // results in searchitems.
        editDebounce.getObserver().filter(new Predicate<String>() {
            @Override
            public boolean test(String s) throws Exception {
                return !s.trim().isEmpty();
            }
        }).switchMap(new Function<String, ObservableSource<BaseEntity<List<User>>>>() {
            @SuppressLint("CheckResult")
            @Override
            public ObservableSource<BaseEntity<List<User>>> apply(String key) throws Exception {
                // Raised inside switchMap, so it fires once for each key that passes the debounce
                // and the filter.
                showSearchProgress.postValue(true);
                return RemoteDataSource.INSTANCE.findUser(key)
                        .onErrorResumeNext(new Function<Throwable, ObservableSource<BaseEntity<List<User>>>>() {
                            @Override
                            public ObservableSource<BaseEntity<List<User>>> apply(Throwable throwable) throws Exception {
                                ToastUtil.INSTANCE.toast(ExceptionHandle.handleException(throwable).message);
                                showSearchProgress.postValue(false);
                                return Observable.empty();
                            }
                        });
            }
        }).subscribe(new HttpSubscriber<BaseEntity<List<User>>>() {
            @Override
            protected void onSuccess(BaseEntity<List<User>> listBaseEntity) {
                List<User> result = listBaseEntity.getResult();
                // A null result leaves the previous list in place but still lowers the progress
                // flag.
                if (result != null) {
                    searchitems.postValue(result);
                }
                showSearchProgress.postValue(false);

            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                ToastUtil.INSTANCE.toast(responseThrowable.message);
                showSearchProgress.postValue(false);
            }
        });
    }

    /**
     * Uses flags (true, false) and accepts the chat invitation; like reject, it keeps the entry
     * and marks it dealt.
     */
    public void processRequest(int i) {
        List<User> value = items.getValue();

        if (value != null) {
            dialog.postValue(true);
            User user = value.get(i);
            String userId = String.valueOf(user.getId());
            RemoteDataSource.INSTANCE.dealWithFriendRequest(String.valueOf(user.getId()), true, false).subscribe(new HttpSubscriber<BaseEntity<User>>() {
                @Override
                protected void onSuccess(BaseEntity<User> baseEntity) {
                    if (baseEntity.getMessage() != null) {
                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                    }
                    try {
                        EMClient.getInstance().contactManager().acceptInvitation(userId);
                    } catch (Exception e) {
                        RLog.e(TAG, e.getMessage(), e);
                    }
                    user.setDealed(true);
                    items.postValue(value);
                    EventBus.getDefault().postSticky(new CommonEvent("Refresh_ContactsFragment"));

                    dialog.postValue(false);
                }

                @Override
                protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                    dialog.postValue(false);
                    ToastUtil.INSTANCE.toast(responseThrowable.message);
                }
            });
        }

    }

    private void getFriendRequest() {

        // The result is posted as it is, including null; the page state also goes to 0 on failure,
        // with the error shown only in a toast.
        RemoteDataSource.INSTANCE.getFriendRequest().subscribe(new NewHttpSubscriber<List<User>>() {
            @Override
            protected void onSuccess(BaseEntity<List<User>> baseEntity) {
                items.postValue(baseEntity.getResult());
                page.pageState.postValue(0);
            }

            @Override
            protected void onFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                page.pageState.postValue(0);
                ToastUtil.INSTANCE.toast(responseThrowable.message);
            }
        });
    }

    public void go2MobileContact() {
        starter.start("/main/MobileContactListFragment");
    }
}
