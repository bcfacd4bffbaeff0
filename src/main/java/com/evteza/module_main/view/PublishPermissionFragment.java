/*
 * Lets the user choose who can see a post, from four radio options: public, private, open to some
 * people and hidden from some people. The starting choice comes from a serializable
 * "permissionType" argument. Each later change is posted as a sticky CommonEvent tagged
 * "permissionType". The two "someone" rows open ChooseFriendDialogFragment instead of changing the
 * selection. The dialog's cancel or confirm comes back through onMessageEvent. On confirm, the
 * fragment stores the chosen user ids in the view model, checks the matching radio, and posts both
 * the type and the ids as sticky events.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentPublishPermissionBinding;
import com.evteza.module_main.support.constants.PermissionType;
import com.evteza.module_main.viewmodel.PublishPermissionViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/PublishPermissionFragment")
public class PublishPermissionFragment extends ToolbarFragment {

    private PublishPermissionViewModel mViewModel;
    private MainFragmentPublishPermissionBinding mBinding;
    /**
     * Holds the friend chooser shown most recently, so that onMessageEvent can dismiss it. Each
     * tap on either "someone" row replaces it with a new dialog, and both dialogs use the same
     * fragment tag.
     */
    private ChooseFriendDialogFragment mFriendDialogFragment;
    /**
     * The current choice. The click handlers, the radio listener and confirmed friend picks all
     * write it, and each write is followed by a sticky post.
     */
    private PermissionType permissionType;

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("权限设置");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        mViewModel = new PublishPermissionViewModel(this);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_publish_permission, container, false);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The saved choice is restored before the radio listener is attached further down, so this
        // check() posts no event. A missing bundle or argument leaves the group as the layout sets
        // it.
        if(getArguments() != null){
            permissionType = (PermissionType) getArguments().getSerializable("permissionType");
            if(permissionType != null){
               switch (permissionType){
                   case OPEN:
                       mBinding.radio.check(R.id.open);
                       break;
                   case SELF:
                       mBinding.radio.check(R.id.self);
                       break;
                   case OPEN_TO_SOMEONE:
                       mBinding.radio.check(R.id.open_someone);
                       break;
                   case CLOSE_TO_SOMEONE:
                       mBinding.radio.check(R.id.close_someone);
                       break;
                   // Any other PermissionType value falls back to the public option.
                   default:
                       mBinding.radio.check(R.id.open);
                       break;
               }
            }
        }

        // check() fires the change listener as well when the selection really changes. So
        // switching to public from another option posts the same sticky event twice, while a tap
        // when public is already checked posts once.
        mBinding.openForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.radio.check(R.id.open);
                permissionType = PermissionType.OPEN;
                EventBus.getDefault().postSticky(new CommonEvent<>("permissionType",permissionType));
            }
        });

        mBinding.selfForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.radio.check(R.id.self);
                permissionType = PermissionType.SELF;
                EventBus.getDefault().postSticky(new CommonEvent<>("permissionType",permissionType));
            }
        });

        mBinding.openSomeoneForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping here does not select the radio; the option is only applied once the
                // dialog confirms. The type string matches the suffix of the confirm tags handled
                // in onMessageEvent.
                mFriendDialogFragment = new ChooseFriendDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type","open_someone");
                mFriendDialogFragment.setArguments(bundle);
                mFriendDialogFragment.show(_mActivity.getSupportFragmentManager(), "EditNameDialog");
            }
        });

        mBinding.closeSomeoneForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFriendDialogFragment = new ChooseFriendDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type","close_someone");
                mFriendDialogFragment.setArguments(bundle);
                mFriendDialogFragment.show(_mActivity.getSupportFragmentManager(), "EditNameDialog");
            }
        });

        mBinding.radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                // Maps the checked id to a type. Any other id, including -1 from a cleared group,
                // counts as public.
                if(checkedId == R.id.self){//私密
                    permissionType = PermissionType.SELF;
                }else if(checkedId == R.id.open_someone){//对谁开放
                    permissionType = PermissionType.OPEN_TO_SOMEONE;
                }else if(checkedId == R.id.close_someone){//不对谁看
                    permissionType = PermissionType.CLOSE_TO_SOMEONE;
                }else{//公开
                    permissionType = PermissionType.OPEN;
                }
                EventBus.getDefault().postSticky(new CommonEvent<>("permissionType",permissionType));
            }
        });
    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it checks radio buttons and dismisses a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event){
        // A cancel only closes the dialog and leaves the earlier choice and its last sticky event
        // as they were.
        if(event.getTag().equals("Cancel_ChooseFriendDialogFragment")){//选择朋友取消
            if(mFriendDialogFragment != null){
                mFriendDialogFragment.dismiss();
            }
        }else if(event.getTag().equals("Confirm_ChooseFriendDialogFragment_open_someone")){//选择朋友确定
            // The message is cast to String and holds the picked user ids. They are stored in the
            // view model first, then reposted under their own tag after the type.
            String userIds = (String) event.getMessage();
            mViewModel.userIds.set(userIds);
            // If the selection changes, this check makes the radio listener post the same type
            // first, before the explicit post below.
            mBinding.radio.check(R.id.open_someone);
            permissionType = PermissionType.OPEN_TO_SOMEONE;
            EventBus.getDefault().postSticky(new CommonEvent<>("permissionType",permissionType));
            if(mFriendDialogFragment != null){
                mFriendDialogFragment.dismiss();
            }
            EventBus.getDefault().postSticky(new CommonEvent<>("PublishPermissionFragment_UserIds",userIds));
        }else if(event.getTag().equals("Confirm_ChooseFriendDialogFragment_close_someone")) {//选择朋友确定
            String userIds = (String) event.getMessage();
            mViewModel.userIds.set(userIds);
            mBinding.radio.check(R.id.close_someone);
            permissionType = PermissionType.CLOSE_TO_SOMEONE;
            EventBus.getDefault().postSticky(new CommonEvent<>("permissionType",permissionType));
            if (mFriendDialogFragment != null) {
                mFriendDialogFragment.dismiss();
            }
            EventBus.getDefault().postSticky(new CommonEvent<>("PublishPermissionFragment_UserIds", userIds));
        }
    }
}
