/*
 * Container screen for system messages whose layout is inflated without binding any variables. It
 * reacts to CommonEvent posts on the main thread by starting routed fragments. Both the toolbar's
 * left button and the back press finish the hosting activity instead of popping a fragment.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentSubConversationParentBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubConversationParentFragment extends ToolbarFragment {
    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MainFragmentSubConversationParentBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_sub_conversation_parent, container, false);
        return binding.getRoot();
    }

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("系统消息")
                .leftButtonClickListener(new Builder.LeftButtonClickListener() {
                    @Override
                    public void onClick(View view) {
                        _mActivity.finish();
                    }
                });
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent msg) {
        // The first two tags are matched by exact, case-sensitive comparison, while the welcome
        // check ignores case.
        if (msg.getTag().equals("Go_To_FriendRequestFragment")) {
            start("/main/FriendRequestFragment");
        } else if (msg.getTag().equals("Go_To_UserInfoFragment")) {
            Bundle bundle = new Bundle();
            // For this tag the event message must be a User, and its id is passed as a string
            // under the user key.
            bundle.putString("user", String.valueOf(((User) msg.getMessage()).getId()));
            start("/main/UserInfoFragment", bundle);
        } else if (msg.getTag().equalsIgnoreCase("welcome")) {
            User buddy = (User) msg.getMessage();
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Returning true marks the back press as handled after the activity is finished.
        _mActivity.finish();
        return true;
    }
}
