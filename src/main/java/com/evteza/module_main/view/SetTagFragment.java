/*
 * Shows a vertical list of SortModel entries for setting tags, rebuilt each time the view model's
 * mSorts LiveData emits, with section headers drawn by a decoration built from that same list. The
 * toolbar's right menu item hands the save off to viewModel.save(). The layout binds the view
 * model through BR.viewModel. initView only wires the RecyclerView, so the mSorts observer is
 * registered with this fragment as its lifecycle owner.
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
import com.evteza.module_main.databinding.MainFragmentSetTagBinding;
import com.evteza.module_main.view.adapter.sort.AddDelVipAdapter;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.evteza.module_main.view.widget.SectionItemDecoration;
import com.evteza.module_main.viewmodel.SetTagViewModel;

import java.util.List;

/**
 * 设置标签
 */
@Route(path = "/main/SetTagFragment")
public class SetTagFragment extends NewToolbarFragment<MainFragmentSetTagBinding, SetTagViewModel> {


    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("设置标签")
                .rightMenuRes(R.menu.main_menu_add_tag)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem menuItem) {
                        viewModel.save();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_set_tag;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
    }


    private void initRecyclerView() {
        final RecyclerView mRecyclerView = binding.recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        final AddDelVipAdapter mAdapter = new AddDelVipAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        viewModel.mSorts.observe(this, new Observer<List<SortModel>>() {
            @Override
            public void onChanged(@Nullable List<SortModel> data) {
                // Skips the update once the fragment has no Activity, since the decorations below
                // are built with an Activity context.
                if(getActivity()==null){
                    return;
                }
                // Decorations from the previous emission are removed first; adding without
                // clearing would stack another header and divider decoration on every update and
                // draw each of them again.
                while(mRecyclerView.getItemDecorationCount()>0){
                    mRecyclerView.removeItemDecorationAt(0);
                }
                // Built from the new list so the section headers match the rows the adapter is
                // about to show; it is added before the divider, which fixes the order the two
                // decorations are applied in.
                SectionItemDecoration itemDecoration = new SectionItemDecoration(_mActivity, data);
                mRecyclerView.addItemDecoration(itemDecoration);
                mRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity,DividerItemDecoration.VERTICAL));
                mAdapter.setNewData(data);
            }
        });


    }


}
