/*
 * Shows a contact picker whose toolbar title and confirm-button label depend on the "tag"
 * argument, with a searchable list grouped by letter and a letter side bar. The layout is inflated
 * first. Once the enter animation ends, the view model is built from the arguments, then the
 * RecyclerView, search box and confirm button are wired to it in that order, because each reads
 * mViewModel. Typing and confirm clicks are passed on as view-model commands. initSideBar is
 * public and uses mAdapter and manager, so it only works after initRecyclerView has run.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentFriendBinding;
import com.evteza.module_main.view.adapter.sort.FriendAdapter;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.evteza.module_main.view.widget.SectionItemDecoration;
import com.evteza.module_main.viewmodel.FriendViewModel;
import com.xp.wavesidebar.WaveSideBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/FriendFragment")
public class FriendFragment extends ToolbarFragment {
    private MainFragmentFriendBinding mBinding;
    private FriendViewModel mViewModel;
    public FriendAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private SectionItemDecoration mDecoration;
    //右侧边栏导航区域
    private WaveSideBar mSideBar;
    //联系人列表
    private LinearLayoutManager manager;


    @Override
    public Builder configToolbar() {
        String leftTitle = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tag = arguments.getString("tag");
            if (tag != null) {
                // default sits above "create_group" with no break, so any unknown tag falls
                // through and gets the create-group title, e.g. tag "foo" shows "发起群聊"; with no
                // arguments or no tag, leftTitle stays null.
                switch (tag) {
                    // 创建群
                    default:
                    case "create_group":
                        leftTitle = "发起群聊";
                        break;
                    // 删除群成员
                    case "delete_group_member":
                        leftTitle = "删除群成员";
                        break;
                    // 添加群成员
                    case "add_group_member":
                        leftTitle = "添加群成员";
                        break;
                    case "not_allow_see":
                        leftTitle = "选择联系人";
                        break;

                }
            }
        }
        return new Builder().leftTitle(leftTitle);
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_friend, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        //初始化ViewModel
        initViewModel();
        //初始化RecyclerView
        initRecyclerView();
        // These two handlers call mViewModel, so they must come after initViewModel.
        initSearchEdit();
        initConfirmButton();
    }

    /**
     * 选择联系人。添加群成员，删除群成员，创建群。隐私权限的时候会用到这个功能。
     */
    private void initConfirmButton() {
        String buttonName = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String tag = arguments.getString("tag");
            if (tag != null) {
                // Unlike configToolbar, "create_group" and "not_allow_see" both land in default
                // here and get "确定"; only add and delete get their own verbs, and with no tag
                // buttonName stays null.
                switch (tag) {
                    // 添加群成员
                    case "add_group_member":
                        buttonName = "添加";
                        break;
                    // 删除群成员
                    case "delete_group_member":
                        buttonName = "删除";
                        break;
                    default:
                        buttonName = "确定";
                        break;
                }
            }
        }
        mBinding.confirm.setText(buttonName);
        // The button does no work itself; the view model's confirmCommand decides what confirming
        // means for the current tag.
        mBinding.confirm.setOnClickListener(v -> {
            mViewModel.confirmCommand.execute();
        });
    }

    private void initSearchEdit() {
        mBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change sends the whole current text, not just the edited span, so the view
                // model can filter from scratch on every keystroke.
                mViewModel.searchCommand.execute(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViewModel() {
        // The view model receives this fragment and the same arguments, so it can see the same tag
        // that chose the titles above.
        mViewModel = new FriendViewModel(this, getArguments());
        mBinding.setViewModel(mViewModel);
    }

    private void initRecyclerView() {
        mRecyclerView = mBinding.recyclerview;
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //创建适配器
        mAdapter = new FriendAdapter(getActivity(), mViewModel.items);
        mRecyclerView.setAdapter(mAdapter);
        //绑定ItemDecoration
        mDecoration = new SectionItemDecoration(getActivity(), mViewModel.items);
        mRecyclerView.addItemDecoration(mDecoration);
        // The plain divider is added after the section decoration, so both draw on every row.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                _mActivity, DividerItemDecoration.VERTICAL));
    }

    public void initSideBar(List<SortModel> items) {
        mSideBar = mBinding.sideBar;
        //为sideBar绑定触摸事件
        mSideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //获取改字母首次出现的位置
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                // -1 means no row starts with that letter, so the list stays where it is.
                if (position != -1) {
                    // Offset 0 puts the section's first row flush with the top of the list.
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // "✮" and "#" are always the first two entries; after them, each distinct letter is added
        // in the order the items give it, e.g. items lettered A, A, B give [✮, #, A, B], and an
        // item whose letter is "#" adds nothing new.
        ArrayList<String> letters = new ArrayList<>();
        letters.add("✮");
        letters.add("#");
        for (SortModel item : items) {
            String letter = item.getLetters();
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        mBinding.sideBar.setLetters(letters);
        // The side bar is made visible only once it has its letters.
        mBinding.sideBar.setVisibility(View.VISIBLE);
    }

}
