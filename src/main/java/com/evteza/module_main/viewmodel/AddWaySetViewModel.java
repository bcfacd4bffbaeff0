/*
 * Holds four boolean switches, findmeNum, findmePhone, findmeEmail and findmeQr, filled from the
 * remote privacyFind response and sent back together by privacySave2(). The screen binds to these
 * live data fields: initData() fills them and privacySave2() reads their current values with
 * getValue.
 */
package com.evteza.module_main.viewmodel;

import com.evteza.lib_common.base.BaseSwipeViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.google.gson.JsonObject;

public class AddWaySetViewModel extends BaseSwipeViewModel {
    private static final String TAG = "AddWaySetViewModel";

    public final MyLiveData<Boolean> findmeNum = new MyLiveData<>();
    public final MyLiveData<Boolean> findmePhone = new MyLiveData<>();
    public final MyLiveData<Boolean> findmeEmail = new MyLiveData<>();
    public final MyLiveData<Boolean> findmeQr = new MyLiveData<>();
    @Override
    public void initData() {
        // Page state 0 is posted before the request, and neither callback changes it afterwards.
        page.pageState.postValue(0);
        RemoteDataSource.INSTANCE.privacyFind()
                .subscribe(new HttpSubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject jsonObject) {
                        // Each switch is set only when its key holds a non-null JSON value, so a
                        // JSON null leaves that switch as it was.
                        if (jsonObject != null) {
                            if (!jsonObject.get("findmeNum").isJsonNull()) {
                                boolean checkBox1 = jsonObject.get("findmeNum").getAsBoolean();
                                findmeNum.postValue(checkBox1);
                            }
                            if (!jsonObject.get("findmePhone").isJsonNull()) {
                                boolean checkBox2 = jsonObject.get("findmePhone").getAsBoolean();
                                findmePhone.postValue(checkBox2);
                            }
                            if (!jsonObject.get("findmeEmail").isJsonNull()) {
                                boolean checkBox3 = jsonObject.get("findmeEmail").getAsBoolean();
                                findmeEmail.postValue(checkBox3);
                            }
                            if (!jsonObject.get("findmeQr").isJsonNull()) {
                                boolean checkBox4 = jsonObject.get("findmeQr").getAsBoolean();
                                findmeQr.postValue(checkBox4);
                            }
                        }
                    }
                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {

                    }
                });
    }

    /**
     * Sends the four current values in the fixed order findmeNum, findmePhone, findmeEmail,
     * findmeQr; neither success nor failure is acted on.
     */
    public void privacySave2(){
        RemoteDataSource.INSTANCE.privacySave2(findmeNum.getValue(), findmePhone.getValue(),
                findmeEmail.getValue(), findmeQr.getValue()).subscribe(new HttpSubscriber<BaseEntity>() {

            @Override
            protected void onError(ExceptionHandle.ResponseThrowable throwable) {
            }

            @Override
            protected void onSuccess(BaseEntity baseEntity) {
            }


        });

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onLoadMore() {

    }


}
