/*
 * Loads the signed-in user's profile from the server into bindable fields, lets the view edit
 * them, and sends the whole set back in one update. getUser fills every field on success and then
 * fires changeNameEdit. The show methods push the current field value through a one-shot event so
 * the view can open its dialog with that value selected. update reads all fields at call time, so
 * whatever the view has written into them is what gets sent. When avatarIsChanged is true, the
 * picture at headUri is compressed and uploaded first, and the profile update runs only after that
 * upload emits.
 */
package com.evteza.module_main.viewmodel;

import android.net.Uri;
import android.os.Bundle;

import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.event.SingleLiveEvent;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.TimeUtil;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.lib_common.util.UriUtils;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.constants.MaritalStatus_Type;
import com.evteza.module_main.support.constants.Occupation_Type;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;

public class EditProfileViewModel extends BaseViewModel {
    /**
     * Holds the last user the server returned; it is assigned only when the result is non-null and
     * otherwise keeps its earlier value.
     */
    private User mUser;
    public final MyLiveData<String> headUrl = new MyLiveData<>();
    public final MyLiveData<String> nickName = new MyLiveData<>();
    public final MyLiveData<String> name = new MyLiveData<>();
    public final MyLiveData<String> sex = new MyLiveData<>();
    public final MyLiveData<String> area = new MyLiveData<>();
    public final MyLiveData<String> sign = new MyLiveData<>();

    public final MyLiveData<String> address = new MyLiveData<>();
    public final MyLiveData<String> postAddress = new MyLiveData<>();
    public final MyLiveData<String> tuijianrenNum = new MyLiveData<>();

    /**
     * Filled by parsing the server's date-time text; update sends it back as a date only, in
     * yyyy-MM-dd form, or as an empty string when unset.
     */
    public final MyLiveData<Date> birthday = new MyLiveData<>();
    /**
     * Matched from the server's status name via getByName; update sends both its code and its
     * name, or two empty strings when the field is null.
     */
    public final MyLiveData<MaritalStatus_Type> hunyin = new MyLiveData<>();//婚姻状态
    public final MyLiveData<Occupation_Type> zhiye = new MyLiveData<>();//职业

    /**
     * These one-shot events carry the field's current value so the dialog or picker can open with
     * it selected.
     */
    public final SingleLiveEvent<String> showSexDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<MaritalStatus_Type> showHunyinDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent<Occupation_Type> showZhiYeDialog = new SingleLiveEvent<>();
    public final SingleLiveEvent openPhotoAlbum = new SingleLiveEvent<>();
    public final SingleLiveEvent<Date> showBirthDayPicker = new SingleLiveEvent<>();
    public final SingleLiveEvent<Void> changeNameEdit = new SingleLiveEvent<>();


    /**
     * Written by the view after a picture is picked. update needs headUri to be non-null whenever
     * this flag is true, because Observable.just rejects a null item.
     */
    public boolean avatarIsChanged = false;
    public Uri headUri;
    private SupportFragment mFragment;

    public EditProfileViewModel() {
    }

    /**
     * Stores the fragment whose activity update hands to ProgressSubscriber for its progress
     * display; update needs this constructor to have been used.
     */
    public EditProfileViewModel(SupportFragment fragment) {
        mFragment = fragment;
    }


    @Override
    public void initData() {
        getUser();

    }

    private void getUser() {
        // Nothing loads without fragment arguments: the fields stay empty and the page state is
        // left unchanged.
        if (getArguments()!=null) {
            // State 4 is shown while the request runs; success switches to 0, and failure switches
            // to 2 with the error message.
            page.pageState.postValue(4);
            RemoteDataSource.INSTANCE.getCurrentUser().subscribe(new NewHttpSubscriber<User>() {
                @Override
                protected void onSuccess(BaseEntity<User> baseEntity) {
                    User user = baseEntity.getResult();
                    if (user != null) {
                        mUser = user;
                        headUrl.setValue(mUser.getHeadUrl());
                        nickName.setValue(mUser.getNickName());
                        name.setValue(mUser.getName());

                        sex.setValue(mUser.getSexName());
                        area.setValue(mUser.getArea());
                        sign.setValue(mUser.getSignStr());

                        // Only address is replaced with an empty string when missing; the other
                        // text fields may hold null.
                        address.setValue(mUser.getAddress() == null ? "" : mUser.getAddress());
                        postAddress.setValue(mUser.getPostAddress());
                        tuijianrenNum.setValue(mUser.getRecommendAccount());

                        if (mUser.getBirthday() != null) {
                            // The server's birthday must include the time part. A date-only value
                            // throws ParseException, which is printed, and birthday keeps its
                            // earlier value.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE);
                            Date result = null;
                            try {
                                result = simpleDateFormat.parse(mUser.getBirthday());
                                birthday.setValue(result);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                        if (mUser.getMaritalStatusName() != null) {
                            hunyin.setValue(MaritalStatus_Type.getByName(mUser.getMaritalStatusName()));
                        }

                        if (mUser.getOccupationName() != null) {
                            zhiye.setValue(Occupation_Type.getByName(mUser.getOccupationName()));
                        }
                    }
                    // Runs even when the result is null, so the name editor event fires and the
                    // loading state is cleared either way.
                    initView();
                    page.pageState.postValue(0);

                }

                @Override
                protected void onFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                    page.pageState.postValue(2);
                    page.errorMsg.postValue(responseThrowable.message);
                }


            });
        }
    }


    private void initView() {
        changeNameEdit.call();
    }

    public void update() {
        if (avatarIsChanged) {
            // Runs on the io thread. It resolves the content Uri to a file path, compresses the
            // file synchronously with Luban, and uploads it. It then ignores the upload result and
            // sends the profile update. Only the final response is observed on the main thread. If
            // any earlier step errors, the profile update is not sent.
            Observable.just(headUri)
                    .subscribeOn(Schedulers.io())
                    .map(uri -> new File(UriUtils.getRealFilePath(BaseApplication.getInstance(), uri)))
                    .map(file -> Luban.with(BaseApplication.getInstance())
                            .load(file)
                            .get())
                    .flatMap(file -> RemoteDataSource.INSTANCE.uploadAvatar((File) file))
                    .flatMap(list -> RemoteDataSource.INSTANCE.updateUser(nickName.getValue(),
                            sign.getValue(),
                            postAddress.getValue(),
                            address.getValue(),
                            area.getValue(),
                            sex.getValue(),
                            hunyin.getValue() != null ? hunyin.getValue().getCode() : "",
                            hunyin.getValue() != null ? hunyin.getValue().getName() : "",
                            zhiye.getValue() != null ? zhiye.getValue().getCode() : "",
                            zhiye.getValue() != null ? zhiye.getValue().getName() : "",
                            birthday.getValue() != null ? TimeUtil.parseDate(birthday.getValue().getTime(), "yyyy-MM-dd") : "",
                            name.getValue(),
                            tuijianrenNum.getValue()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressSubscriber<>((r, d) -> {
                        // A status code other than 200 counts as failure even though the call
                        // completed. Success also posts a sticky refresh event, so a subscriber
                        // registered later still receives it.
                        if (r.getStatusCode() == 200) {
                            initView();
                            ToastUtil.INSTANCE.toast("更新成功...");
                            EventBus.getDefault().postSticky(new CommonEvent("Refresh_MeFragment"));

                        } else {
                            ToastUtil.INSTANCE.toast("服务走神了，请稍后再试...");
                        }
                    }, mFragment.getActivity(), "正在更新个人信息..."));
        } else {
            // Same field mapping as the avatar path, but with no scheduler switch here, so the
            // callback runs wherever the returned observable delivers it.
            RemoteDataSource.INSTANCE.updateUser(
                    nickName.getValue(),
                    sign.getValue(),
                    postAddress.getValue(),
                    address.getValue(),
                    area.getValue(),
                    sex.getValue(),
                    hunyin.getValue() != null ? hunyin.getValue().getCode() : "",
                    hunyin.getValue() != null ? hunyin.getValue().getName() : "",
                    zhiye.getValue() != null ? zhiye.getValue().getCode() : "",
                    zhiye.getValue() != null ? zhiye.getValue().getName() : "",
                    birthday.getValue() != null ? TimeUtil.parseDate(birthday.getValue().getTime(), "yyyy-MM-dd") : "",
                    name.getValue(),
                    tuijianrenNum.getValue())
                    .subscribe(new ProgressSubscriber<>((r, d) -> {
                        if (r.getStatusCode() == 200) {
                            initView();
                            ToastUtil.INSTANCE.toast("更新成功...");
                            EventBus.getDefault().postSticky(new CommonEvent("Refresh_MeFragment"));

                        } else {
                            ToastUtil.INSTANCE.toast("服务走神了，请稍后再试...");
                        }
                    }, mFragment.getActivity(), "正在更新个人信息..."));
        }

    }


    public void showSexDialog() {
        showSexDialog.setValue(sex.getValue());
    }

    public void showHunyinDialog() {
        showHunyinDialog.setValue(hunyin.getValue());
    }

    public void showZhiYeDialog() {
        showZhiYeDialog.setValue(zhiye.getValue());
    }

    public void showBirthDayPicker() {
        showBirthDayPicker.setValue(birthday.getValue());
    }

    public void PhotoAlbum() {
        openPhotoAlbum.call();
    }

    public void go2Qrcode() {
        Bundle bundle = new Bundle();
        // Requires a current user in UserManager; its id is passed under the key user to the QR
        // code screen.
        bundle.putLong("user", UserManager.INSTANCE.getCurrentUser().getId());
        starter.start("/main/QRCodeFragment", bundle);
    }
}
