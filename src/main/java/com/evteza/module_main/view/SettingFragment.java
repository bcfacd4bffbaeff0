/*
 * Settings screen whose layout binds straight to this fragment, where each public ReplyCommand
 * field is a click action. Each action opens another routed fragment, opens a web page, checks for
 * an app update or asks to log out. go2Web builds web pages by appending a MapSort query string to
 * Domain's base URL, then opens WebFragment with the toolbar shown. The update check runs through
 * RemoteDataSource behind a progress dialog. showUpdateDialog then shows a toast, a dismissible
 * dialog or a non-dismissible forced dialog, depending on the returned InitData.
 */
package com.evteza.module_main.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.model.InitData;
import com.evteza.lib_common.model.datasource.RemoteDataSource;
import com.evteza.lib_common.util.AppUtil;
import com.evteza.lib_common.util.DeviceUtils;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentSettingBinding;
import com.evteza.module_main.support.ImHelper;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置界面
 */
@Route(path = "/main/SettingFragment")
public class SettingFragment extends ToolbarFragment {


    /**
     * Read once when the fragment is constructed, from the application instance, so it does not
     * need the fragment to be attached.
     */
    public final ObservableField<String> currentVersion = new ObservableField<>(DeviceUtils.getVersionName(BaseApplication.getInstance()));

    public final ReplyCommand safeCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            start("/main/SafeFragment");
        }
    });
    //通用设置

    public final ReplyCommand updateCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // The ProgressSubscriber shows a loading dialog with the given text over _mActivity
            // while the request runs, and only a delivered result reaches showUpdateDialog.
            RemoteDataSource
                    .INSTANCE
                    .checkVersion()
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<InitData>() {
                        @Override
                        public void onNext(InitData o, LoadingDialog dialog) {
                            showUpdateDialog(o);
                        }
                    }, _mActivity, true, "正在检查更新..."));
        }
    });

    private void go2Web(String url) {
        // Starts from an empty map, so every parameter comes from MapSort.getSortWebMap. The loop
        // writes them as key=value& pairs and skips empty keys.
        Map<String, Object> params = MapSort.getSortWebMap(new HashMap<>());
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        for (String key : params.keySet()) {
            if (!StringUtils.isEmpty(key)) {
                sb.append(key);
                sb.append("=");
                sb.append(params.get(key));
                sb.append("&");
            }
        }
        // Drops the last character: for a=1 and b=2 the builder holds ?a=1&b=2& and becomes
        // ?a=1&b=2, while with no usable keys it removes the lone ? and the URL gets no query
        // string.
        sb.deleteCharAt(sb.length() - 1);
        // No separator is inserted between the base URL and the path, so any slash between them
        // has to come from one of the two strings.
        String newsUrl = Domain.getBaseUrl() + url + sb.toString();
        Bundle bundle = new Bundle();
        bundle.putString("url", newsUrl);
        bundle.putBoolean("isShowToolbar",true);
        start("/main/WebFragment", bundle);
    }

    private void showUpdateDialog(final InitData initData) {
        String apkUrl = initData.getUrl();
        boolean isForceUpgrade = initData.isForceUpgrade();
        // When a new version exists, a dialog is shown, chosen by the force flag; otherwise the
        // user only gets a toast.
        if (initData.isHasNewVersion()) {//check new version
            if (isForceUpgrade) {
                forceUpdate(initData, apkUrl);
            } else {
                normalUpdate(initData, apkUrl);
            }
        } else {
            ToastUtil.INSTANCE.toast("客户端已经是最新版本");
        }
    }

    /**
     * Dismissible prompt: the negative button, the back key and an outside touch all close it, and
     * only the positive button installs through AppUtil.installApp.
     */
    private void normalUpdate(final InitData initData, final String apkUrl) {
        new MaterialDialog.Builder(_mActivity)
                .title("发现新版本 (" + initData.getNewVersion() + ") ")
                .content("当前版本:(" + DeviceUtils.getVersionName(BaseApplication.getInstance()) + ")\n" + initData.getContent())
                .positiveText("立即升级")
                .negativeText("暂不升级")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AppUtil.installApp(_mActivity, initData.isBrowerUpgrade(), apkUrl);
                    }
                })
                .autoDismiss(true)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .show();
    }

    /**
     * Forced prompt: there is no negative button, and cancelable and canceledOnTouchOutside are
     * false. The only action offered is the upgrade button, which calls installAppForce rather
     * than installApp.
     */
    private void forceUpdate(final InitData initData, final String apkUrl) {
        new MaterialDialog.Builder(_mActivity)
                .title("发现新版本 (" + initData.getNewVersion() + ") ")
                .content("当前版本:(" + DeviceUtils.getVersionName(BaseApplication.getInstance()) + ")\n" + initData.getContent())
                .positiveText("立即升级")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        AppUtil.installAppForce(_mActivity, initData.isBrowerUpgrade(), apkUrl);
                    }
                })
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .show();
    }

    public ReplyCommand appPrivacyCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            go2Web("pages/agree");
        }
    });

    public ReplyCommand aboutCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            go2Web("sys/about/1");
        }
    });
    public ReplyCommand healthAuthCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            go2Web("manager/auth/index/1");
        }
    });

    public ReplyCommand helpCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            start("/main/ReplyFragment");
        }
    });

    //消息提醒
    public final ReplyCommand newMsgNotifyCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
        }
    });
    //账户与安全
    public final ReplyCommand privacyCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            start("/main/PrivacyFragment");
        }
    });

    //通用设置
    public final ReplyCommand commonSetting = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            start("/main/FontResizeFragment");
        }
    });
    public final ReplyCommand dontDistrubCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
        }
    });

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("设置");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding's viewModel variable is this fragment itself, which is how the layout
        // reaches the public ReplyCommand fields and currentVersion.
        MainFragmentSettingBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_setting, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }


    //退出登录
    public final ReplyCommand loginoutCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            loginOut(_mActivity);
        }
    });

    /**
     * Static and takes any Context rather than this fragment. Nothing happens until the user
     * presses the positive button of the confirmation dialog.
     */
    static void loginOut(Context context) {
        new MaterialDialog.Builder(context)
                .title("提示")
                .content("确定退出登录？")
                .positiveText("确定")
                .negativeText("取消")
                .canceledOnTouchOutside(true)
                .cancelable(true)
                .autoDismiss(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // On confirm, the IM session is logged out first. A newLogin CommonEvent
                        // carrying true is then posted on the default EventBus for subscribers
                        // elsewhere to react to.
                        ImHelper.getInstance().logout(true, null);
                        EventBus.getDefault().post(new CommonEvent<>("newLogin", true));
                    }
                }).show();
    }

}
