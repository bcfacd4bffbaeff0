/*
 * Shows the view model's entries as a sectioned vertical list, and lets the toolbar menu filter
 * that list or save it. NewToolbarFragment supplies `binding` and `viewModel`. `initView` wires
 * the RecyclerView to the `mSorts` LiveData, and each emitted list rebuilds the adapter and the
 * item decorations. Menu clicks become calls to `AddVipViewModel.filter` with a VipFilterType, or
 * to `save`.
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
import com.evteza.module_main.databinding.MainFragmentVipAddBinding;
import com.evteza.module_main.support.constants.VipFilterType;
import com.evteza.module_main.view.adapter.sort.AddDelVipAdapter;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.evteza.module_main.view.widget.SectionItemDecoration;
import com.evteza.module_main.viewmodel.AddVipViewModel;

import java.util.List;

@Route(path = "/main/AddDelVipFragment")
public class AddDelVipFragment extends NewToolbarFragment<MainFragmentVipAddBinding, AddVipViewModel> {
    private static final String TAG = "BuildingFragment";

    @Override
    public Builder configToolbar() {
        // The menu item id is checked against four ids in turn. An id that matches none of them
        // does nothing.
        return new Builder()
                .leftTitle("添加/删除vip用户")

                .rightMenuRes(R.menu.main_menu_add_del_vip)

                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        int i = item.getItemId();
                        if (i == R.id.all) {
                            viewModel.filter(VipFilterType.ALL);
                        } else if (i == R.id.only_vip) {
                            viewModel.filter(VipFilterType.VIP);
                        } else if (i == R.id.only_unvip) {
                            viewModel.filter(VipFilterType.UN_VIP);
                        } else if (i == R.id.save) {
                            viewModel.save();
                         }

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_vip_add;
    }

    @Override
    protected int initVariableId() {
        // This is the data-binding variable id that the base class uses for the view model in this
        // layout.
        return BR.viewModel;
    }





    @Override
    protected void initView(Bundle savedInstanceState) {

        initVipRecyclerview();

    }


    private void initVipRecyclerview() {
        // The list lives three include levels deep in the layout, so it is reached through the
        // nested generated bindings.
        final RecyclerView mRecyclerView = binding.includeLoadingSwipeRecyclerview.includeSwipeRecyclerview.includeRecyclerview.recyclerView;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Using this fragment as the lifecycle owner means the observer only runs while the
        // fragment is active, and LiveData drops it when the fragment is destroyed.
        viewModel.mSorts.observe(this, new Observer<List<SortModel>>() {
            @Override
            public void onChanged(@Nullable List<SortModel> s) {
                // If the fragment is detached, the rebuild is skipped, because the adapter and
                // decorations need an Activity context.
                if(getActivity()!=null) {
                    // Every decoration is cleared before new ones are added. Otherwise each
                    // emission would stack another header set and divider, so two emissions would
                    // leave four decorations.
                    while (mRecyclerView.getItemDecorationCount() > 0) {
                        mRecyclerView.removeItemDecorationAt(0);
                    }
                    AddDelVipAdapter addDelVipAdapter = new AddDelVipAdapter(getActivity());
                    mRecyclerView.setAdapter(addDelVipAdapter);

                    // The section decoration gets the same list as the adapter, so its headers
                    // line up with the adapter's rows.
                    SectionItemDecoration sectionItemDecoration = new SectionItemDecoration(getActivity(), s);
                    mRecyclerView.addItemDecoration(sectionItemDecoration);
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
                    addDelVipAdapter.setNewData(s);
                }


            }
        });

    }
}
