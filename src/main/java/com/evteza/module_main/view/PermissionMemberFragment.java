/*
 * Shows the users held in the view model's observable `items` list as a five-column grid, and
 * opens a chooser screen preloaded with their ids. `initBinding` builds the view model from the
 * fragment arguments and binds it to the layout. `onViewCreated` then attaches a grid adapter to
 * that same list and registers a change callback that redraws the grid whenever the list changes.
 * `onDestroyView` removes the callback again. A sticky event tagged "REFRESH_SEE_LIST" runs the
 * view model's refresh command.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.DensityUtils;
import com.evteza.lib_common.view.widget.GridSpacingItemDecoration;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentPermissionMemberBinding;
import com.evteza.module_main.view.adapter.MemberAdapter;
import com.evteza.module_main.viewmodel.PermissionMemberViewModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/PermissionMemberFragment")
public class PermissionMemberFragment extends ToolbarFragment {
    /**
     * Set in initBinding and read in every later lifecycle step, so initBinding must run first.
     */
    private MainFragmentPermissionMemberBinding mBinding;
    private PermissionMemberViewModel mViewModel;
    /**
     * Kept so onDestroyView can unregister the exact callback object that onViewCreated added to
     * `items`.
     */
    private ObservableList.OnListChangedCallback<ObservableList<User>> mItemsChangeListener;

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("联系人");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model receives the fragment arguments, the same bundle whose "type" entry is
        // later passed on as "tag".
        mViewModel = new PermissionMemberViewModel(this, getArguments());
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_permission_member, container, false);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Five items per row; the spacing decoration below is given the same column count, and
        // 14dp is converted to pixels for the current screen density.
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(_mActivity, 5));
        mBinding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dip2px(14.0F), false, 0));
        // The adapter reads `mViewModel.items` directly, so it only redraws when the change
        // callback registered below tells it to.
        final MemberAdapter adapter = new MemberAdapter(_mActivity, mViewModel.items);
        adapter.setOnItemClickListener(new MemberAdapter.onItemClickListener() {


            @Override
            public void onClick(View itemView, final int position) {
                // Only view types 1 and 2 navigate; both build the same bundle, and any other type
                // ignores the tap.
                switch (adapter.getItemViewType(position)) {
                    case 1: {
                        Bundle bundle = new Bundle();
                        ArrayList<String> checkedIds = new ArrayList<String>();
                        // Collects the id of every user now in the list as a string, for example
                        // users with ids 7 and 12 give ["7", "12"], so the chooser can show them
                        // as already checked.
                        for (User u :
                                mViewModel.items) {
                            checkedIds.add(String.valueOf(u.getId()));
                        }
                        bundle.putStringArrayList("checked", checkedIds);
                        // Requires the fragment to have been started with arguments, because
                        // getArguments() is dereferenced here.
                        bundle.putString("tag", getArguments().getString("type"));
                        start("/main/PermissionChooseFragment", bundle);
                        break;
                    }
                    case 2: {
                        Bundle bundle = new Bundle();
                        ArrayList<String> checkedIds = new ArrayList<String>();
                        for (User u :
                                mViewModel.items) {
                            checkedIds.add(String.valueOf(u.getId()));
                        }
                        bundle.putStringArrayList("checked", checkedIds);
                        bundle.putString("tag", getArguments().getString("type"));
                        start("/main/PermissionChooseFragment", bundle);
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        mBinding.recyclerView.setAdapter(adapter);
        // Each kind of change, whether a whole reload, an edit, an insert, a move or a removal,
        // triggers a full notifyDataSetChanged, so the range positions passed in are ignored.
        mItemsChangeListener = new ObservableList.OnListChangedCallback<ObservableList<User>>() {
            @Override
            public void onChanged(ObservableList<User> sender) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<User> sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(ObservableList<User> sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(ObservableList<User> sender, int fromPosition, int toPosition, int itemCount) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<User> sender, int positionStart, int itemCount) {
                adapter.notifyDataSetChanged();
            }
        };
        // Registered only after the adapter is attached, so the first change already has an
        // adapter to refresh.
        mViewModel.items.addOnListChangedCallback(mItemsChangeListener);

    }

    @Override
    public void onDestroyView() {
        // The null check covers the case where the view was destroyed before onViewCreated
        // assigned the callback.
        if (mItemsChangeListener != null) {
            mViewModel.items.removeOnListChangedCallback(mItemsChangeListener);
        }
        super.onDestroyView();
    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Because the subscription is sticky, a refresh event posted before this fragment subscribed
     * is still delivered, and it is handled on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent commonEvent) {
        if (commonEvent.getTag().equals("REFRESH_SEE_LIST")) {
            mViewModel.onRefreshCommand.execute();
        }
    }
}
