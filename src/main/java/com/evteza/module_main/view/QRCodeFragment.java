/*
 * Shows a user's profile with a QR code that carries that user's avatar as a logo. When the enter
 * animation ends, the fragment fetches the user's details. On success it stores them in mUser,
 * which the layout reads through data binding. A background thread then loads the avatar, and an
 * AsyncTask encodes the logged-in user's qrcode URL into an image that is set on the main thread.
 * The steps run strictly in sequence, because each one starts the next.
 */
package com.evteza.module_main.view;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.DensityUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentQrcodeBinding;
import com.evteza.module_main.model.datasource.RemoteDataSource;

@Route(path = "/main/QRCodeFragment")
public class QRCodeFragment extends ToolbarFragment{

    /**
     * Bound to the layout through setViewModel(this). It is set when the detail request succeeds
     * and is read again off the main thread to get the avatar URL.
     */
    public ObservableField<User> mUser = new ObservableField<>();
    private MainFragmentQrcodeBinding mBinding;

    private static final String TAG = QRCodeFragment.class.getSimpleName();

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("二维码");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_qrcode, container, false);
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // The "user" argument must be a Long. It only selects whose details and avatar are loaded;
        // the encoded content always comes from the logged-in user's qrcode URL.
        final String userId = String.valueOf(((Long) getArguments().get("user")).longValue());
        final String content = UserManager.INSTANCE.getCurrentLoginUser().getQrcodeUrl();
        getUserData(userId,content);

    }

    /**
     * 根据userId查询用户信息
     * @param userId
     * @param content : qrcodeurl 对应的二维码的扫描url
     */
    private void getUserData(String userId, final String content) {

        // bindToLifecycle is composed in so that the subscription ends with the fragment's
        // lifecycle.
        RemoteDataSource.INSTANCE.getUserDetailInfo(userId)
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<BaseEntity<User>>() {

                    @Override
                    protected void onSuccess(BaseEntity<User> baseEntity) {

                        mUser.set(baseEntity.getResult());
                        // QR generation starts only after mUser is set, because the logo step
                        // reads the avatar URL from it.
                        getLogoBitmap(content);
                    }

                    // On failure nothing is drawn and no message is shown.
                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                    }
                });
    }

    private void getLogoBitmap(final String content) {
        // A plain thread is used because Glide's get() blocks the caller until the image is ready
        // or fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Glide不允许在主线程中进行耗时操作
                try {
                    // Requests a 150dp square, center-cropped bitmap, with 150dp converted to
                    // pixels for the screen's density.
                    final Bitmap bitmap = Glide.with(QRCodeFragment.this).load(mUser.get().getHeadUrl()).asBitmap().centerCrop().into(DensityUtils.dip2px(150), DensityUtils.dip2px(150)).get();
                    // 开启异步线程生成带logo的中文二维码
                    createChineseQRCodeWithLogo(bitmap,content);
                } catch (Exception e) {
                    e.printStackTrace();
                    // No avatar (or it can't be had): the code is made without the logo.
                    createChineseQRCodeWithLogo(null, content);
                }
            }
        }).start();
    }


    /**
     * 开启异步线程生成带logo的中文二维码
     */
    @SuppressLint("StaticFieldLeak")
    private void createChineseQRCodeWithLogo(final Bitmap bitmap, final String result) {

        new AsyncTask<Void, Void, Bitmap>() {
            // Encodes off the main thread at 150dp, converted to pixels with the activity, in
            // black, with the avatar bitmap passed in as the logo.
            @Override
            protected Bitmap doInBackground(Void... params) {
                // 传入logo生成带logo的中文二维码
                return QRCodeEncoder.syncEncodeQRCode(result, BGAQRCodeUtil.dp2px(_mActivity, 150), Color.parseColor("#000000"), bitmap);
            }

            // Runs on the main thread, so the ImageView can be updated here.
            @Override
            protected void onPostExecute(Bitmap bitmap) {

                // A null result means encoding failed; the ImageView keeps its previous content
                // and a toast reports it.
                if (bitmap != null) {
                    mBinding.qrcode.setImageBitmap(bitmap);
                } else {
                    ToastUtil.INSTANCE.toast("生成带logo的中文二维码失败");
                }
            }
        }.execute();
    }
}
