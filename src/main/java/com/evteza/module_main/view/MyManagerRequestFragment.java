/*
 * Shows requests from users asking to manage the current account, one row per user with a name, an
 * avatar, an agree button and a delete button. An inline BaseQuickAdapter shows the view model's
 * mData. Button taps pass the row position to allow or delete, then ask ManagerNum to refresh its
 * notification counts. The view model reports one changed row through notifyAllow, and only that
 * row is redrawn, so its button label can change.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentMyManagerRequestBinding;
import com.evteza.module_main.model.ManagerNum;
import com.evteza.module_main.viewmodel.MyManagerRequestViewModel;
import com.kelin.mvvmlight.view.HorizontalDividerItemDecoration;

import java.util.List;

@Route(path = "/main/MyManagerRequestFragment")
public class MyManagerRequestFragment extends NewToolbarFragment<MainFragmentMyManagerRequestBinding, MyManagerRequestViewModel> {
    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("请求代管我的账号的请求");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_my_manager_request;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle bundle) {
        RecyclerView recyclerView = binding.includeLoadingSwipeRecyclerview.includeSwipeRecyclerview.includeRecyclerview.recyclerView;
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.line_d6d6d6))
                .size(1)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        final BaseQuickAdapter adapter = new BaseQuickAdapter<User, BaseViewHolder>(R.layout.main_item_manager_request) {
            @Override
            protected void convert(BaseViewHolder helper, User item) {
                // Both buttons are registered as child-click targets here, so their taps reach the
                // child-click listener below rather than the row listener.
                helper.setText(R.id.name, item.getName()).addOnClickListener(R.id.action_button).addOnClickListener(R.id.del_button);
                // The label is worked out again on every bind, so it follows isAllow once the row
                // is redrawn through notifyAllow.
                if (item.isAllow()) {
                    helper.setText(R.id.action_button,"已同意");
                }else {
                    helper.setText(R.id.action_button,"同意");
                }

                // Glide requests are tied to this fragment's lifecycle.
                Glide.with(MyManagerRequestFragment.this).load(item.getHeadUrl()).into((ImageView) helper.getView(R.id.icon));
            }

        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Buttons are told apart by view id; a tap on any other child view only refreshes
                // the counts.
                if (view.getId() == R.id.action_button) {
                    viewModel.allow(position);
                }else if (view.getId() == R.id.del_button) {
                    viewModel.delete(position);
                }
                // The refresh runs straight after either view model call, for both buttons.
                ManagerNum.INSTANCE.getAllNotify();
            }
        });

        recyclerView.setAdapter(adapter);
        viewModel.mData.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(@Nullable List<User> data) {
                adapter.setNewData(data);
            }
        });

        viewModel.notifyAllow.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer position) {
                // A null position is ignored; any other value is used directly as an adapter
                // index.
                if (position!=null){
                    adapter.notifyItemChanged(position);
                }

            }
        });
    }
}
