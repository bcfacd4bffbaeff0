/*
 * Login screen that inflates its layout through data binding and, once the enter animation ends,
 * builds a LoginViewModel, a saved-accounts dropdown and the logo. Saved accounts come from
 * UserManager, sorted newest login first, and the dropdown's click handlers edit that same list
 * while switching or deleting accounts. A privacy-consent dialog is created until the
 * "privacyConfirm" flag in the "login" SharedPreferences is set, and several visibility callbacks
 * show it again while consent is still missing. Tapping the agreement link hides the dialog and
 * opens a web page on the parent fragment's stack, or on this one when there is no parent.
 */
package com.evteza.module_login.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.constants.HawkConstant;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.InitData;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.module_login.R;
import com.evteza.module_login.databinding.LoginFragmentLoginBinding;
import com.evteza.module_login.view.widget.SlideFromTopPopup;
import com.evteza.module_login.viewmodel.LoginViewModel;
import com.ls.fw.cateye.im.client.RLog;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import razerdp.basepopup.BasePopupWindow;

/**
 * 登录输入账户密码界面
 */
@Route(path = "/login/LoginFragment")
public class LoginFragment extends BaseFragment {
    public static final String TAG = "LoginFragment";

    /**
     * Created in onEnterAnimationEnd, so it is null before the enter animation has finished.
     */
    private LoginViewModel mViewModel;
    public ObservableField<String> mTitle = new ObservableField<>();

    private SlideFromTopPopup mSlideFromTopPopup;
    private LoginFragmentLoginBinding mBinding;

    /**
     * Created only while consent has not been given; it stays null otherwise, which is what the
     * visibility callbacks test.
     */
    private PrivacyDialog privacyDialog;
    /**
     * Assigned before initPopView runs, so whenever privacyDialog is non-null this is already set
     * and the callbacks can read it.
     */
    private SharedPreferences sp;

    @Override
    protected View initBinding(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.login_fragment_login, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        sp = _mActivity.getSharedPreferences("login", Context.MODE_PRIVATE);
        // Arguments override saved state, and only the exact string "false" turns the account
        // history off; any other value leaves it on.
        String useHistory = null;
        if (savedInstanceState != null) {
            useHistory = savedInstanceState.getString("useHistory");
        }
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("useHistory")) {
            useHistory = bundle.getString("useHistory");
        }
        mViewModel = new LoginViewModel(!StringUtils.equals(useHistory, "false"), this, mBinding);
        mBinding.setViewModel(mViewModel);
        // Must run after sp is assigned, because it ends by calling initPrivacyDialog, which reads
        // sp.
        initPopView();
        initLogo();
    }

    private void initLogo() {
        // The logo URL comes from init data cached in Hawk; if that data or its URL is missing,
        // the layout's own icon stays.
        InitData initData = Hawk.get(HawkConstant.INIT_DATA);
        if (initData != null) {
            String logoUrl = initData.getLoginImageUrl();
            if (!StringUtils.isEmpty(logoUrl)) {
                // Glide failures are logged and reported to Bugly, and a failure while reporting
                // is swallowed so the screen still opens.
                try {
                    Glide.with(this).load(logoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) mBinding.getRoot().findViewById(R.id.icon));
                } catch (Exception e) {
                    RLog.e(TAG, e.getMessage(), e);
                    try {
                        CrashReport.postCatchedException(e);
                    } catch (Exception ignored) {

                    }
                }
            }
        }

    }

    @Override
    public int getWindowBackgroundColor(){
        return R.color.windowBackground;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-shows the consent dialog each time the fragment resumes until the user agrees; hiding
        // it for the web page does not count as consent.
        if (privacyDialog != null && !sp.getBoolean("privacyConfirm", false)) {
            privacyDialog.show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            // Same consent check as onResume, run when the fragment becomes visible through its
            // user-visible hint.
            if (privacyDialog != null && !sp.getBoolean("privacyConfirm", false)) {
                privacyDialog.show();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden) {
            // Same check when a hidden fragment is shown again.
            if (privacyDialog != null && !sp.getBoolean("privacyConfirm", false)) {
                privacyDialog.show();
            }
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Same check on Fragmentation's visible callback.
        if (privacyDialog != null && !sp.getBoolean("privacyConfirm", false)) {
            privacyDialog.show();
        }
    }

    @SuppressLint("CheckResult")
    private void initPopView() {
        // fromIterable without a scheduler runs synchronously, so the popup is fully set up before
        // initPrivacyDialog below is called.
        Observable.fromIterable(UserManager.INSTANCE.getLoginUsers())
                .toSortedList(new Comparator<User>() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @Override
                    public int compare(User user1, User user2) {
                        // Arguments are reversed to give descending order: login times 100, 300,
                        // 200 become 300, 200, 100.
                        return Long.compare(user2.getLoginTime(), user1.getLoginTime());
                    }
                })
                .subscribe(new Consumer<List<User>>() {
                    @Override
                    public void accept(final List<User> users) throws Exception {
                        // The handlers below remove entries from this users list and then refresh
                        // the popup's adapter.
                        mSlideFromTopPopup = new SlideFromTopPopup(_mActivity,users);
                        mSlideFromTopPopup.setNeedPopupFade(false);
                        mSlideFromTopPopup.setDismissWhenTouchOutside(true);
                        mSlideFromTopPopup.setBlurBackgroundEnable(false);
                        mSlideFromTopPopup.setOnChildClickListener(new SlideFromTopPopup.OnChildClickListener() {
                            @Override
                            public void onClick(View childView, int position) {
                                // Only the right-hand icon deletes an account; other child views
                                // are ignored.
                                if(childView.getId()==R.id.right_icon) {
                                    if (users.get(position).getId().toString().equalsIgnoreCase(UserManager.INSTANCE.getCurrentUser().getId().toString())){  //当前登录用户
                                        // The entry is read at position before it is removed, so
                                        // deleting from UserManager must come before users.remove.
                                        UserManager.INSTANCE.deleteLoginUser(users.get(position));
                                        users.remove(position);
                                        mSlideFromTopPopup.getAdapter().notifyDataSetChanged();
                                        // Because the list is sorted, index 0 is the most recent
                                        // remaining login. It becomes the current user, and its
                                        // password is filled in only when it was remembered.
                                        if (users.size()>0){
                                            UserManager.INSTANCE.setCurrentUser(users.get(0));
                                            User user = users.get(0);
                                            mViewModel.replaceAccount.execute(user);
                                            mBinding.usernameEdit.setText(user.getLoginName());
                                            if(user.isRememberPwd()){
                                                mBinding.passwordEdit.setText(user.getPwd());
                                            }else {
                                                mBinding.passwordEdit.setText("");
                                            }
                                            mViewModel.mIsSavePwd.set(user.isRememberPwd());
                                        }else {
                                            // No accounts remain, so the current user is cleared,
                                            // the popup closes and both fields are emptied.
                                            UserManager.INSTANCE.setCurrentUser(null);
                                            mSlideFromTopPopup.dismiss();
                                            mViewModel.replaceAccount.execute(null);
                                            mBinding.usernameEdit.setText("");
                                            mBinding.passwordEdit.setText("");
                                        }
                                    }else { //非当前登录用户
                                        // Deleting another account leaves the current user and the
                                        // fields unchanged.
                                        UserManager.INSTANCE.deleteLoginUser(users.get(position));
                                        users.remove(position);
                                        mSlideFromTopPopup.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }
                        });

                        mSlideFromTopPopup.setmOnItemClickListener(new SlideFromTopPopup.onItemClickListener() {
                            @Override
                            public void onClick(View view, int position) {
                                // Tapping a row closes the dropdown and passes that user to the
                                // view model's replaceAccount command.
                                mSlideFromTopPopup.dismiss();
                                mViewModel.replaceAccount.execute(users.get(position));
                            }
                        });
                        mSlideFromTopPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        });

                        mBinding.moreAccount.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Toggles the dropdown anchored under the username row; it only
                                // opens when at least one saved account exists.
                                if (mSlideFromTopPopup.isShowing()) { mSlideFromTopPopup.dismiss();
                                } else { if (users.size() > 0) { mSlideFromTopPopup.showPopupWindow(mBinding.usernameLayout); } }
                            }
                        });
                    }
                });
        initPrivacyDialog();
    }

    private void initPrivacyDialog() {
        // Once consent is stored no dialog is created, so privacyDialog stays null and none of the
        // callbacks show it.
        if (!sp.getBoolean("privacyConfirm", false)) {
            showPrivacyDialog(_mActivity);

        }
    }

    @SuppressLint("ResourceAsColor")
    private void showPrivacyDialog(Context context) {
        String contents = "在使用爱体服务前，请您认真阅读并了解《用户协议和隐私政策》，点击“同意”，表示您已阅读并同意全部条款。";
        String hit = "《用户协议和隐私政策》";
        // The link span starts at the first "《" and spans the length of hit, 11 characters, so it
        // covers exactly the bracketed title.
        int start = contents.indexOf("《");
        int end = hit.length();
        TextClick click = new TextClick();
        SpannableStringBuilder span = new SpannableStringBuilder(contents);
                //修改字体范围颜色
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")), start, start + end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                //点击相应的字体范围
        span.setSpan(click,start,start+end,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        String hit2 = "不同意并退出APP>>";
        int end2 = hit2.length();
        SpannableStringBuilder span2 = new SpannableStringBuilder(hit2);

        // The whole cancel label gets the link color; it has no click span of its own.
        span2.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")),0,end2,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        privacyDialog = new PrivacyDialog(context, "用户协议和隐私条款提示", span, "同意", span2);
        // The span needs the dialog so that it can hide it before opening the agreement page.
        click.setPrivacyDialog(privacyDialog);
        privacyDialog.show();
        // Not cancelable, so back or outside touches cannot skip the choice.
        privacyDialog.setCancelable(false);
        privacyDialog.setClickListener(new PrivacyDialog.ClickInterface() {
            @Override
            public void doCofirm() {
                // commit writes synchronously, so the consent flag is saved before any later
                // callback reads it.
                sp.edit().putBoolean("privacyConfirm", true).commit();
                privacyDialog.dismiss();
            }

            @Override
            public void doCancel() {
                privacyDialog.dismiss();
                // Declining ends the whole process instead of leaving the login screen usable.
                System.exit(0);
            }
        });
    }

    /**
     * Clickable span for the agreement title; its dialog must be set before the first click.
     */
    private class TextClick extends ClickableSpan {
        PrivacyDialog privacyDialog;

        public PrivacyDialog getPrivacyDialog() {
            return privacyDialog;
        }

        public void setPrivacyDialog(PrivacyDialog privacyDialog) {
            this.privacyDialog = privacyDialog;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drops the default link underline and repeats the foreground span's color so the
            // title stays uniformly styled.
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#62839A"));
        }

        @Override
        public void onClick(View widget) {
            // hide keeps the dialog object, so the resume and visible callbacks can show it again
            // after returning from the web page.
            privacyDialog.hide();
            go2Web("pages/agree");
        }
    };

    /**
     * Builds "?key=value&..." from the sorted web parameters, skipping empty keys. The last
     * character is then removed, so {a=1, b=2} gives "?a=1&b=2" and an empty map leaves no query
     * at all.
     */
    private void go2Web(String url) {
        Map<String, Object> m = MapSort.getSortWebMap(new HashMap<>());
        StringBuilder a = new StringBuilder();
        a.append("?");
        for (String key : m.keySet()) {
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            a.append(key);
            a.append("=");
            a.append(m.get(key));
            a.append("&");
        }
        a.deleteCharAt(a.length() - 1);
        // Relative paths such as "pages/agree" get the base URL prepended, while absolute http or
        // https URLs are used as they are.
        url = url.startsWith("http://") || url.startsWith("https://") ? url : Domain.getBaseUrl() + url;
        // The web page is pushed on the parent's stack when there is one, otherwise on this
        // fragment's own stack.
        SupportFragment parentFragment = ((SupportFragment) getParentFragment());
        if (parentFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", String.format("%s%s", url, a.toString()));
            bundle.putBoolean("isShowToolbar", true);
            parentFragment.start("/main/WebFragment", bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", String.format("%s%s", url, a.toString()));
            bundle.putBoolean("isShowToolbar", true);
            start("/main/WebFragment", bundle);
        }
    }


}
