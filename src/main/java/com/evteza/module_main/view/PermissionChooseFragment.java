/*
 * Lets the user pick contacts from a sectioned list. A side letter bar jumps to a section, and a
 * confirm button runs the view model's confirmCommand. Unlike the other screens, it inflates its
 * binding by hand and creates its view model itself from the fragment arguments. All setup waits
 * until the enter animation ends. It then runs in order: view model, side bar, list, button. The
 * adapter and the section decoration both read the view model's items list.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentPermissionChooseBinding;
import com.evteza.module_main.view.adapter.sort.PermissionAdapter;
import com.evteza.module_main.view.widget.SectionItemDecoration;
import com.evteza.module_main.viewmodel.PermissionChooseViewModel;
import com.xp.wavesidebar.WaveSideBar;

@Route(path = "/main/PermissionChooseFragment")
public class PermissionChooseFragment extends ToolbarFragment {
    /**
     * Kept as the generic binding type and cast to the generated class wherever a view field is
     * needed.
     */
    private ViewDataBinding mBinding;
    private RecyclerView mRecyclerView;
    private PermissionChooseViewModel mViewModel;
    private WaveSideBar mSideBar;
    private SectionItemDecoration mDecoration;
    public PermissionAdapter mAdapter;
    private LinearLayoutManager manager;

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("选择联系人");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the root comes back unattached for the fragment to place
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_permission_choose, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The view model must exist before the list, since the adapter and the decoration take its
        // items. The side bar reads mAdapter and manager only when touched, so it can be set up
        // before them.
        initViewModel();
        initSideBar();
        initRecyclerView();
        initConfirmButton();
    }

    private void initConfirmButton() {
        ((MainFragmentPermissionChooseBinding)mBinding).confirm.setText("确定");
        ((MainFragmentPermissionChooseBinding)mBinding).confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.confirmCommand.execute();
            }
        });
    }

    private void initViewModel() {
        // getArguments() may be null when no bundle was passed, and it is handed on as it is.
        mViewModel = new PermissionChooseViewModel(this, getArguments());
        mBinding.setVariable(BR.viewModel, mViewModel);
    }

    private void initRecyclerView() {
        mRecyclerView = ((MainFragmentPermissionChooseBinding)mBinding).recyclerview;
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new PermissionAdapter(getActivity(), mViewModel.items);
        mRecyclerView.setAdapter(mAdapter);
        // The decoration shares the adapter's items list, so section headers match adapter
        // positions.
        mDecoration = new SectionItemDecoration(_mActivity, mViewModel.items);
        mRecyclerView.addItemDecoration(mDecoration);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
    }

    private void initSideBar() {
        mSideBar = ((MainFragmentPermissionChooseBinding)mBinding).sideBar;
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Only the first character of the letter is used; -1 means no section exists for
                // it, and the list stays where it is.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // Offset 0 puts the section's first row at the top of the list instead of just
                    // scrolling it into view.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }


}
