/*
 * Backs a contact-picker screen whose mode comes from the "tag" argument (create a group, add or
 * remove group members, or choose who may not see the current user). On construction and on each
 * refresh, load-more or reload command it fetches either the friend list or a group's member list,
 * presets each user's check and enable state for the mode, drops users with the system flag set,
 * and converts them to letter-indexed rows sorted by the pinyin comparator into items. The search
 * command filters those rows into the fragment's adapter without changing items. The confirm
 * command gathers checked users into a comma-separated id string and sends the request that
 * matches the mode, then posts a refresh event and pops the fragment. ViewStyle holds the refresh,
 * load-more, page-state and error fields that the callbacks update.
 */
package com.evteza.module_main.viewmodel;

import android.annotation.SuppressLint;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.text.TextUtils;

import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.datasource.LocalDataSource;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.view.FriendFragment;
import com.evteza.module_main.view.adapter.sort.PinyinComparator;
import com.evteza.module_main.view.adapter.sort.PinyinUtils;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendViewModel {

    private static final String TAG = "MovieListViewModel";

    /**
     * Is cast to FriendFragment for the side bar and the adapter, so it must be a FriendFragment;
     * it also supplies the lifecycle binding for every request here.
     */
    private BaseFragment mFragment;

    /**
     * Holds "tag", which picks the mode in loading, preset state and confirm, plus the "group",
     * "memberIds" and "checked" extras that some modes read.
     */
    private final Bundle mArg;

    /**
     * The full sorted list from the last load; searching passes a filtered copy to the adapter,
     * and confirm reads check state from these rows.
     */
    public final ObservableList<SortModel> items = new ObservableArrayList<>();

    public final ObservableField<String> mSearchStr = new ObservableField<>();

    private PinyinComparator mComparator = new PinyinComparator();

    /**
     * The first load starts here, so the fragment must already be able to bind lifecycles when the
     * view model is built.
     */
    public FriendViewModel(BaseFragment fragment, Bundle arg) {
        this.mFragment = fragment;
        this.mArg = arg;
        getData();
    }

    /**
     * Picks the request by mode, then on success rebuilds rows and updates ViewStyle; a null
     * argument bundle or missing tag sends nothing, leaving items empty and pageState at its
     * current value.
     */
    private void getData() {
        Observable<BaseEntity<List<User>>> observable = null;
        if (mArg != null) {
            String tag = mArg.getString("tag");
            if (tag != null) {
                switch (tag) {
                    case "add_group_member":
                    case "not_allow_see":
                        observable = RemoteDataSource.INSTANCE.getFriendList();
                        break;
                    case "delete_group_member":
                        // The delete mode requires a "group" parcelable in the arguments, since
                        // its id is read directly.
                        Group group = mArg.getParcelable("group");
                        observable = RemoteDataSource.INSTANCE.getGroupMembers(group.getId());
                        break;
                    case "create_group":
                    default:
                        observable = RemoteDataSource.INSTANCE.getFriendList();
                        break;
                }
            }
        }
        //对observable 做判空
        if (observable != null) {
            // Composing with the fragment's lifecycle ties the request to that fragment, so
            // callbacks are not meant to arrive after it goes away.
            observable.compose(mFragment.bindToLifecycle()).subscribe(new NewHttpSubscriber<List<User>>() {
                @Override
                protected void onSuccess(BaseEntity<List<User>> result) {
                    // A refresh or load-more re-fetches the full list, so the old rows are cleared
                    // first; otherwise (reload, first load) the fetched rows are appended.
                    if (viewStyle.isRefreshing.get() || viewStyle.isLoadingMore.get()) {
                        items.clear();
                    }
                    // Check and enable state is applied to every fetched user before the
                    // system-flag filter, so preset state depends only on the mode and the extras.
                    List<User> list = result.getResult();
                    if (list != null) {
                        for (User user : list) {
                            setUserDefaultState(user);
                        }
                        List<User> list_filter = new ArrayList<>();
                        for (User user : list) {
                            // Users whose sys flag is set are dropped and never shown or
                            // selectable.
                            if (!user.isSysFlag()) {
                                list_filter.add(user);
                            }
                        }
                        List<SortModel> users = filledData(list_filter);

                        // 根据a-z进行排序源数据
                        Collections.sort(users, mComparator);
                        items.addAll(users);

                        ((FriendFragment) mFragment).initSideBar(users);
                    }

                    viewStyle.isRefreshing.set(false);
                    viewStyle.isLoadingMore.set(false);
                    // Any rows give pageState 0; an empty result gives 1.
                    viewStyle.pageState.set(items.size() > 0 ? 0 : 1);
                }

                @Override
                protected void onFail(ExceptionHandle.ResponseThrowable e) {
                    viewStyle.isRefreshing.set(false);
                    viewStyle.isLoadingMore.set(false);
                    if (items.size() > 0) {
                        viewStyle.pageState.set(0);
                        ToastUtil.INSTANCE.toast(e.message);
                    } else {
                        viewStyle.pageState.set(e.code == 1007 ? 3 : 2);
                        viewStyle.errorMsg.set(e.message);
                    }
                }
            });
        }
    }


    /**
     * 设置每个item中checkbox的默认状态和enable
     */
    private void setUserDefaultState(User user) {
        if (mArg != null) {
            String tag = mArg.getString("tag");
            if (tag != null) {
                switch (tag) {
                    case "add_group_member":
                        //遍历已有成员的id集合，已在群内的勾选并设为不可用
                        ArrayList<String> ids = mArg.getStringArrayList("memberIds");
                        if (ids != null) {
                            for (String id : ids) {
                                // Ids are compared as strings ignoring case, because the extras
                                // store ids as strings while User ids are Long.
                                if (user.getId() != null && user.getId().toString().equalsIgnoreCase(id)) {
                                    user.setCheck(true);
                                    user.setEnable(false);
                                }
                            }
                        }
                        break;
                    case "delete_group_member":
                        Long myId = UserManager.INSTANCE.getCurrentUser().getId();
                        if (user.getId() != null && user.getId().equals(myId)) {
                            user.setEnable(false);
                        }
                        break;
                    case "not_allow_see":
                        ArrayList<String> dont_see_ids = mArg.getStringArrayList("checked");
                        if (dont_see_ids!=null){//已经勾选的不允许其查看我的权限
                            // The id is turned into a string for the lookup, so id 42 matches the
                            // entry "42".
                            if (user.getId() != null && dont_see_ids.contains(String.valueOf(user.getId()))) {
                                user.setCheck(true);
                                user.setEnable(true);
                            }else{
                                user.setCheck(false);
                                user.setEnable(true);
                            }
                        }
                        break;
                    case "create_group":
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<User> date) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setUser(date.get(i));
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());
            // Expects a non-empty converted string; the first character is upper-cased, so a form
            // starting with "l" gives "L".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                // Any first character outside A–Z, such as a digit "3", groups the row under "#".
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * The flag is set before fetching so that onSuccess clears the old rows instead of appending
     * duplicates.
     */
    public final ReplyCommand onRefreshCommand =
            new ReplyCommand<>(new Action() {
                @Override
                public void run() throws Exception {
                    viewStyle.isRefreshing.set(true);
                    getData();
                }
            });

    /**
     * Re-fetches the whole list without paging parameters; like refresh, the flag makes onSuccess
     * replace the rows.
     */
    public final ReplyCommand onLoadMoreCommand =
            new ReplyCommand<>(new Action() {
                @Override
                public void run() throws Exception {
                    viewStyle.isLoadingMore.set(true);
                    getData();
                }
            });


    /**
     * Sets pageState back to 4, its starting value, and fetches; neither busy flag is set, so new
     * rows are added to whatever items holds.
     */
    public final ReplyCommand reloadCommand =
            new ReplyCommand<>(new Action() {
                @Override
                public void run() throws Exception {
                    viewStyle.pageState.set(4);
                    getData();
                }
            });

    /**
     * Runs on each search input and hands the text to filterData.
     */
    public final ReplyCommand<String> searchCommand =
            new ReplyCommand<>(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    filterData(s);
                }
            });

    /**
     * Collects the checked users off the main thread, in items order, then returns to the main
     * thread to build the id string and send the request for the mode; with nothing checked it
     * only shows a prompt.
     */
    public final ReplyCommand confirmCommand =
            new ReplyCommand<>(new Action() {
                @SuppressLint("CheckResult")
                @Override
                public void run() throws Exception {
                    //获取选中的list
                    Observable.fromIterable(items).subscribeOn(Schedulers.io()).map(new Function<SortModel, User>() {
                        @Override
                        public User apply(SortModel sortModel) throws Exception {
                            return sortModel.getUser();
                        }
                    }).filter(new Predicate<User>() {
                        @Override
                        public boolean test(User user) throws Exception {
                            return user.isCheck();
                        }
                    }).toList().observeOn(AndroidSchedulers.mainThread()).compose(mFragment.bindToLifecycle()).subscribe(new Consumer<List<User>>() {
                        @Override
                        public void accept(List<User> users) throws Exception {
                            if (users.size() > 0) {
                                //将选中的list转成逗号隔开的id字符串
                                StringBuilder ids = new StringBuilder();
                                // Ids are joined with commas and no trailing comma, so users with
                                // ids 7 and 9 give "7,9".
                                for (int i = 0; i < users.size(); i++) {
                                    if (i == (users.size() - 1))//最后一个id后面不需要加“，”
                                        ids.append(users.get(i).getId());
                                    else {
                                        ids.append(users.get(i).getId());
                                        ids.append(",");
                                    }
                                }
                                String members = ids.toString();
                                if (mArg != null) {
                                    String tag = mArg.getString("tag");
                                    if (tag != null) {
                                        switch (tag) {
                                            case "add_group_member":
                                                addGroupMember(members);
                                                break;
                                            case "delete_group_member":
                                                deleteGroupMember(members);
                                                break;
                                            case "not_allow_see":
                                                notAllowSee(members);
                                                break;
                                            case "create_group":
                                            default:
                                                // Default name is the current user's name, a comma,
                                                // then the first one or two selected names with no
                                                // separator between them, then ",等" when more than
                                                // one is selected; current user A with B, C and D
                                                // selected gives "A,BC,等", and with only B gives
                                                // "A,B".
                                                StringBuilder groupName = new StringBuilder();
                                                groupName.append(UserManager.INSTANCE.getCurrentUser().getName());
                                                groupName.append(",");
                                                for (int i = 0; i < users.size(); i++) {
                                                    if (i <= 1) {//默认群名称：当前用户名加上前两个选中的人名
                                                        groupName.append(users.get(i).getName());
                                                    }
                                                }
                                                if (users.size() > 1)//选中多于一人时后面加上“等”
                                                {
                                                    groupName.append(",");
                                                    groupName.append("等");
                                                }
                                                createGroup(groupName, members);
                                                break;
                                        }
                                    }
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("请选择联系人");
                            }
                        }
                    });
                }

                // Needs the "group" parcelable; on success it toasts the server message, asks
                // listeners to reload the member list, then closes the picker.
                private void deleteGroupMember(String userIds) {
                    Group group = mArg.getParcelable("group");
                    RemoteDataSource.INSTANCE.
                            deleteGroupMember(group.getId(), userIds).
                            compose(mFragment.bindToLifecycle()).
                            subscribe(new ProgressSubscriber<>(
                                    new SubscriberOnNextListener<BaseEntity>() {
                                        @Override
                                        public void onNext(BaseEntity result, LoadingDialog loadingDialog) {
                                            ToastUtil.INSTANCE.toast(result.getMessage());
                                            EventBus.getDefault().post(new CommonEvent<Object>("REFRESH_GROUP_MEMBER_LIST"));
                                            mFragment.pop();
                                        }
                                    }, mFragment.getActivity(), true, "正在删除群成员..."));
                }

                // Same flow as removal but with the add request; the id string holds every checked
                // row, including those preset as checked in this mode.
                private void addGroupMember(String userIds) {
                    Group group = mArg.getParcelable("group");
                    RemoteDataSource.INSTANCE.
                            addGroupMember(group.getId(), userIds).
                            compose(mFragment.bindToLifecycle()).
                            subscribe(new ProgressSubscriber<>(
                                    new SubscriberOnNextListener<BaseEntity>() {
                                        @Override
                                        public void onNext(BaseEntity result, LoadingDialog loadingDialog) {
                                            ToastUtil.INSTANCE.toast(result.getMessage());
                                            EventBus.getDefault().post(new CommonEvent<Object>("REFRESH_GROUP_MEMBER_LIST"));
                                            mFragment.pop();
                                        }
                                    }, mFragment.getActivity(), true, "正在添加群成员..."));
                }

                // Uses postSticky so a subscriber that registers after this post still receives
                // the refresh request.
                private void notAllowSee(String userIds) {
                    RemoteDataSource.INSTANCE.
                            notSeeMyPermission(userIds).
                            compose(mFragment.bindToLifecycle()).
                            subscribe(new ProgressSubscriber<>(
                                    new SubscriberOnNextListener<BaseEntity>() {
                                        @Override
                                        public void onNext(BaseEntity result, LoadingDialog loadingDialog) {
                                            ToastUtil.INSTANCE.toast(result.getMessage());
                                            EventBus.getDefault().postSticky(new CommonEvent<Object>("REFRESH_SEE_MEMBER_LIST"));
                                            mFragment.pop();
                                        }
                                    }, mFragment.getActivity(), true, "正在设置..."));
                }

                // On success the new group is stored locally before the refresh event is posted,
                // so listeners that reload from local data can see it.
                private void createGroup(StringBuilder groupName, String members) {
                    String name = groupName.toString();
                    RemoteDataSource.INSTANCE.createGroup(name, members).
                            compose(mFragment.bindToLifecycle()).
                            subscribe(new ProgressSubscriber<>(
                                    new SubscriberOnNextListener<Group>() {
                                        @Override
                                        public void onNext(Group result, LoadingDialog loadingDialog) {
                                            ToastUtil.INSTANCE.toast("创建成功！");
                                            LocalDataSource.INSTANCE.addOrUpdateGroup(result);
                                            EventBus.getDefault().post(new CommonEvent<Object>("REFRESH_GROUP_LIST"));
                                            mFragment.pop();
                                        }
                                    }, mFragment.getActivity(), true, "正在创建群组..."));
                }
            });

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = items;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : items) {
                String name = sortModel.getUser().getName();
                // The case change is applied to the spell string, not to the filter, so an
                // upper-case filter "AB" matches a spell "ab" through the upper-case check.
                if (name.contains(filterStr) || PinyinUtils.getFirstSpell(name)
                        .startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toLowerCase()
                        .startsWith(filterStr)
                        || PinyinUtils.getFirstSpell(name).toUpperCase()
                        .startsWith(filterStr)
                        ) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, mComparator);
        ((FriendFragment) mFragment).mAdapter.updateList(filterDateList);
    }

    public final ViewStyle viewStyle = new ViewStyle();

    /**
     * Observable fields the layout binds to; pageState starts at 4, the same value reload sets
     * while fetching.
     */
    public class ViewStyle {
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        public final ObservableField<Integer> pageState = new ObservableField<>(4);
        public final ObservableField<String> errorMsg = new ObservableField<>();

    }
}
