/*
 * Shows a contact's profile, bound to a UserInfoViewModel built from the fragment arguments.
 * initBinding creates the view model first, then sets up the friend-only toolbar menu, the bottom
 * popup and the horizontal photo strip, all of which read view-model fields; onViewCreated then
 * builds the delete-confirmation dialog and the observer for the message button. The toolbar's
 * more item opens the popup, whose two entries show the remark or delete dialog, and confirming
 * deletion runs the view model's delete command. A sticky CommonEvent reloads the profile, and
 * inside ChatActivity, navigation replaces the chat content area instead of starting a new
 * fragment.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentUserInfoBinding;
import com.evteza.module_main.view.adapter.PhotoAdapter;
import com.evteza.module_main.view.widget.UserInfoPopupWindow;
import com.evteza.module_main.viewmodel.UserInfoViewModel;
import com.orhanobut.logger.Logger;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so it can be created from a path string the same way
 * start() below creates other fragments.
 */
@Route(path = "/main/UserInfoFragment")
public class UserInfoFragment extends ToolbarFragment {
    private UserInfoViewModel mViewModel;
    private MainFragmentUserInfoBinding mBinding;
    private UserInfoPopupWindow mBottomPop;
    public MaterialDialog mRemarkDialog;
    private MaterialDialog mDeleteDialog;

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("详细资料")
                .rightMenuRes(R.menu.main_menu_user_info)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem v) {
                        // Only action_more reacts, and it opens the popup, so initPopupWindow must
                        // have run before the menu can be used.
                        if (v.getItemId() == R.id.action_more) {
                            mBottomPop.showPopupWindow();
                        }
                    }
                });
    }


    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_user_info, container, false);
        // The view model gets this fragment and the raw arguments. It must exist before
        // setViewModel, so the layout bindings resolve, and before the three init calls below,
        // which each read its fields.
        mViewModel = new UserInfoViewModel(this, getArguments());
        mBinding.setViewModel(mViewModel);

        configFriendToolbar();
        initPopupWindow();
        initPhotoRecyclerView();
        return mBinding.getRoot();
    }

    private void initPhotoRecyclerView() {
        RecyclerView recyclerView = mBinding.getRoot().findViewById(R.id.photo_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        // Horizontal orientation lays the photos out as one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        PhotoAdapter photoAdapter = new PhotoAdapter(_mActivity, mViewModel.mPhoto);

        // A tap on the strip outside any photo and a tap on a photo both run communityCommand, so
        // the whole row acts as a single entry point.
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.communityCommand.execute();
            }
        });

        photoAdapter.setOnItemClickListener(new PhotoAdapter.onItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                mViewModel.communityCommand.execute();
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }

    private void initPopupWindow() {

        // The popup's root view holds the remark and delete entries that are wired below.
        mBottomPop = new UserInfoPopupWindow(_mActivity);

        //弹出框设置备注
        mBottomPop.getRootView().findViewById(R.id.remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRemarkDialog is built by the view model once the profile has loaded; the "more"
                // menu that opens this popup is hidden until then.
                mRemarkDialog.show();
                // The popup is dismissed after the dialog is shown, so only the dialog stays on
                // screen.
                mBottomPop.dismiss();
            }
        });
        //弹出框删除
        mBottomPop.getRootView().findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDeleteDialog is built later, in onViewCreated. It exists by the time a user can
                // open the popup and tap this entry.
                mDeleteDialog.show();
                mBottomPop.dismiss();
            }
        });
    }

    private void configFriendToolbar() {
        // Only a contact who is a friend may see the "more" menu (remark and delete). The item
        // keeps its menu-resource default (hidden) until myFriend first changes.
        mViewModel.myFriend.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // The item is looked up again on every change, not cached. The if/else sets
                // visibility both ways, so a contact who stops being a friend loses the menu
                // again.
                MenuItem item = getmToolBar().getMenu().findItem(R.id.action_more);
                if (mViewModel.myFriend.get()) {
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
            }
        });
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initBinding, so mViewModel and mBinding already exist for the dialog and
        // observer setup.
        inflateMenu();
        initRemarkDialog();
        initDeleteDialog();
    }

    private void initDeleteDialog() {
        // The name is read once and fixed into the dialog text. A null name becomes an empty
        // string, so the message then goes straight from the prefix to the comma clause.
        String name = mViewModel.mName.get();
        if (name == null)
            name = "";
        mDeleteDialog = new MaterialDialog.Builder(_mActivity)
                .title("删除联系人")
                .content("删除联系人" + name + "，将同时删除与该联系人的聊天记录")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Confirming hands deletion to the view model. With autoDismiss, either
                        // button closes the dialog.
                        mViewModel.deleteFriendCommand.execute();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .autoDismiss(true)
                .build();
    }

    private void initRemarkDialog() {
        // The observer is tied to this fragment's lifecycle. Null values are ignored, and true or
        // false enables or disables the liuyan view.
        mViewModel.visitorMsgEnable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if (aBoolean != null) {
                    Logger.e("visitorMsgEnable onChanged() called with: aBoolean = [" + aBoolean + "]");
                    mBinding.liuyan.setEnabled(aBoolean);
                }
            }
        });
    }


    private void inflateMenu() {
    }



    @Override
    public Boolean getUseEventBus() {
        // Returns true to opt in to EventBus, which is what lets the subscriber below receive
        // CommonEvent posts.
        return true;
    }

    /**
     * Because the subscription is sticky, a refresh posted before registration is still delivered.
     * MAIN keeps the reload on the UI thread, and any other tag is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        if (event.getTag().equals("Refresh_ContactsFragment")) {
            mViewModel.getUserDetailInfo();
        }
    }

    /**
     * ChatActivity 嵌套fragment
     */
    @Override
    public void start(String path, Bundle bundle) {
        // Inside ChatActivity the target is built through ARouter, given the bundle and swapped
        // into the chat container, so navigation stays in that activity. In any other host the
        // base start handles it.
        if (getActivity() instanceof ChatActivity) {
            Postcard build = ARouter.getInstance().build(path);
            SupportFragment fragment = (SupportFragment) build.navigation();
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        } else {
            super.start(path, bundle);
        }
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.rong_content, fragment);
        // The unnamed back-stack entry means Back brings this profile back into the container.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
