/*
 * Shows the phone's contacts as a vertical, sectioned list once the READ_CONTACTS permission is
 * granted. initView first requests the permission, and only on a grant asks the view model to load
 * contacts. The view model publishes them through its sort LiveData. Each published list rebuilds
 * the adapter and item decorations. Taps on a row's icon or register control go back to the view
 * model as the row's adapter position.
 */
package com.evteza.module_main.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentMobileContactBinding;
import com.evteza.module_main.view.adapter.sort.MobileContactAdapter;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.evteza.module_main.view.widget.SectionItemDecoration;
import com.evteza.module_main.viewmodel.MobileContactListViewModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 手机联系人
 */
@Route(path = "/main/MobileContactListFragment")
public class MobileContactListFragment extends NewToolbarFragment<MainFragmentMobileContactBinding, MobileContactListViewModel> {

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("手机联系人");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_mobile_contact;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public MobileContactListViewModel initViewModel() {
        return new MobileContactListViewModel(this);
    }

    @Override
    protected void initView(Bundle bundle) {
        checkContactPermission();
        initContactRecyclerview();
    }

    private void initContactRecyclerview() {
        // The RecyclerView sits inside nested included layouts for loading, swipe and plain list,
        // and is reached through the generated binding fields.
        RecyclerView mRecyclerView = binding.includeLoadingSwipeRecyclerview.includeSwipeRecyclerview.includeRecyclerview.recyclerView;
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // This fragment is the lifecycle owner, so updates stop reaching this observer once the
        // fragment is destroyed.
        viewModel.sort.observe(this, new Observer<List<SortModel>>() {
            @Override
            public void onChanged(@Nullable List<SortModel> list) {
                // The update is skipped when the fragment has no activity, because the adapter and
                // the section decoration are built with the activity as context.
                if (getActivity() != null) {
                    // Each update adds two decorations, so the old ones are removed first; without
                    // this, section headers and dividers would pile up and draw again on every new
                    // list.
                    while (mRecyclerView.getItemDecorationCount() > 0) {
                        mRecyclerView.removeItemDecorationAt(0);
                    }
                    // A fresh adapter is made for each list, so the click listeners below must be
                    // attached again every time.
                    final MobileContactAdapter adapter = new MobileContactAdapter(getActivity());
                    mRecyclerView.setAdapter(adapter);
                    // The decoration gets the same list that the adapter is given below, so its
                    // section headers line up with the adapter positions.
                    SectionItemDecoration decoration = new SectionItemDecoration(getActivity(), list);
                    mRecyclerView.addItemDecoration(decoration);
                    mRecyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));

                    //Item事件处理
                    adapter.setOnICONListener(new MobileContactAdapter.OnICONListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Only the adapter position is handed over, not the SortModel itself.
                            viewModel.add(position);
                        }
                    });

                    adapter.setOnRegisterListener(new MobileContactAdapter.OnRegisterListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            viewModel.register(position);
                        }
                    });

                    adapter.setNewData(list);
                }
            }
        });
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void checkContactPermission() {
        RxPermissions rxPermissions = new RxPermissions(_mActivity);
        rxPermissions.request(Manifest.permission.READ_CONTACTS).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                // On a refusal, only a toast is shown and no contact load is started from here.
                if (success) {
                    viewModel.getMobileContact();
                } else {
                    ToastUtil.INSTANCE.toast("请查看App读取联系人权限");
                }

            }
        });
    }


}
