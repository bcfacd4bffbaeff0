/*
 * Shows the account-security screen: the current user's bound phone, bound email and
 * security-question status. It also offers commands that route to the binding, question and
 * password screens. initData copies the user from UserManager into the observable fields. It runs
 * after the enter animation and again whenever a CommonEvent tagged "Refresh_SafeFragment"
 * arrives, so another screen can refresh this one after a change.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentSafeBinding;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.functions.Action;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * 账号安全设置
 */
@Route(path = "/main/SafeFragment")
public class SafeFragment extends ToolbarFragment {
    /**
     * Snapshot of the user taken in initData and replaced on each refresh.
     */
    public User currentUser;

    /**
     * Display text for the layout: the real value when it is verified or set, otherwise a
     * placeholder label. The same holds for email and question.
     */
    public ObservableField<String> phone = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();
    public ObservableField<String> question = new ObservableField<>();


    public SafeFragment() {
    }

    @Override
    public ToolbarFragment.Builder configToolbar() {
        return new ToolbarFragment.Builder()
                .leftTitle("账号安全");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept only in a local variable. The layout reaches the fields and commands
        // through the viewModel variable set below.
        MainFragmentSafeBinding mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_safe, container, false);
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        initData();

    }

    private void initData() {
        //获取个人信息
        currentUser = UserManager.INSTANCE.getCurrentUser();
        // The phone number is shown only if it is verified; an unverified number shows the "not
        // bound" label instead of the raw value. Email follows the same rule below.
        if (currentUser.isPhoneChecked()) {
            phone.set(currentUser.getPhone());
        } else {
            phone.set("未绑定");
        }
        if (currentUser.isEmailChecked()) {
            email.set(currentUser.getEmail());
        } else {
            email.set("未绑定");
        }
        // Only the status of the security question is displayed, never the question itself.
        if (currentUser.getHasQuestion()) {
            question.set("已设置");
        } else {
            question.set("未设置");
        }
    }

    /**
     * Opens the binding screen with "tag" set to true. newMsgNotifyCommand opens the same route
     * with "tag" set to false, so that screen tells the two entry points apart by this flag.
     */
    public final ReplyCommand safeCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            Bundle bundle = new Bundle();
            bundle.putBoolean("tag", true);
            start("/main/BindingPhoneOrEmailFragment", bundle);

        }
    });

    public final ReplyCommand newMsgNotifyCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            Bundle bundle = new Bundle();
            bundle.putBoolean("tag", false);
            start("/main/BindingPhoneOrEmailFragment", bundle);
        }
    });


    public final ReplyCommand privacyCommand = new ReplyCommand(new Action() {//隐私问题
        // Reads the user from UserManager at click time rather than the cached currentUser. If a
        // question is already set it opens the answer screen; otherwise it opens the add screen.
        @Override
        public void run() throws Exception {
            //是否有隐私
            if (UserManager.INSTANCE.getCurrentUser().isHasQuestion()) {
                start("/main/AnswerQuestionFragment");

            } else {
                start("/main/AddQuestionFragment");

            }
        }
    });

    public final ReplyCommand dontDistrubCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {

        }
    });

    public final ReplyCommand changePassowordCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            start("/main/ChangePasswordFragment");

        }
    });

    /**
     * Returns true to turn on event-bus handling in the base fragment, which onMessageEvent relies
     * on to receive events.
     */
    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it writes observable fields that are bound to views. Events
     * with any other tag are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        if (event.getTag().equals("Refresh_SafeFragment")) {
            initData();
        }
    }
}
