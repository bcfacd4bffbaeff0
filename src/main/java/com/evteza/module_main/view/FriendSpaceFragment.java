/*
 * Shows the "爱体圈" feed page, where the toolbar starts transparent and fades in as the page
 * scrolls, and a parallax header follows both the scroll and the pull-to-refresh header. The view
 * model is created before the binding so it can be bound as the layout is inflated, and then
 * onViewCreated sets up the toolbar animation. mOffset and mScrollY are shared by the refresh
 * listener and the scroll listener, so the header translation always combines both (mOffset -
 * mScrollY). The add menu item opens PublishFragment.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentFriendSpaceBinding;
import com.evteza.module_main.viewmodel.FriendSpaceViewModel;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

@Route(path = "/main/FriendSpaceFragment")
public class FriendSpaceFragment extends ToolbarFragment {

    private MainFragmentFriendSpaceBinding mBinding;
    private FriendSpaceViewModel mViewModel;

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("爱体圈")
                .rightMenuRes(R.menu.main_menu_friend_space)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem menuItem) {
                        // Only the add item is handled; other menu items do nothing here.
                        if (menuItem.getItemId() == R.id.action_add) {
                            start("/main/PublishFragment");
                        }
                    }
                });
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mViewModel = new FriendSpaceViewModel(this);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_friend_space, container, false);
        mBinding.setViewModel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbarAnim();
        initRecyclerView();
    }


    private void initRecyclerView() {
    }

    /**
     * Both values are written by one listener and read by the other, so a pull and a scroll
     * together still place the header correctly.
     */
    private int mOffset = 0;//视差偏移
    private int mScrollY = 0;//滚动的距离

    private void initToolbarAnim() {
        getmToolBar().setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.transparent));

        // These views are looked up through the host activity, not the binding, so the ids must
        // already be in the activity's view tree by onViewCreated.
        final View parallax = _mActivity.findViewById(R.id.parallax);
        final View buttonBarLayout = _mActivity.findViewById(R.id.buttonBarLayout);
        NestedScrollView scrollView = _mActivity.findViewById(R.id.scrollView);

        final RefreshLayout refreshLayout = _mActivity.findViewById(R.id.refreshLayout);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // The header moves at half the pull distance, e.g. offset 200 and mScrollY 0 give
                // translationY 100.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
                // The toolbar fades out as the pull grows: percent 0.5 gives alpha 0.5, and any
                // pull past 100% gives 0.
                getmToolBar().setAlpha(1 - Math.min(percent, 1));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                // Releasing repeats the pulling math, so the header and toolbar ease back as the
                // refresh header retracts.
                mOffset = offset / 2;
                parallax.setTranslationY(mOffset - mScrollY);
                getmToolBar().setAlpha(1 - Math.min(percent, 1));
            }
        });

        //Toolbar渐变效果
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Distance, in pixels for 170dp, over which the toolbar fades from clear to solid.
            private int h = DensityUtil.dp2px(170);
            // Keeps only the RGB part of the primary color, so the alpha can be added per scroll
            // step.
            private int color = ContextCompat.getColor(BaseApplication.getInstance(), R.color.colorPrimary) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Updates run only while the previous position was below h; once it reached h, one
                // event is skipped before scrolling back down updates again. E.g. with h = 510 and
                // scrollY 255, the bar alpha is 0.5 and the background alpha is 255 * 255 / 510 =
                // 127.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    // The 0-255 alpha is shifted into the top byte and ORed with the stored RGB.
                    getmToolBar().setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    parallax.setTranslationY(mOffset - mScrollY);
                }
                // Inside the block this stores the clamped value (at most h); otherwise it stores
                // the raw scrollY.
                lastScrollY = scrollY;
            }
        });

        // The button bar and toolbar start fully transparent and become visible only through the
        // scroll listener above.
        buttonBarLayout.setAlpha(0);
        getmToolBar().setBackgroundColor(0);
    }

}
