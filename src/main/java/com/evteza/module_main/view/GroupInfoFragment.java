/*
 * Shows a group's detail screen: initBinding reads the "group" argument and builds a
 * GroupInfoViewModel from the same arguments, then onViewCreated wires four dialogs, a
 * do-not-disturb switch and a five-column member grid to that view model. Each dialog follows its
 * own observable flag in mViewModel.viewStyle: true shows it, false dismisses it, and any
 * dismissal writes false back. Navigation comes from member clicks and from the view model's
 * starter LiveData. Member clicks go through start(), which swaps fragments inside ChatActivity
 * instead of using the base navigation. A CommonEvent tagged for member refresh clears and reloads
 * the member list.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.util.DensityUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.lib_common.view.widget.GridSpacingItemDecoration;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainDialogSingleInputBinding;
import com.evteza.module_main.databinding.MainDialogSingleInputGroupBinding;
import com.evteza.module_main.databinding.MainFragmentGroupInfoBinding;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.GroupMemberEntity;
import com.evteza.module_main.view.adapter.GroupMemberAdapter;
import com.evteza.module_main.viewmodel.GroupInfoViewModel;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.ls.fw.cateye.im.client.RLog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/GroupInfoFragment")
public class GroupInfoFragment extends ToolbarFragment {

    public MainFragmentGroupInfoBinding mBinding;
    private GroupInfoViewModel mViewModel;
    /**
     * Parcelable read from the "group" argument in initBinding; initDeleteDialog uses it to choose
     * the dialog text.
     */
    private Group group;


    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("群详情");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the arguments lack "group" this stays null, and initDeleteDialog then fails when it
        // calls getMyEstablish().
        group = getArguments().getParcelable("group");
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_group_info, container, false);
        // The view model receives the whole argument bundle rather than the parsed group, and
        // onViewCreated relies on it already existing.
        mViewModel = new GroupInfoViewModel(this, getArguments());
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialogs are built here rather than in initBinding; each one registers a callback on
        // its viewStyle flag.
        initChangeNameDialog();
        initChangeGongaoDialog();
        initClearDialog();
        initDeleteDialog();
        initNotificationSwitch();
        initGroupMemberRecyclerview();
        // The view model asks for navigation by posting a route and a Bundle; a null pair or a
        // null route is ignored.
        mViewModel.starter.observe(this, new Observer<Pair<String, Bundle>>() {
            @Override
            public void onChanged(@Nullable Pair<String, Bundle> pair) {
                // Because this calls super.start, a route posted here uses the base navigation
                // even inside ChatActivity, unlike member clicks.
                if (pair != null && pair.first != null) {
                    // Bypasses this class's start() override
                    GroupInfoFragment.super.start(pair.first, pair.second);
                }
            }
        });
    }

    private void initGroupMemberRecyclerview() {
        RecyclerView recyclerview = mBinding.recyclerview;
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // The 10dp spacing is converted to pixels so the gap between the five columns stays the
        // same physical size on every density.
        recyclerview.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dip2px(10), false, 0));
        // The adapter starts with no data; the items observer below fills it. It also gets the
        // group parcel, read again from the arguments.
        GroupMemberAdapter adapter = new GroupMemberAdapter(getActivity(), null, (Group) getArguments().getParcelable("group"));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's view type picks the action: type 1 asks the view model to delete a
                // member, type 2 to add one, and any other type opens that member's profile.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        GroupInfoFragment.this.mViewModel.deleteGroupMember();
                        break;
                    case 2:
                        GroupInfoFragment.this.mViewModel.addGroupMember();
                        break;
                    default:
                        Bundle bundle = new Bundle();
                        // The click position is used directly as an index into the current items
                        // list, and the member's user id goes in as a string under "user".
                        bundle.putString("user", String.valueOf(GroupInfoFragment.this.mViewModel.items.getValue().get(position).getUser().getId()));
                        // This calls this class's start(), so inside ChatActivity the profile
                        // replaces the content fragment and goes on the back stack.
                        GroupInfoFragment.this.start("/main/UserInfoFragment", bundle);
                }
            }
        });
        recyclerview.setAdapter(adapter);
        mViewModel.items.observe(this, new Observer<List<GroupMemberEntity>>() {
            @Override
            public void onChanged(@Nullable List<GroupMemberEntity> groupMemberEntities) {
                // Each new value replaces the adapter data, including the null that onMessageEvent
                // posts just before it reloads.
                adapter.setNewData(groupMemberEntities);
            }
        });
    }

    private void initNotificationSwitch() {
        Switch sb = mBinding.getRoot().findViewById(R.id.bar);
        sb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The view model's state is updated first, before the stored list and the chat SDK
                // are changed.
                mViewModel.mDisturbingState.set(isChecked);
                if (isChecked) {
                    // Muted group ids are kept as a list under the Hawk key "DISTURBING_STATE".
                    // Checking the switch adds this group's id only if it is absent, so the list
                    // has no duplicates, and creates the list on first use. Unchecking rewrites
                    // the list only when the id was there.
                    List<Integer> jingyinList = Hawk.get("DISTURBING_STATE");
                    if (jingyinList != null) {
                        if (!jingyinList.contains(mViewModel.mGroup.getId())) {
                            jingyinList.add(mViewModel.mGroup.getId());
                            Hawk.put("DISTURBING_STATE", jingyinList);
                        }
                    } else {
                        jingyinList = new ArrayList<>();
                        jingyinList.add(mViewModel.mGroup.getId());
                        Hawk.put("DISTURBING_STATE", jingyinList);
                    }
                } else {
                    List<Integer> jingyinList = Hawk.get("DISTURBING_STATE");
                    if (jingyinList != null) {
                        if (jingyinList.contains(mViewModel.mGroup.getId())) {
                            jingyinList.remove(mViewModel.mGroup.getId());
                            Hawk.put("DISTURBING_STATE", jingyinList);
                        }
                    }
                }
                // The chat SDK is then told to block or unblock this group's messages, with the id
                // passed as a string. Exceptions are only logged, so the switch and the stored
                // list keep their new state even if the SDK call fails.
                try {
                    if (isChecked) {
                        EMClient.getInstance().groupManager().blockGroupMessage(String.valueOf(mViewModel.mGroup.getId()));
                    } else {
                        EMClient.getInstance().groupManager().unblockGroupMessage(String.valueOf(mViewModel.mGroup.getId()));
                    }
                } catch (Exception e) {
                    RLog.e("GroupInfoFragment", e.getMessage(), e);
                }
            }
        });
    }

    private void initChangeNameDialog() {
        // The custom view is bound to the view model. The positive button validates
        // mViewModel.mGroup's name, not the text of the view.
        View view = getLayoutInflater().inflate(R.layout.main_dialog_single_input, null);
        MainDialogSingleInputBinding binding = DataBindingUtil.bind(view);
        binding.setModel(mViewModel);
        final MaterialDialog dialog = new MaterialDialog.Builder(_mActivity)
                .title("修改群名称")
                .customView(view, true)
                .positiveText("确定")
                .autoDismiss(false)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Resetting the flag to false matters because ObservableBoolean notifies
                        // only when its value changes. Without the reset, a later set(true) would
                        // not reopen the dialog.
                        mViewModel.viewStyle.isShowChangeNameDialog.set(false);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A null or empty name shows a toast and returns before dismiss, so the
                        // user can correct the input in place.
                        if (mViewModel.mGroup.getName() == null || mViewModel.mGroup.getName().isEmpty()) {
                            ToastUtil.INSTANCE.toast("请输入群名称");
                            return;
                        } else {
                            mViewModel.changeGroupNameCommand.execute();
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        // This callback lets the view model open or close the dialog just by toggling
        // isShowChangeNameDialog.
        mViewModel.viewStyle.isShowChangeNameDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mViewModel.viewStyle.isShowChangeNameDialog.get()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    private void initChangeGongaoDialog() {
        // Same pattern as the rename dialog, but for the announcement, using its own layout and
        // flag.
        View view = getLayoutInflater().inflate(R.layout.main_dialog_single_input_group, null);
        MainDialogSingleInputGroupBinding binding = DataBindingUtil.bind(view);
        binding.setModel(mViewModel);
        final MaterialDialog dialog = new MaterialDialog.Builder(_mActivity)
                .title("修改群公告")
                .customView(view, true)
                .positiveText("确定")
                .autoDismiss(false)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mViewModel.viewStyle.isShowChangeGongGaoDialog.set(false);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (mViewModel.mGroup.getAnnouncement() == null || mViewModel.mGroup.getAnnouncement().isEmpty()) {
                            ToastUtil.INSTANCE.toast("请输入群公告");
                            return;
                        } else {
                            // Unlike the rename dialog, saving goes through changeGroupInfo()
                            // directly rather than a command object.
                            mViewModel.changeGroupInfo();
                        }
                        dialog.dismiss();
                    }
                })
                .build();
        mViewModel.viewStyle.isShowChangeGongGaoDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mViewModel.viewStyle.isShowChangeGongGaoDialog.get()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    private void clearGroupHistory() {
        // The group's chat conversation is looked up by the group id as a string. If it does not
        // exist, nothing is cleared, but the "messages are empty" toast is still shown.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(String.valueOf(mViewModel.mGroup.getId()), EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        Toast.makeText(getActivity(), R.string.messages_are_empty, Toast.LENGTH_SHORT).show();
    }

    private void initClearDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(_mActivity)
                .title("提示")
                .content("确定清空聊天消息？")
                .positiveText("确定")
                .autoDismiss(false)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mViewModel.viewStyle.isShowClearDialog.set(false);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Clears the history first and then closes the dialog; the dismiss
                        // listener resets isShowClearDialog.
                        clearGroupHistory();
                        dialog.dismiss();
                    }
                })
                .build();
        mViewModel.viewStyle.isShowClearDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mViewModel.viewStyle.isShowClearDialog.get()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    private void initDeleteDialog() {
        final MaterialDialog dialog = new MaterialDialog.Builder(_mActivity)
                .title("提示")
                .content(group.getMyEstablish() ? "确定解散群组？" : "确定退出群组")
                .positiveText("确定")
                .autoDismiss(false)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mViewModel.viewStyle.isShowDeleteDialog.set(false);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Whether the group is dissolved or left is decided inside
                        // deleteGroupCommand; this button only triggers it and then closes the
                        // dialog.
                        mViewModel.deleteGroupCommand.execute();
                        dialog.dismiss();
                    }
                })
                .build();
        mViewModel.viewStyle.isShowDeleteDialog.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mViewModel.viewStyle.isShowDeleteDialog.get()) {
                    dialog.show();
                } else {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public Boolean getUseEventBus() {
        // Returning true asks the base class to use EventBus, which the @Subscribe handler below
        // needs in order to receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent msg) {
        // Only the REFRESH_GROUP_MEMBER_LIST tag is handled. Posting null first empties the grid,
        // and then getData() loads fresh members into items.
        if (msg.getTag().equals("REFRESH_GROUP_MEMBER_LIST")) {
            mViewModel.items.postValue(null);
            mViewModel.getData();
        }
    }

    @Override
    public void start(String url, Bundle arguments) {
        // Inside ChatActivity the target fragment is built from the ARouter route, given the
        // arguments and swapped in place. Any other host uses the base start(). The navigation
        // result must be a SupportFragment, or the cast fails.
        if (getActivity() instanceof ChatActivity) {
            SupportFragment f = (SupportFragment) ARouter.getInstance().build(url).navigation();
            f.setArguments(arguments);
            replaceFragment(f);
        } else {
            super.start(url, arguments);
        }
    }

    private void replaceFragment(Fragment f) {
        // The fragment replaces whatever is in R.id.rong_content. Adding the transaction to the
        // back stack lets the back button return to this screen.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.rong_content, f);
        ft.addToBackStack(null);
        ft.commit();
    }
}
