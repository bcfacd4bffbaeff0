/*
 * Shows the accounts the current user manages as a vertical list. From it the user can add
 * entries, open a member's profile, view pending requests and delete checked entries. The view
 * model supplies the rows through its users LiveData. The toolbar menu, the back button and view
 * model events all drive one shared edit mode, which shows or hides each row's check box and swaps
 * the delete menu item for a confirm item. Deletion takes two steps: the confirm item opens a
 * dialog built in initView, and its positive button calls viewModel.delete(). The view model's
 * removeCheckedUser event then has the adapter drop the checked rows.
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
import com.evteza.module_main.databinding.FragmentManagerByMeBinding;
import com.evteza.module_main.model.ManagerNum;
import com.evteza.module_main.view.adapter.MeManageAdapter;
import com.evteza.module_main.viewmodel.ManagerByMeViewModel;
import com.kelin.mvvmlight.view.HorizontalDividerItemDecoration;

import java.util.List;

@Route(path = "/main/ManagerByMeListFragment")
public class ManagerByMeListFragment extends NewToolbarFragment<FragmentManagerByMeBinding, ManagerByMeViewModel> {

    /**
     * Created in initRecyclerView; changeDelEditMode and the list observers all repaint through
     * it.
     */
    private MeManageAdapter adapter;
    /**
     * Holds the check-box state left by the last toggle; onBackPressedSupport uses it to leave
     * edit mode instead of navigating back.
     */
    private boolean editMode;
    /**
     * Confirmation dialog for deletion, built once in initView and shown from the toolbar's
     * confirm item.
     */
    private MaterialDialog build;

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("我的代管账号列表")
                .rightMenuRes(R.menu.main_menu_manager_by_me)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        // Menu items are matched by id: add and notify open other pages, delete
                        // enters or leaves edit mode, and confirm asks before deleting.
                        if (item.getItemId() == R.id.add) {
                            start("/main/AddManagerByMeFragment");
                        } else if (item.getItemId() == R.id.delete) {
                            changeDelEditMode();
                        } else if (item.getItemId() == R.id.confirm) {
                            build.show();
                        } else if (item.getItemId() == R.id.notify) {
                            start("/main/ManagerByMeRequestFragment");
                        }
                    }
                });
    }

    private void initCofirmDialog() {
        build = new MaterialDialog.Builder(getActivity())
                .title("提示")
                .content("确定删除吗？")
                .negativeText("取消")
                .autoDismiss(true)
                .positiveText("确定删除")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button starts deletion; autoDismiss closes the dialog
                        // on either button.
                        viewModel.delete();
                    }
                })
                .build();

    }

    /**
     * Flips every row's check-box visibility, sets editMode to the last row's new state, then
     * repaints the list and swaps the delete and confirm items. With two rows whose boxes are
     * hidden, both become shown, editMode ends true, delete hides and confirm shows; a second call
     * reverses all of that. A null list changes nothing, and an empty list leaves editMode false
     * and restores the delete item.
     */
    private void changeDelEditMode() {
        List<User> value = viewModel.users.getValue();
        if (value != null) {
            editMode = false;
            for (User user : value) {
                editMode = !user.isShowCheck();
                user.setShowCheck(editMode);
            }
            // Rows read showCheck when bound, so the whole list is rebound to show or hide the
            // boxes.
            adapter.notifyDataSetChanged();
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
        return R.layout.fragment_manager_by_me;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The adapter is set up first because the edit-mode observer registered next calls
        // changeDelEditMode, which repaints through it.
        initRecyclerView();
        initEditModeObserver();
        initResetMenuObserver();
        initCofirmDialog();
        // The notify icon turns red when the shared pending count is above zero; a null or zero
        // count shows the plain icon.
        ManagerNum.INSTANCE.notify1Num.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (integer != null && integer > 0) {
                    getToolBar().getMenu().findItem(R.id.notify).setIcon(R.drawable.ic_notify_red);
                } else {
                    getToolBar().getMenu().findItem(R.id.notify).setIcon(R.drawable.ic_notify);
                }
            }
        });
    }

    private void initResetMenuObserver() {
        // Whenever the view model fires this event, the menu returns to showing delete with
        // confirm hidden.
        viewModel.ResetMenuObserver.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object aVoid) {
                getToolBar().getMenu().findItem(R.id.delete).setVisible(true);
                getToolBar().getMenu().findItem(R.id.confirm).setVisible(false);
            }
        });
    }

    private void initEditModeObserver() {
        // Lets the view model toggle edit mode the same way the delete menu item does.
        viewModel.changeEditMode.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object aVoid) {
                changeDelEditMode();
            }
        });
    }

    private void initRecyclerView() {
        // The list sits three included layouts deep in the binding.
        RecyclerView recyclerView = binding.includeLoadingSwipeRecyclerview.includeSwipeRecyclerview.includeRecyclerview.recyclerView;
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(ContextCompat.getColor(getActivity(), R.color.line_d6d6d6)).size(1).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new MeManageAdapter(R.layout.main_item_friend);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the view model's current list, so the adapter and
                // the LiveData must hold the same items in the same order. The user id is passed
                // as a string under the key user.
                List<User> value = viewModel.users.getValue();
                if (value != null) {
                    User user = value.get(position);
                    if (null != user) {
                        Long id = user.getId();
                        Bundle args = new Bundle();
                        args.putString("user", String.valueOf(id));
                        start("/main/UserInfoFragment", args);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Each new list from the view model replaces the adapter's data wholesale.
        viewModel.users.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(@Nullable List<User> users) {
                adapter.setNewData(users);
            }
        });
        // When the view model signals, the checked rows are dropped from the adapter in place,
        // without reloading the list.
        viewModel.removeCheckedUser.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object aVoid) {
                adapter.removeCheckedItem();
            }
        });
    }


    @Override
    public boolean onBackPressedSupport() {
        // While editing, back leaves edit mode and is consumed; otherwise the normal back handling
        // applies.
        if (editMode) {
            changeDelEditMode();
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
