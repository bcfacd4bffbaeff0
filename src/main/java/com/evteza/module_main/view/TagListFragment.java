/*
 * Shows the tags from TagListViewModel in a RecyclerView nested inside included loading and swipe
 * layouts, one row per Tag showing its name. The adapter is refreshed from the view model's mData
 * LiveData. Tapping a row looks that Tag up in the same LiveData by position and opens
 * SetTagFragment with it.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentTagListBinding;
import com.evteza.module_main.service.Tag;
import com.evteza.module_main.viewmodel.TagListViewModel;
import com.kelin.mvvmlight.view.HorizontalDividerItemDecoration;

import java.util.List;

@Route(path = "/main/TagListFragment")
public class TagListFragment extends NewToolbarFragment<MainFragmentTagListBinding, TagListViewModel> {
    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("标签");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_tag_list;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = binding.includeLoadingSwipeRecyclerview.includeSwipeRecyclerview
            .includeRecyclerview.recyclerView;
        // Draws a size-1 divider in the line_d6d6d6 color between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity).color(ContextCompat.getColor(_mActivity, R.color.line_d6d6d6)).size(1).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        final BaseQuickAdapter adapter = new BaseQuickAdapter<Tag, BaseViewHolder>(R.layout.main_item_tag_list) {
            @Override
            protected void convert(BaseViewHolder helper, Tag item) {
                helper.setText(R.id.name, item.getName());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks while mData has no value. The position can index mData directly
                // because the adapter is filled with that same list.
                if (viewModel.mData.getValue() == null) {
                    return;
                }
                Tag tag = viewModel.mData.getValue().get(position);
                Bundle bundle = new Bundle();
                // The whole Tag object goes into the bundle as a Parcelable, stored under the key
                // tagId.
                bundle.putParcelable("tagId", tag);
                start("/main/SetTagFragment", bundle);
            }
        });

        recyclerView.setAdapter(adapter);

        viewModel.mData.observe(this, new Observer<List<Tag>>() {
            @Override
            public void onChanged(@Nullable List<Tag> list) {
                // Each emission replaces the adapter's whole data set, which keeps row positions
                // aligned with mData for the click handler.
                adapter.setNewData(list);
            }
        });

    }
}
