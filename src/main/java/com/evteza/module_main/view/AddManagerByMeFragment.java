/*
 * Lists users in a sectioned vertical list, and sends the selection from the toolbar. The `mSorts`
 * LiveData on AddManagerByMeViewModel drives the list: each emission replaces the adapter and
 * rebuilds the decorations. Any toolbar menu click calls `viewModel.send()`. NewToolbarFragment
 * supplies `binding` and `viewModel`.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentAddManagerByMeBinding;
import com.evteza.module_main.view.adapter.sort.AddDelVipAdapter;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.evteza.module_main.view.widget.SectionItemDecoration;
import com.evteza.module_main.viewmodel.AddManagerByMeViewModel;

import java.util.List;

@Route(path = "/main/AddManagerByMeFragment")
public class AddManagerByMeFragment extends NewToolbarFragment<MainFragmentAddManagerByMeBinding, AddManagerByMeViewModel> {
    private static final String TAG = "AddManagerByMeFragment";

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("添加代管账号")

                .rightMenuRes(R.menu.main_menu_add_manager_by_me)

                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        // There is no id check here, so every item in the menu triggers `send`.
                        viewModel.send();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_add_manager_by_me;
    }

    @Override
    protected int initVariableId() {
        // This is the data-binding variable id under which the view model is set on this layout.
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        initVipRecyclerview();
    }


    private void initVipRecyclerview() {
        // The RecyclerView is reached through three nested include bindings.
        final RecyclerView mRecyclerView = binding.includeLoadingSwipeRecyclerview.includeSwipeRecyclerview.includeRecyclerview.recyclerView;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // This fragment is the lifecycle owner, so updates only arrive while it is active, and the
        // observer is removed when it is destroyed.
        viewModel.mSorts.observe(this, new Observer<List<SortModel>>() {
            @Override
            public void onChanged(@Nullable List<SortModel> s) {
                // A detached fragment has no Activity to build the adapter or decorations from, so
                // the update is ignored.
                if (getActivity() != null) {
                    // Old decorations are stripped first. Without this, each emission would add
                    // one more section decoration and divider on top of the previous ones.
                    while (mRecyclerView.getItemDecorationCount() > 0) {
                        mRecyclerView.removeItemDecorationAt(0);
                    }
                    // A new adapter is made for every emission instead of reusing the old one.
                    AddDelVipAdapter addDelVipAdapter = new AddDelVipAdapter(getActivity());
                    mRecyclerView.setAdapter(addDelVipAdapter);

                    // The decoration and the adapter both receive the same list, which keeps
                    // section headers aligned with the rows.
                    SectionItemDecoration sectionItemDecoration = new SectionItemDecoration(getActivity(), s);
                    mRecyclerView.addItemDecoration(sectionItemDecoration);
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
                    addDelVipAdapter.setNewData(s);
                }


            }
        });

    }
}
