package com.evteza.module_main.model;

import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.model.datasource.RemoteDataSource;

import java.util.List;

import io.reactivex.Observable;

/**
 * The numbers of manager requests not dealt with yet, shared by the screens that show the
 * notification bell: notify1Num counts the requests of byMeManagerRequests, notify2Num those of
 * byMeManagerRequests2.
 */
public enum ManagerNum {
    /**
     * Enum singleton, so every screen that shows the bell reads the same two counts.
     */
    INSTANCE;

    public final MyLiveData<Integer> notify1Num = new MyLiveData<>();
    public final MyLiveData<Integer> notify2Num = new MyLiveData<>();

    /**
     * Asks the backend for both request lists and posts the new counts; a failed request leaves
     * its count as it was.
     */
    public void getAllNotify() {
        // The two requests run independently and may finish in either order; each one posts only
        // its own count.
        count(RemoteDataSource.INSTANCE.byMeManagerRequests(), notify1Num);
        count(RemoteDataSource.INSTANCE.byMeManagerRequests2(), notify2Num);
    }

    private static void count(Observable<List<User>> requests, final MyLiveData<Integer> num) {
        requests.subscribe(new HttpSubscriber<List<User>>() {
            @Override
            protected void onSuccess(List<User> users) {
                // list() hands over an empty list for a missing one, so users is never null here
                // and no requests counts as 0.
                int undealt = 0;
                for (User user : users) {
                    if (!user.isDealed()) {
                        undealt++;
                    }
                }
                num.postValue(undealt);
            }

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }
}
