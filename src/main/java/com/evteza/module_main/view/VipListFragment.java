/*
 * Manages a building's VIP users in two lists bound to VipListViewModel: a three-column grid of
 * home-page VIPs (mHomeVip) and a sectioned vertical list of the others (mSortNotHomeVip). Tapping
 * a home VIP removes it. Tapping a non-home entry appends its user to the home list, unless a VIP
 * with the same id is already there. Both edits change the view model's current lists directly and
 * notify the home adapter; they post no new LiveData values, so observers are not triggered. The
 * toolbar's add item opens AddDelVipFragment.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentVipListBinding;
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.view.adapter.HomeVIpAdapter;
import com.evteza.module_main.view.adapter.sort.NotHomeVipAdapter;
import com.evteza.module_main.view.adapter.sort.SortVip;
import com.evteza.module_main.view.widget.ItemTouchHelperCallback;
import com.evteza.module_main.view.widget.VipSectionItemDecoration;
import com.evteza.module_main.viewmodel.VipListViewModel;

import java.util.List;

@Route(path = "/main/VipListFragment")
public class VipListFragment extends NewToolbarFragment<MainFragmentVipListBinding, VipListViewModel> {
    private static final String TAG = "BuildingFragment";
    private HomeVIpAdapter homeAdapter;


    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("管理大楼VIP用户")
                .rightMenuRes(R.menu.main_menu_vip_list)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem v) {
                        // add_vip opens the add/remove screen by route path.
                        if (v.getItemId() == R.id.add_vip) {
                            start("/main/AddDelVipFragment");
                        } else if (v.getItemId() == R.id.action_scan) {
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_vip_list;
    }

    @Override
    protected int initVariableId() {
        // Gives the base class the layout and the BR id under which it binds viewModel into that
        // layout.
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initVipRecyclerview();
    }


    private void initVipRecyclerview() {
        // The home grid is set up first because the non-home click handler calls
        // notifyDataSetChanged on homeAdapter.
        initHomeVipRecyclerview();
        initNotHomeVipRecyclerview();
    }

    /**
     * A new adapter is assigned here on each emission of the non-home list.
     */
    private NotHomeVipAdapter NotHomeAdapter;

    private void initNotHomeVipRecyclerview() {
        RecyclerView recyclerView = binding.notHomeVip;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        viewModel.mSortNotHomeVip.observe(this, new Observer<List<SortVip>>() {
            @Override
            public void onChanged(@Nullable List<SortVip> beans) {
                if (getActivity() != null) {
                    // Each emission adds two decorations, so the old ones are cleared first.
                    // Without this, section headers and dividers would stack up with every update.
                    while (recyclerView.getItemDecorationCount() > 0) {
                        recyclerView.removeItemDecorationAt(0);
                    }
                    NotHomeAdapter = new NotHomeVipAdapter(getActivity());
                    NotHomeAdapter.setOnItemClickListener(new NotHomeVipAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int pos) {
                            // pos indexes the view model's sorted list as it is at tap time.
                            List<SortVip> list = viewModel.mSortNotHomeVip.getValue();
                            if (list != null) {
                                SortVip vip = list.get(pos);
                                if (vip != null && vip.getUser() != null) {
                                    String id = vip.getUser().getId();
                                    List<Vip> mHomeVip = viewModel.mHomeVip.getValue();
                                    if (mHomeVip != null) {
                                        // Duplicates are checked by user id. With home ids [A, B],
                                        // a row whose user id is B shows a toast and changes
                                        // nothing; id C makes the list [A, B, C]. If mHomeVip has
                                        // no value, the tap does nothing.
                                        for (Vip vip1 : mHomeVip) {
                                            if (vip1.getId().equals(id)) {
                                                ToastUtil.INSTANCE.toast("已经添加了该用户");
                                                return
;                                            }
                                        }
                                        // Appending to the LiveData's own list does not fire its
                                        // observer, so notifyDataSetChanged is what redraws the
                                        // grid.
                                        mHomeVip.add(vip.getUser());
                                        homeAdapter.notifyDataSetChanged();
                                    }

                                }
                            }
                        }
                    });
                    recyclerView.setAdapter(NotHomeAdapter);
                    // Section headers are computed from the same beans that are given to the
                    // adapter.
                    VipSectionItemDecoration decoration = new VipSectionItemDecoration(getActivity(), beans);
                    recyclerView.addItemDecoration(decoration);
                    recyclerView.addItemDecoration(new DividerItemDecoration(_mActivity, DividerItemDecoration.VERTICAL));
                    NotHomeAdapter.setNewData(beans);
                }

                NotHomeAdapter.setNewData(beans);
            }
        });
    }

    private void initHomeVipRecyclerview() {
        RecyclerView homeVip = binding.homeVip;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        homeVip.setLayoutManager(gridLayoutManager);
        homeAdapter = new HomeVIpAdapter(R.layout.main_item_vip_avatar);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Vip> mHomeVip = viewModel.mHomeVip.getValue();
                if (mHomeVip != null) {
                    // Removes by position from the view model's list in place and animates just
                    // that cell; no new value is posted.
                    mHomeVip.remove(position);
                    homeAdapter.notifyItemRemoved(position);
                }
            }
        });
        // The adapter shows this view while the home list is empty.
        TextView content = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view,
                null, false);
        content.setText("首页暂无VIP");
        homeAdapter.setEmptyView(content);
        homeVip.setAdapter(homeAdapter);
        // Touch gestures on the grid go through ItemTouchHelperCallback, which receives
        // homeAdapter.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(homeAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(homeVip);

        viewModel.mHomeVip.observe(this, new Observer<List<Vip>>() {
            @Override
            public void onChanged(@Nullable List<Vip> vips) {
                // Each new list value replaces the grid's data completely.
                homeAdapter.setNewData(vips);
            }
        });
    }
}
