/*
 * Scans QR codes with a camera view whose delegate is this fragment. After the enter animation it
 * asks for camera and storage permission and starts preview and recognition; onStart restarts them
 * on each return, and onStop and onDestroy release them. A decoded text with an "=" is sent to the
 * server as a user code. A success opens that user's page, a failed lookup on a web address opens
 * it with ACTION_VIEW, and anything else gets a toast. The opened flag stops repeated scans from
 * handling the same result again.
 */
package com.evteza.module_main.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentQrcodeScanBinding;
import com.evteza.module_main.model.Code;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.functions.Consumer;

@Route(path = "/main/QRCodeScanFragment")
public class QRCodeScanFragment extends ToolbarFragment implements QRCodeView.Delegate{

    private MainFragmentQrcodeScanBinding mBinding;

    private static final String TAG = QRCodeScanFragment.class.getSimpleName();

    /**
     * Set once a scanned code resolves to a user and navigation starts. It blocks further handling
     * until onStart clears it when this screen is shown again.
     */
    private boolean opened = false;


    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("二维码扫描");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_qrcode_scan, container, false);
        mBinding.setViewModel(this);
        mBinding.zbarview.setDelegate(this);
        return mBinding.getRoot();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);


        // The emitted value is true only when every requested permission is granted; any refusal
        // shows the toast instead.
        RxPermissions rxPermissions = new RxPermissions(getActivity());

        // 从相机中找到二维码
        rxPermissions.request(Manifest.permission.CAMERA
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        if(aBoolean){
                            mBinding.zbarview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
                            mBinding.zbarview.showScanRect(); // 显示扫描框

                            // Starts recognition; decoded text arrives in onScanQRCodeSuccess
                            // through the delegate set in initBinding.
                            mBinding.zbarview.startSpot();

                        }else {
                            ToastUtil.INSTANCE.toast("扫描二维码需要打开相机和散光灯的权限");
                        }
                    }
                });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Cleared on each start, so that coming back from the user page allows scanning again.
        opened = false;
        mBinding.zbarview.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mBinding.zbarview.showScanRect(); // 显示扫描框

        mBinding.zbarview.startSpot();
    }

    @Override
    public void onStop() {
        // The camera is released while the screen is hidden, and onStart reopens it.
        mBinding.zbarview.stopCamera();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mBinding.zbarview.onDestroy();
        super.onDestroy();
    }

    /**
     * 振动
     */
    private boolean vibrate(){
        // Vibrates for 200 ms. Returns false only if vibrate throws, and true when no vibrator
        // service is available.
        Vibrator vibrator= (Vibrator)getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        if(vibrator != null){
            try {
                vibrator.vibrate(200);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onScanQRCodeSuccess(String result) {

        if(opened){
            return;
        }
        vibrate();
        if(StringUtils.isEmpty(result)){
            ToastUtil.INSTANCE.toast("不能识别的二维码!");
            return;
        }
        // Only text that contains "=" is looked up, and the code is everything after the first
        // "=". For example "p?u=42" sends "42", "a=b=c" sends "b=c", and a trailing "=" sends an
        // empty code. Text without "=" gets the toast, even a web address.
        int index = result.indexOf("=");
        if(index > -1){

            // Recognition is restarted before the lookup, so scanning continues while the request
            // runs.
            mBinding.zbarview.startSpot();      //开启识别
            final String userCode = result.substring(index+1,result.length());
            RemoteDataSource.INSTANCE.getUserIdByCode(userCode)
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEntity>(new SubscriberOnNextListener<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity baseEntity, LoadingDialog pd) {
                            // Checked again because repeated scans can leave several lookups in
                            // flight before the first success sets the flag.
                            if (opened) {
                                return;
                            }
                            if (baseEntity.isSuccess()) {

                                opened = true;
                                // The result's string form is parsed as JSON into Code to read the
                                // user id.
                                Code code = new Gson().fromJson(baseEntity.getResult().toString(), Code.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("user", String.valueOf(code.getUserId()));
                                start("/main/UserInfoFragment",bundle);

                            }else if(result.indexOf("http:") == 0 || result.indexOf("https:") == 0){
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(result));
                                intent.setAction(Intent.ACTION_VIEW);
                                startActivity(intent);

                            }else{
                                ToastUtil.INSTANCE.toast("不能识别的二维码!");
                            }
                            Log.d(TAG, "scanQRCode called with: baseEntity = [" + baseEntity + "], pd = [" + pd + "]");
                        }
                    }, _mActivity, true, "正在加载数据..."));


        }else {

            ToastUtil.INSTANCE.toast("不能识别的二维码!");
        }


    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.INSTANCE.toast("打开相机出错...");
    }

}
