/*
 * Shows the friend list as a sorted, letter-grouped list with a touch index bar on the side.
 * initView sets up the side bar and the RecyclerView, then fetches friends from the remote source.
 * Each fetch caches every user locally, hands the users to UserManager, and rebuilds mDateList
 * with system accounts first and the other friends after them. mDateList is shared by reference
 * with the adapter and the title decoration, so it is refilled in place. A sticky
 * "Refresh_ContactsFragment" event runs the fetch again, and menu, row and header clicks open
 * other routes through the parent fragment.
 */
package com.evteza.module_main.view;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.model.datasource.LocalDataSource;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentContactsBinding;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.view.adapter.sort.PinyinComparator;
import com.evteza.module_main.view.adapter.sort.PinyinUtils;
import com.evteza.module_main.view.adapter.sort.SortAdapter;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.evteza.module_main.view.adapter.sort.TitleItemDecoration;
import com.evteza.module_main.viewmodel.ContactsViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.xp.wavesidebar.WaveSideBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/ContactsFragment")
public class ContactsFragment extends NewToolbarFragment<MainFragmentContactsBinding, ContactsViewModel> {


    /**
     * The adapter and TitleItemDecoration hold this same instance, so initData clears and refills
     * it rather than assigning a new list; a new list would leave both drawing the old rows.
     */
    private List<SortModel> mDateList = new ArrayList<>();
    private SortAdapter mAdapter;
    /**
     * Kept as a field so the side bar listener can scroll with scrollToPositionWithOffset, which
     * plain RecyclerView scrolling does not offer.
     */
    private LinearLayoutManager manager;


    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("联系人")
                .isShowLeftButton(false)
                .rightMenuRes(R.menu.main_menu_add)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        // Every branch casts getParentFragment() to SupportFragment, so the parent
                        // must be one or the cast throws ClassCastException.
                        if (item.getItemId() == R.id.action_search) {
                            ((SupportFragment) getParentFragment()).start("/main/SearchFragment");
                        } else if (item.getItemId() == R.id.action_add_friend) {
                            ((SupportFragment) getParentFragment()).start("/main/SearchFriendFragment");
                        } else if (item.getItemId() == R.id.action_group_chat) {
                            Bundle bundle = new Bundle();
                            bundle.putString("tag", "create_group");
                            ((SupportFragment) getParentFragment()).start("/main/FriendFragment", bundle);
                        } else if (item.getItemId() == R.id.action_scan) {//扫一扫
                            ((SupportFragment) getParentFragment()).start("/main/QRCodeScanFragment");
                        } else if (item.getItemId() == R.id.action_help) {//帮助中心
                            ToastUtil.INSTANCE.toast("开发中");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_contacts;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The side bar listener reads mAdapter only when touched, so it can be set before the
        // adapter exists. The fetch is started last, so its callback finds the adapter already
        // built.
        initSideBar();
        initRecyclerView();
        initData();
    }

    /**
     * Returns at once when the fragment is not attached to an activity, since the layout manager,
     * adapter and dividers all need that Context.
     */
    private void initRecyclerView() {
        if (getActivity() == null) return;
        //实例化布局管理器
        manager = new LinearLayoutManager(getActivity());
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        binding.recyclerview.setLayoutManager(manager);
        //实例化Adapter
        mAdapter = new SortAdapter(getActivity(), mDateList);
        //设置Adapter
        binding.recyclerview.setAdapter(mAdapter);
        //设置分割线
        TitleItemDecoration titleItemDecoration = new TitleItemDecoration(getActivity(), mDateList);
        // Gets the same mDateList as the adapter, so its headers stay in step with the rows after
        // each refill.
        binding.recyclerview.addItemDecoration(titleItemDecoration);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        binding.recyclerview.addItemDecoration(dividerItemDecoration);
        //设置Item的点击事件
        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {
                // Navigation runs inside a ReplyCommand that is executed at once. The clicked
                // row's user id is passed as a string under "user", with "isShowSendMsg" set to
                // true.
                new ReplyCommand<>(new Action() {
                    @Override
                    public void run() throws Exception {
                        Bundle bundle = new Bundle();
                        bundle.putString("user", String.valueOf(mDateList.get(position).getUser().getId()));
                        bundle.putBoolean("isShowSendMsg", true);
                        ((SupportFragment) getParentFragment()).start("/main/UserInfoFragment", bundle);
                    }
                }).execute();
            }
        });
        // Header entries are told apart by the clicked view's id. Each branch checks
        // getParentFragment() for null before starting a route.
        mAdapter.setOnHeadItemClickListener(new SortAdapter.OnHeadItemClickListener() {
            @Override
            public void onHeadItemClick(View view, int position) {

                int id = view.getId();
                if (id == R.id.friend_form) {
                    if (getParentFragment() != null) {
                        ((SupportFragment) getParentFragment()).start("/main/FriendRequestFragment");
                    }
                } else if (id == R.id.group_form) {

                    if (getParentFragment() != null) {
                        ((SupportFragment) getParentFragment()).start("/main/GroupListFragment");
                    }

                } else if (id == R.id.help_form) {
                    if (getParentFragment() != null) {
                        Bundle bundle1 = new Bundle();
                        // The map returned for an empty input supplies the query parameters. Each
                        // non-empty key is appended as key=value&. For entries a=1 and b=2 the
                        // builder holds "?a=1&b=2&", and deleteCharAt drops the trailing "&",
                        // giving "?a=1&b=2". With no non-empty key only "?" is present, and it is
                        // removed, leaving an empty query.
                        Map<String, Object> signMap = MapSort.getSortWebMap(new HashMap<String, Object>());
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("?");
                        Iterator it = signMap.keySet().iterator();
                        while (it.hasNext()) {
                            String key = (String) it.next();
                            if (!StringUtils.isEmpty(key)) {
                                stringBuilder.append(key).append("=").append(signMap.get(key)).append("&");
                            }
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

                        // The page address is the base URL, then the fixed invitation path, then
                        // the query string built above.
                        bundle1.putString("url", Domain.getBaseUrl() + "user/invitation/register/index/1" + stringBuilder.toString());
                        bundle1.putBoolean("isShowToolbar", true);

                        bundle1.putBoolean("isShowToolbar", true);
                        ((SupportFragment) getParentFragment()).start("/main/WebFragment", bundle1);
                    }

                } else if (id == R.id.tag_form) {
                    if (getParentFragment() != null) {
                        ((SupportFragment) getParentFragment()).start("/main/TagListFragment");
                    }
                }
            }
        });

    }

    private void initData() {
        // bindToLifecycle ties the request to the fragment's lifecycle. Results are observed on
        // the main thread because onSuccess touches the adapter and the side bar views.
        RemoteDataSource.INSTANCE.getFriendList()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewHttpSubscriber<List<User>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<User>> entity) {
                        List<User> userList = entity.getResult();

                        // filledData returns an empty list for a null or empty result, so nothing
                        // is split or cached in that case.
                        List<SortModel> tmp = filledData(userList);
                        List<SortModel> sys = new ArrayList<>();

                        List<SortModel> friends = new ArrayList<>();

                        for (SortModel s : tmp
                                ) {
                            // Rows are split by isSysFlag. Every user of either kind is written to
                            // LocalDataSource.
                            if (s.getUser().isSysFlag()) {
                                sys.add(s);
                            } else {
                                friends.add(s);
                            }
                            LocalDataSource.INSTANCE.addOrUpdateUser(s.getUser());
                        }

                        // UserManager gets the users as an array, or is called with no arguments
                        // when the result is null or empty.
                        if (userList != null && !userList.isEmpty()) {
                            UserManager.INSTANCE.setFriends(userList.toArray(new User[userList.size()]));
                        } else {
                            UserManager.INSTANCE.setFriends();
                        }
                        // Each group is sorted on its own and system rows are added first. System
                        // accounts therefore always come before friends, whatever their letters.
                        Collections.sort(friends, new PinyinComparator());
                        Collections.sort(sys, new PinyinComparator());

                        mDateList.clear();

                        mDateList.addAll(sys);
                        mDateList.addAll(friends);


                        //更新UI
                        mAdapter.updateList(mDateList);


                        //设置右侧SideBar的字母
                        List<String> letterList = new ArrayList<>();
                        // The bar always begins with "✮" and "#". Only friend rows are scanned, so
                        // the system rows' "机器人" label never appears. contains skips repeats:
                        // friends lettered A, A, #, C give [✮, #, A, C].
                        letterList.add("✮");
                        letterList.add("#");
                        for (SortModel s : friends) {
                            String letter = s.getLetters();
                            //没有重复的才添加
                            if (!letterList.contains(letter)) {
                                letterList.add(letter);
                            }
                        }
                        // The bar is made visible only after a successful load.
                        binding.sideBar.setLetters(letterList);
                        binding.sideBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable ex) {
                        // On failure only the error message is shown, and the list keeps its
                        // previous rows.
                        ToastUtil.INSTANCE.toast(ex.message);
                    }

                });
    }

    /**
     * Touching a letter scrolls the list to the first row of that section.
     */
    private void initSideBar() {
        //设置右侧SideBar触摸监听
        binding.sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {

            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                // -1 means no section starts with that letter, so the list does not scroll. The
                // result is a data index; the header row puts its adapter position one further.
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });

    }

    /**
     * 将用户列表转换为带首字母的排序数据
     */
    private List<SortModel> filledData(List<User> date) {
        // Builds one SortModel per user in input order. The sort key is the first character of the
        // name's pinyin, upper-cased. System users always get "机器人". Other users get that letter
        // when it is A–Z, otherwise "#": pinyin "zhangsan" gives "Z", and pinyin starting with "1"
        // gives "#".
        List<SortModel> mSortList = new ArrayList<>();
        if (date == null || date.isEmpty()) {
            return mSortList;
        }
        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            User user = date.get(i);
            sortModel.setUser(user);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(user.getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            //正则表达式，判断首字母是否是英文字母
            if (user.isSysFlag()) {
                sortModel.setLetters("机器人");
            } else {
                if (sortString.matches("[A-Z]")) {
                    sortModel.setLetters(sortString.toUpperCase());
                } else {
                    sortModel.setLetters("#");
                }
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @Override
    public Boolean getUseEventBus() {
        // Returning true registers the fragment with EventBus so that onMessageEvent receives
        // events.
        return true;
    }

    /**
     * Being sticky, a refresh posted while the fragment was not registered is still delivered once
     * it registers. Events with any other tag are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        if (event.getTag().equals("Refresh_ContactsFragment")) {
            initData();
        }
    }
}
