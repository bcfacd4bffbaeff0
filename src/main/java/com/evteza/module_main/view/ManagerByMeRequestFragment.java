/*
 * Lists users who asked the current user to manage their account. Each row has an avatar, a name
 * and two buttons, one to agree and one to delete. Taps on either button go to the view model by
 * row position, and ManagerNum's getAllNotify is called afterwards. The view model publishes the
 * full list through mData and single-row updates through notifyAllow, which rebinds only that row.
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
import com.evteza.module_main.databinding.MainFragmentManagerByMeRequestBinding;
import com.evteza.module_main.model.ManagerNum;
import com.evteza.module_main.viewmodel.ManagerByMeRequestViewModel;
import com.kelin.mvvmlight.view.HorizontalDividerItemDecoration;

import java.util.List;

@Route(path = "/main/ManagerByMeRequestFragment")
public class ManagerByMeRequestFragment extends NewToolbarFragment<MainFragmentManagerByMeRequestBinding, ManagerByMeRequestViewModel> {
    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("请求让我代管账号的请求");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_manager_by_me_request;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = binding.includeLoadingSwipeRecyclerview.includeSwipeRecyclerview.includeRecyclerview.recyclerView;
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(ContextCompat.getColor(getActivity(), R.color.line_d6d6d6)).size(1).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Binds each row from a User: the name text, the agree button's label chosen from isAllow,
        // and the avatar loaded by Glide.
        BaseQuickAdapter adapter = new BaseQuickAdapter<User, BaseViewHolder>(R.layout.main_item_manager_request) {

            @Override
            protected void convert(BaseViewHolder helper, User item) {
                // Registering the two buttons as child click targets routes their taps to the
                // OnItemChildClickListener below rather than to the item click listener.
                helper.setText(R.id.name, item.getName())
                        .addOnClickListener(R.id.action_button)
                        .addOnClickListener(R.id.del_button);
                // The label is set on every bind because rows are recycled; an allowed request
                // reads 已同意, any other reads 同意.
                if (item.isAllow()) {
                    helper.setText(R.id.action_button, "已同意");
                } else {
                    helper.setText(R.id.action_button, "同意");
                }
                // Passing this fragment to Glide ties the image load to the fragment's lifecycle.
                Glide.with(ManagerByMeRequestFragment.this).load(item.getHeadUrl()).into((ImageView) helper.getView(R.id.icon));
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
                // The adapter position is passed as-is to the view model for either action.
                if (view.getId() == R.id.action_button) {
                    viewModel.allow(position);
                } else if (view.getId() == R.id.del_button) {
                    viewModel.delete(position);
                }
                // Runs after any child tap, whichever button it was; ManagerNum.notify1Num is what
                // the managed-list page observes for its notify icon.
                ManagerNum.INSTANCE.getAllNotify();
            }
        });
        recyclerView.setAdapter(adapter);
        viewModel.mData.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(@Nullable List<User> users) {
                // Each list the view model posts replaces all rows.
                adapter.setNewData(users);
            }
        });
        viewModel.notifyDelete.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
            }
        });
        viewModel.notifyAllow.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                // Rebinding just the changed row makes convert re-read isAllow and update the
                // button label; a null position is ignored.
                if (integer != null) {
                    adapter.notifyItemChanged(integer);
                }
            }
        });
    }
}
