/*
 * Shows the incoming friend requests together with a second list of user search results. The base
 * class inflates the layout and binds the view model under BR.viewModel, then initView builds the
 * delete dialog first, because the long-press handler shows it. After that it sets up two adapters
 * that observe the view model's items and searchitems LiveData, and a progress observer. Accept
 * and reject taps go to processRequest and rejectRequest, a row tap opens UserInfoFragment with
 * that user's id, and a long press stores the row so the dialog's confirm button can pass it to
 * deleteRequest.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.DensityUtils;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentFriendRequestBinding;
import com.evteza.module_main.viewmodel.FriendRequestViewModel;
import com.kelin.mvvmlight.view.HorizontalDividerItemDecoration;

import java.util.List;

@Route(path = "/main/FriendRequestFragment")
public class FriendRequestFragment extends NewToolbarFragment<MainFragmentFriendRequestBinding, FriendRequestViewModel> {

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("新的朋友");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_friend_request;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //初始化dialog
        initDialog();
        //初始化朋友请求RecyclerView
        initRequestRecyclerview();
        //初始化搜索列表RecyclerView
        initSearchRecyclerview();
        //初始化进度条
        initProgress();

    }

    private void initProgress() {
        viewModel.showSearchProgress.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // true shows the search spinner; false removes it with GONE, so it takes no space.
                if (aBoolean) {
                    binding.progress.setVisibility(View.VISIBLE);
                } else {
                    binding.progress.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initSearchRecyclerview() {
        final RecyclerView recyclerviewSearch = binding.recyclerviewSearch;
        recyclerviewSearch.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(ContextCompat.getColor(_mActivity, R.color.line_d6d6d6))
                .size(1)
                .build());
        recyclerviewSearch.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        // Search rows show name, pinyin and avatar; avatars are cached on disk in every form Glide
        // stores.
        BaseQuickAdapter<User, BaseViewHolder> adapter = new BaseQuickAdapter<User, BaseViewHolder>(R.layout.main_item_add_friend_search) {
            @Override
            protected void convert(BaseViewHolder helper, User item) {
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.pingyin, item.getNamePingyin());
                ImageView imageView = helper.getView(R.id.icon);
                // A keyed tag is used so it does not replace the plain view tag, which Glide uses
                // to track the request bound to this ImageView.
                imageView.setTag(R.string.weixin_key, helper);
                Glide.with(FriendRequestFragment.this)
                        .load(item.getHeadUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }
        };
        // Inflated without a parent, the view has no layout params until setEmptyView attaches it,
        // so the params are read only after that call.
        TextView emptyView = (TextView) LayoutInflater.from(_mActivity).inflate(R.layout.common_empty_view, null);
        adapter.setEmptyView(emptyView);
        emptyView.setText("未搜索到相关账号");
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // Fixes the empty message at 60dp tall, converted to pixels for this screen.
        params.height = DensityUtils.dip2px(60);
        emptyView.setLayoutParams(params);
        // Hidden at first so "no account found" does not show before any search has run.
        adapter.getEmptyView().setVisibility(View.GONE);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes into the current LiveData value, which is the same list the
                // observer below passed to setNewData.
                if (viewModel.searchitems.getValue() != null) {
                    Bundle bundle = new Bundle();
                    // The id is passed as a string under "user"; unlike request rows, no
                    // showLiuYan flag is set.
                    bundle.putString("user", String.valueOf(viewModel.searchitems.getValue().get(position).getId()));
                    start("/main/UserInfoFragment", bundle);
                }
            }
        });
        recyclerviewSearch.setAdapter(adapter);
        // Each new result list replaces the adapter data; a null or empty list shows the "not
        // found" text.
        viewModel.searchitems.observe(this, new Observer<List<User>>() {
            @Override
            public void onChanged(@Nullable List<User> users) {
                adapter.setNewData(users);
                if (users != null && users.size() > 0) {
                    adapter.getEmptyView().setVisibility(View.GONE);
                } else {
                    adapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });
        // Clearing the box, or typing only spaces, hides the empty text, since " ".trim() is
        // empty; other input leaves the view as the searchitems observer set it.
        viewModel.searchInput.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (s == null || s.trim().isEmpty()) {
                    adapter.getEmptyView().setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shared between the long-press handler, which writes it, and the dialog's confirm callback,
     * which reads it later.
     */
    private int longClickPosition;

    /**
     * 初始化朋友请求RecyclerView
     */
    private void initRequestRecyclerview() {
        final RecyclerView recyclerview = binding.recyclerview;
        recyclerview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(_mActivity)
                .color(ContextCompat.getColor(_mActivity, R.color.line_d6d6d6))
                .size(1)
                .build());
        recyclerview.setLayoutManager(new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false));
        BaseQuickAdapter<User, BaseViewHolder> adapter = new BaseQuickAdapter<User, BaseViewHolder>(R.layout.main_item_friend_request) {
            @Override
            protected void convert(BaseViewHolder helper, User item) {
                // Registering the two buttons sends their taps to the child-click listener instead
                // of the row click.
                helper.setText(R.id.name, item.getName())
                        .addOnClickListener(R.id.reject)
                        .addOnClickListener(R.id.accept_button)
                        .setText(R.id.date, item.getRequestDt());
                AppCompatButton acceptButton = helper.getView(R.id.accept_button);
                // Each of the three buttons is set on every bind because holders are reused: a
                // request not yet dealt with shows accept and reject and hides the done marker; a
                // dealt one shows the reverse.
                if (!item.isDealed()) {
                    acceptButton.setVisibility(View.VISIBLE);
                } else {
                    acceptButton.setVisibility(View.GONE);
                }

                AppCompatButton reject = helper.getView(R.id.reject);
                if (!item.isDealed()) {
                    reject.setVisibility(View.VISIBLE);
                } else {
                    reject.setVisibility(View.GONE);
                }

                AppCompatButton actioned = helper.getView(R.id.actioned_button);
                if (!item.isDealed()) {
                    actioned.setVisibility(View.GONE);
                } else {
                    actioned.setVisibility(View.VISIBLE);
                }

                ImageView imageView = helper.getView(R.id.icon);
                imageView.setTag(R.string.weixin_key, helper);
                Glide.with(FriendRequestFragment.this)
                        .load(item.getHeadUrl())
                        .into(imageView);

            }

        };


        // As in the search list, params are read after setEmptyView because the view is inflated
        // without a parent.
        TextView emptyView = (TextView) LayoutInflater.from(_mActivity).inflate(R.layout.common_empty_view, null);
        adapter.setEmptyView(emptyView);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dip2px(60);
        emptyView.setLayoutParams(params);

        emptyView.setText("暂无好友请求");
        // Starts hidden; the items observer shows it once an empty or null list arrives.
        adapter.getEmptyView().setVisibility(View.GONE);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (viewModel.items.getValue() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user", String.valueOf(viewModel.items.getValue().get(position).getId()));
                    // showLiuYan is set only when opening a user from a request, not from search.
                    bundle.putBoolean("showLiuYan", true);
                    start("/main/UserInfoFragment", bundle);
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is stored before the dialog opens, because the dialog callback runs
                // later and reads it from the field.
                longClickPosition = position;
                dialog.show();
                // Returning true consumes the long press so the item click does not also fire.
                return true;
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only reject and accept_button are registered as child clicks, so any other id
                // here is the accept button.
                if (view.getId() == R.id.reject) {
                    viewModel.rejectRequest(position);
                } else {
                    viewModel.processRequest(position);
                }

            }
        });
        recyclerview.setAdapter(adapter);
        //设置数据变化监听
        viewModel.items.observe(this, new Observer<List<User>>() {
            // Same pattern as the search list: replace the data, then show the empty text only for
            // a null or empty list.
            @Override
            public void onChanged(@Nullable List<User> users) {
                adapter.setNewData(users);
                if (users != null && users.size() > 0) {
                    adapter.getEmptyView().setVisibility(View.GONE);
                } else {
                    adapter.getEmptyView().setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Built once in initDialog and reused for every long press.
     */
    private MaterialDialog dialog;

    private void initDialog() {
        dialog = new MaterialDialog.Builder(_mActivity)
                .title("提示")
                .content("确定删除该好友请求？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Deletes whichever row was long-pressed last, by its adapter position.
                        viewModel.deleteRequest(longClickPosition);
                    }
                })
                .build();
    }
}
