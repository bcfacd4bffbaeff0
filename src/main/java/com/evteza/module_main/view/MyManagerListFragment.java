/*
 * Lists the users who manage the current account. The toolbar can add a manager, open pending
 * requests, or enter a check-box edit mode for deleting managers. The view model's users LiveData
 * feeds the adapter. Edit mode flips each User's showCheck flag in place and swaps the delete and
 * confirm menu items. Confirm opens a dialog built once, whose positive button calls
 * viewModel.delete(). The view model can also drive the screen through removeCheckedUser,
 * changeEditMode and ResetMenuObserver, which remove checked rows, toggle edit mode and restore
 * the menu.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.FragmentMyManagerBinding;
import com.evteza.module_main.model.ManagerNum;
import com.evteza.module_main.view.adapter.MeManageAdapter;
import com.evteza.module_main.viewmodel.MyManagerViewModel;
import com.kelin.mvvmlight.view.HorizontalDividerItemDecoration;

import java.util.List;

@Route(path = "/main/MyManagerListFragment")
public class MyManagerListFragment extends NewToolbarFragment<FragmentMyManagerBinding, MyManagerViewModel> {
    /**
     * The confirm-delete dialog is built in initView and shown from the confirm menu item, so it
     * must exist before that item is tapped.
     */
    private MaterialDialog build;
    /**
     * True while rows show check boxes; only changeDelEditMode writes it, and onBackPressedSupport
     * reads it.
     */
    private boolean editMode;
    /**
     * Created in initRecyclerView; the edit-mode toggle and the removeCheckedUser observer reach
     * it through this field.
     */
    private MeManageAdapter adapter;

    @Override
    public Builder configToolbar() {
        // Menu ids are matched one by one; an id not listed here is ignored.
        return new Builder().leftTitle("我的账号代管人").rightMenuRes(R.menu.main_menu_manager_by_me).rightMenuClickListener(new Builder.RightMenuClickListener() {
            @Override
            public void onClick(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.add) {
                    start("/main/AddManagerFragment");
                } else if (item.getItemId() == R.id.delete) {
                    changeDelEditMode();
                } else if (item.getItemId() == R.id.confirm) {
                    build.show();
                } else if (item.getItemId() == R.id.notify) {
                        start("/main/MyManagerRequestFragment");
                }
            }
        });
    }

    private void changeDelEditMode() {
        // When no user list has been loaded yet, the method does nothing, leaving edit mode and
        // the menu as they are.
        List<User> value = viewModel.users.getValue();
        if (value != null) {
            // Reset first, so an empty list ends with editMode false.
            editMode = false;
            for (User user : value) {
                // Each user's flag is inverted, and editMode keeps the last user's new value. For
                // example, two users that are both unchecked both become true, and editMode ends
                // true.
                editMode = !user.isShowCheck();
                user.setShowCheck(editMode);
            }
            // Items change in place without new data, so a full refresh is needed for the check
            // boxes to appear or vanish.
            adapter.notifyDataSetChanged();
            // Delete and confirm act as a pair, and only one of them shows: confirm in edit mode,
            // delete otherwise.
            if (editMode) {
                getToolBar().getMenu().findItem(R.id.delete).setVisible(false);
                getToolBar().getMenu().findItem(R.id.confirm).setVisible(true);
            } else {
                getToolBar().getMenu().findItem(R.id.delete).setVisible(true);
                getToolBar().getMenu().findItem(R.id.confirm).setVisible(false);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_manager;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle bundle) {
        initRecyclerView();
        initEditModeObserver();
        initResetMenuObserver();
        initCofirmDialog();

        // ManagerNum.INSTANCE is shared between screens; MyManagerRequestFragment asks it to
        // refresh counts after acting on a request.
        ManagerNum.INSTANCE.notify2Num.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // A null or zero count shows the plain icon; any positive count shows the red one.
                if (integer != null && integer > 0) {
                    getToolBar().getMenu().findItem(R.id.notify).setIcon(R.drawable.ic_notify_red);
                } else {
                    getToolBar().getMenu().findItem(R.id.notify).setIcon(R.drawable.ic_notify);
                }
            }
        });
    }

    private void initCofirmDialog() {
        // autoDismiss closes the dialog on either button; only the positive one calls delete.
        build = new MaterialDialog.Builder(getActivity()).title("提示").content("确定删除吗？")
                .negativeText("取消")
                .autoDismiss(true).positiveText("确定删除").onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        viewModel.delete();
                    }
                }).build();
    }

    private void initResetMenuObserver() {
        // The emitted value is ignored; any emission restores the normal delete-only menu.
        viewModel.ResetMenuObserver.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                getToolBar().getMenu().findItem(R.id.delete).setVisible(true);
                getToolBar().getMenu().findItem(R.id.confirm).setVisible(false);
            }
        });
    }

    private void initEditModeObserver() {
        // Any emission toggles edit mode, just as the delete menu item does.
        viewModel.changeEditMode.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                changeDelEditMode();
            }
        });
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = binding.includeLoadingSwipeRecyclerview.includeSwipeRecyclerview.includeRecyclerview.recyclerView;
        // Draws a one-pixel divider in a resource colour between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.line_d6d6d6))
                .size(1)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MeManageAdapter(R.layout.main_item_friend);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the view model's current user list, which is the list the
                // users observer below passes to the adapter.
                List<User> value = viewModel.users.getValue();
                if (value != null) {
                    User user = value.get(position);
                    if (user != null) {
                        // The id is sent as a String under the key "user". String.valueOf turns a
                        // null id into the text "null".
                        Long id = user.getId();
                        Bundle bundle = new Bundle();
                        bundle.putString("user", String.valueOf(id));
                        start("/main/UserInfoFragment", bundle);
                    }


                }
            }
        });

        recyclerView.setAdapter(adapter);
        viewModel.users.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(@Nullable List<User> data) {
                adapter.setNewData(data);
            }
        });

        // Checked rows are removed inside the adapter rather than by reloading users.
        viewModel.removeCheckedUser.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object bool) {
                adapter.removeCheckedItem();
            }
        });
    }

    @Override
    public boolean onBackPressedSupport() {
        // In edit mode, back only leaves edit mode, and returning true consumes the press.
        if (editMode) {
            changeDelEditMode();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
