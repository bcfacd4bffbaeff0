/*
 * Shows the view model's entries as a sectioned vertical list, and saves from the toolbar. Unlike
 * the similar list screens, one adapter is created at setup and reused. Each list emitted by
 * `mSorts` on AddTagViewModel only rebuilds the section and divider decorations and swaps in the
 * new data. Any menu click calls `viewModel.save()`.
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
import com.evteza.module_main.databinding.MainFragmentAddTagBinding;
import com.evteza.module_main.view.adapter.sort.AddDelVipAdapter;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.evteza.module_main.view.widget.SectionItemDecoration;
import com.evteza.module_main.viewmodel.AddTagViewModel;

import java.util.List;

@Route(path = "/main/AddTagFragment")

public class AddTagFragment extends NewToolbarFragment<MainFragmentAddTagBinding, AddTagViewModel> {


    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_add_tag;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("添加标签")
                .rightMenuRes(R.menu.main_menu_add_tag)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {

                        // No id is checked, so every menu entry saves.
                        viewModel.save();
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // `initView` does nothing except prepare the list.
        initRecyclerView();

    }

    private void initRecyclerView() {
        // In this layout the RecyclerView is bound directly, without the nested include bindings.
        final RecyclerView mRecyclerView=binding.recyclerView;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //线性布局的方式，竖直
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);
        // Decorations are cleared once at setup, before the adapter is attached.
        while (mRecyclerView.getItemDecorationCount() > 0) {
            mRecyclerView.removeItemDecorationAt(0);
        }
        // The adapter is built once and captured by the observer, so each emission reuses it
        // instead of creating a new one.
        final AddDelVipAdapter mAdapter=new AddDelVipAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // With this fragment as lifecycle owner, updates arrive only while it is active.
        viewModel.mSorts.observe(this, new Observer<List<SortModel>>() {
            @Override
            public void onChanged(@Nullable List<SortModel> sortModels) {
                // The update is skipped when the fragment has no Activity, because the decorations
                // need a context.
                if(getActivity()!=null){
                    // Each emission clears the old decorations before adding two new ones. Without
                    // this, section headers and dividers would accumulate with every update.
                    while (mRecyclerView.getItemDecorationCount() > 0) {
                        mRecyclerView.removeItemDecorationAt(0);
                    }
                    // The section decoration and the adapter receive the same list, so the headers
                    // stay aligned with the rows.
                    SectionItemDecoration sectionItemDecoration=new SectionItemDecoration(_mActivity, sortModels);
                    mRecyclerView.addItemDecoration(sectionItemDecoration);
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
                    mAdapter.setNewData(sortModels);
                }


            }
        });

    }

}
