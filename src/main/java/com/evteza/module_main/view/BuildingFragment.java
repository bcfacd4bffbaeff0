/*
 * Shows a vertical list of "floors", one row per Floor from the view model, each with a floor
 * number, a colour and an embedded child area. What the child area holds depends on the floor's
 * FloorType: a conversation list fragment for IM, a horizontal VIP list for VIP, or a horizontal
 * list of web links for the hospital and health types. Row clicks and child-item clicks open other
 * screens through the parent SupportFragment, and web targets go through go2Web, which adds query
 * parameters to the URL. Child areas are rebuilt on every bind, so the observers registered for
 * them are kept in fields and replaced rather than added again. The reinit flag is set when a web
 * link is opened and makes the next onSupportVisible reload the data.
 */
package com.evteza.module_main.view;

import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentBuildingBinding;
import com.evteza.module_main.model.Floor;
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.support.constants.FloorType;
import com.evteza.module_main.view.adapter.VipListAdapter;
import com.evteza.module_main.viewmodel.BuildingViewModel;
import com.kelin.mvvmlight.view.HorizontalDividerItemDecoration;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.yokeyword.fragmentation.SupportFragment;

@Route(path = "/main/BuildingFragment")
public class BuildingFragment extends NewToolbarFragment<MainFragmentBuildingBinding, BuildingViewModel> {

    private static final String TAG = "BuildingFragment";

    /**
     * Static, so the flag is shared by every instance of this fragment. It is set by web-link
     * clicks in the health and hospital rows and is consumed, then cleared, by onSupportVisible.
     */
    private static boolean reinit = false;

    /**
     * The single live observer of mVips. It is kept so that the next VIP row bind can remove it
     * before registering one bound to the new adapter and views.
     */
    private Observer<List<Vip>> vipsObserver;

    private Observer<Boolean> vipEmptyObserver;

    /**
     * One observer of mFloors per floor type, keyed by Floor.getType(). Rebinding a row of the
     * same type swaps its entry instead of stacking another observer.
     */
    private final Map<String, Observer<List<Floor>>> h5Observers = new HashMap<>();

    @Override
    public void onSupportVisible() {
        Log.d(TAG, "onSupportVisible() called");
        super.onSupportVisible();
        // Reloads only after returning from a web page opened by an H5 item click. The flag is
        // then cleared whether or not a reload happened.
        if (reinit) {
            viewModel.initData();
        }
        reinit = false;
    }

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("乐康").isShowLeftButton(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_building;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initBuildingRecyclerview();
    }

    private void initBuildingRecyclerview() {
        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(ContextCompat.getColor(getActivity(), R.color.line_d6d6d6))
                .size(1)
                .build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));

        // Each bind also rebuilds the row's child area through initChildRecyclerview.
        BaseQuickAdapter<Floor, BaseViewHolder> adapter = new BaseQuickAdapter<Floor, BaseViewHolder>(R.layout.main_item_floor) {
            @Override
            protected void convert(BaseViewHolder holder, Floor item) {
                // The floor label comes from the adapter position, not the model. For example,
                // position 0 shows "1F" and position 2 shows "3F".
                holder.setText(R.id.floor, holder.getLayoutPosition() + 1 + "F");
                holder.setText(R.id.tag, item.getName());

                // A type outside these five keeps whatever background the row layout defines.
                // Because of setIsRecyclable(false) below, holders are not reused, so no colour
                // from an earlier item can carry over.
                if (item.getType().equals("im-msg")) {
                    holder.setBackgroundColor(R.id.root_rel, Color.parseColor("#F2F2F2"));
                } else if (item.getType().equals("vip-user")) {
                    holder.setBackgroundColor(R.id.root_rel, Color.parseColor("#FFFF00"));
                } else if (item.getType().equals("hea")) {
                    holder.setBackgroundColor(R.id.root_rel, Color.parseColor("#3E7B00"));
                } else if (item.getType().equals("hea_tiyu")) {
                    holder.setBackgroundColor(R.id.root_rel, Color.parseColor("#F87C00"));
                } else if (item.getType().equals("clinic")) {
                    holder.setBackgroundColor(R.id.root_rel, Color.parseColor("#00AAF4"));
                }
                initChildRecyclerview(holder, item);
                // Turning off recycling means every bind gets a fresh holder and a freshly built
                // child area. That is why the observer fields are swapped on rebind instead of
                // being added once.
                holder.setIsRecyclable(false);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (viewModel.mFloors.getValue() != null) {
                    // The floor is looked up by position in the view model's current list, which
                    // is the same data passed to setNewData by the mFloors observer below.
                    Floor floor = viewModel.mFloors.getValue().get(position);
                    // If FloorType.getByType returns null, requireNonNull throws
                    // NullPointerException rather than ignoring the click.
                    switch (Objects.requireNonNull(FloorType.getByType(floor.getType()))) {
                        case IM:
                            if (getParentFragment() != null) {
                                ((SupportFragment) getParentFragment()).start("/main/AllConversationListParentFragment");
                            }
                            break;
                        case VIP:
                            if (getParentFragment() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("Floor", floor);
                                ((SupportFragment) getParentFragment()).start("/main/VipListFragment", bundle);
                            }
                            break;
                        case HOSPITAL:
                        case HEALTH_GYM:
                        case HEALTH_CENTER:
                            String url = floor.getUrl();
                            go2Web(url);
                            break;
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Every emission replaces the whole adapter data, and a null list is passed straight to
        // setNewData.
        viewModel.mFloors.observe(this, new Observer<List<Floor>>() {
            @Override
            public void onChanged(@Nullable List<Floor> floors) {
                adapter.setNewData(floors);
            }
        });
    }

    private void loadImage(final BaseViewHolder holder, final String imagePath) {
        // Null or empty paths are skipped. Any exception raised while fetching or applying the
        // image is logged and leaves the row unchanged.
        if (!StringUtils.isEmpty(imagePath)) {
            try {
                Drawable bitmapDrawable;
                bitmapDrawable = loadImageFromNetwork(imagePath);
                if (bitmapDrawable != null) {
                    RelativeLayout relativeLayout = holder.getView(R.id.root_rel);
                    if (relativeLayout != null) {
                        relativeLayout.setBackground(bitmapDrawable);
                        // Once an image background is set, the floor number and tag texts are
                        // cleared so that only the image shows.
                        holder.setText(R.id.floor, "").setText(R.id.tag, "");
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
            }
        }
    }

    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            String fileName = imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), fileName);
        } catch (IOException e) {
            // On IOException, null is returned, and loadImage checks for null before using the
            // result.
            Logger.e(TAG, e.getMessage(), e);
        }
        return drawable;
    }


    private void initMessageRecyclerview(BaseViewHolder holder) {
        RecyclerView recyclerView = holder.getView(R.id.child_recyclerview);
        View emptyView = holder.getView(R.id.empty);
        // For IM rows the child list and the empty view are both hidden, and the row's
        // R.id.content container holds a ConversationListFragment instead.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        FrameLayout frameLayout = holder.getView(R.id.content);
        // Each bind commits a new fragment into R.id.content, replacing the one already there.
        // commit() is asynchronous, so the fragment appears after the transaction runs.
        getFragmentManager().beginTransaction().replace
                (R.id.content, new ConversationListFragment()).commit();
    }

    private void initVipRecyclerview(BaseViewHolder holder, final Floor item) {
        RecyclerView recyclerView = holder.getView(R.id.child_recyclerview);
        final TextView emptyView = holder.getView(R.id.empty);
        // Tapping the empty view opens the full VIP list for this floor, the same target as
        // clicking the VIP row itself.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getParentFragment() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Floor", item);
                    ((SupportFragment) getParentFragment()).start("/main/VipListFragment", bundle);
                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        final VipListAdapter adapter = new VipListAdapter(R.layout.main_item_vip_home_building);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked VIP is looked up by position in the Floor's own list, not in the
                // adapter data that mVips supplies.
                List<Vip> vips = item.getList();
                if (vips != null) {
                    Vip vip = vips.get(position);
                    Bundle bundle = new Bundle();
                    String id = vip.getId();
                    // The id is already a String, but String.valueOf turns a null id into the text
                    // "null" instead of a null extra.
                    bundle.putString("user", String.valueOf(id));
                    SupportFragment parentFragment = ((SupportFragment) getParentFragment());
                    if (parentFragment != null) {
                        parentFragment.start("/main/UserInfoFragment", bundle);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

        // The observer from the previous bind is removed first. Otherwise, an earlier adapter and
        // view left over from a replaced row would keep receiving mVips updates alongside the new
        // one.
        if (vipsObserver != null) {
            viewModel.mVips.removeObserver(vipsObserver);
        }
        vipsObserver = new Observer<List<Vip>>() {
            @Override
            public void onChanged(@Nullable List<Vip> vips) {
                adapter.setNewData(vips);
            }
        };
        viewModel.mVips.observe(this, vipsObserver);

        if (vipEmptyObserver != null) {
            viewModel.showVipEmpty.removeObserver(vipEmptyObserver);
        }
        vipEmptyObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Only an explicit true shows the empty view. A null or false value shows the
                // list.
                if (aBoolean != null && aBoolean) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        };
        viewModel.showVipEmpty.observe(this, vipEmptyObserver);


    }

    private void initH5Recyclerview(BaseViewHolder holder, final Floor item) {
        RecyclerView recyclerView = holder.getView(R.id.child_recyclerview);
        final TextView emptyView = holder.getView(R.id.empty);
        // This sets the text shown when the floor has no links. Tapping it does nothing here.
        emptyView.setText("暂无数据");
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getParentFragment() != null) {

                }
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        // Link items reuse the VIP item layout and the Vip model: the name goes in R.id.name, and
        // the icon is loaded by Glide with a placeholder and full disk caching.
        final BaseQuickAdapter<Vip, BaseViewHolder> adapter = new BaseQuickAdapter<Vip, BaseViewHolder>(R.layout.main_item_vip_home_building) {
            @Override
            protected void convert(BaseViewHolder holder, Vip item) {
                holder.setText(R.id.name, item.getName());
                Glide.with(mContext)
                        .load(item.getIconUrl())
                        .placeholder(R.drawable.bg_default_loading)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.avatar));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Vip> vips = item.getList();
                if (vips != null) {
                    Vip vip = vips.get(position);
                    // The flag is set before navigating, so returning to this fragment triggers
                    // initData in onSupportVisible.
                    reinit = true;
                    go2Web(vip.getUrl());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Observers are keyed by floor type, so at most one observer per type is registered at any
        // time.
        Observer<List<Floor>> oldObserver = h5Observers.remove(item.getType());
        if (oldObserver != null) {
            viewModel.mFloors.removeObserver(oldObserver);
        }
        Observer<List<Floor>> floorsObserver = new Observer<List<Floor>>() {
            @Override
            public void onChanged(@Nullable List<Floor> floors) {
                if (floors != null) {
                    // On each emission, the observer checks whether the new list still contains a
                    // floor of this row's type. For every match, it refreshes the adapter from the
                    // Floor captured at bind time, not from the matching entry in the new list.
                    for (Floor floor : floors) {
                        if (item.getType().equals(floor.getType())) {
                            adapter.setNewData(item.getList());
                            // A null or empty list counts as empty. For example, zero links show
                            // the empty view and hide the list.
                            if (item.getList() == null || item.getList().size() <= 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        };
        h5Observers.put(item.getType(), floorsObserver);
        viewModel.mFloors.observe(this, floorsObserver);

    }

    private void initChildRecyclerview(BaseViewHolder holder, Floor item) {
        // Same rule as the row click: if getByType returns null, requireNonNull throws
        // NullPointerException. Types with no case here leave the child area as the layout defines
        // it.
        switch (Objects.requireNonNull(FloorType.getByType(item.getType()))) {
            case IM:
                initMessageRecyclerview(holder);
                break;
            case VIP:
                initVipRecyclerview(holder, item);
                break;
            case HEALTH_GYM:
            case HEALTH_CENTER:
            case HOSPITAL:
                initH5Recyclerview(holder, item);
                break;
        }
    }

    private void go2Web(String url) {
        HashMap<String, Object> map = new HashMap<>();
        // The parameters come from MapSort.getSortWebMap applied to a new, empty map, and are
        // iterated in that map's key order.
        Map<String, Object> sortWebMap = MapSort.getSortWebMap(map);
        StringBuilder paramUrl = new StringBuilder();
        paramUrl.append("?");
        // Keys that are null or empty are skipped. For example, entries a=1 and b=2 build
        // "?a=1&b=2&" before the trim below.
        for (String paramName : sortWebMap.keySet()) {
            if (!StringUtils.isEmpty(paramName)) {
                paramUrl.append(paramName).append("=").append(sortWebMap.get(paramName)).append("&");
            }
        }
        // drops the trailing "&", or the lone "?" when there are no parameters
        paramUrl.deleteCharAt(paramUrl.length() - 1);
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = Domain.getBaseUrl() + url;
        }
        url += paramUrl.toString();
        SupportFragment parentFragment = (SupportFragment) getParentFragment();
        if (parentFragment != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            // The web screen is always opened with its toolbar shown. Nothing opens if there is no
            // parent fragment.
            bundle.putBoolean("isShowToolbar", true);
            parentFragment.start("/main/WebFragment", bundle);
        }
    }


}
