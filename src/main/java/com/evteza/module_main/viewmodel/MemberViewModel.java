/*
 * Shows the friend list as pinyin-sorted entries and, on confirm, sends the ids of the checked
 * friends as an EventBus event. The constructor stores the fragment and argument bundle and calls
 * getData at once; getData fetches the friend list, drops users with the system flag, wraps each
 * remaining user in a SortModel with an index letter, sorts them and appends them to the bound
 * items list. Refresh, load-more and reload commands all call getData again and differ only in
 * which ViewStyle field they set first, which decides whether items is cleared. Network calls and
 * the confirm pipeline are bound to the fragment's lifecycle, and cancel and confirm both report
 * back through EventBus events.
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

public class MemberViewModel {

    private static final String TAG = "MemberViewModel";
    /**
     * getData appends to this list, so it holds a single copy of the friends only when it starts
     * empty or a refresh or load-more flag is set.
     */
    public final ObservableList<SortModel> items = new ObservableArrayList<>();
    private BaseFragment mFragment;
    public final ObservableField<String> mSearchStr = new ObservableField<>();
    /**
     * Its "type" string chooses which confirm event is posted; it must be non-null when confirm
     * runs, as getString is called on it directly.
     */
    private final Bundle mArg;

    public MemberViewModel(BaseFragment fragment, Bundle bundle) {
        mFragment = fragment;
        mArg = bundle;
        // Java runs all instance field initialisers, including viewStyle and mComparator, before
        // the constructor body, so getData can use them here.
        getData();
    }

    /**
     * Sorts each fetched batch by index letter before it is added to items.
     */
    private PinyinComparator mComparator = new PinyinComparator();


    //下拉刷新
    public final ReplyCommand onRefreshCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // getData clears items when this flag is set, so the refresh flag must be set
            // before the call.
            viewStyle.isRefreshing.set(true);
            getData();
        }
    });
    //上拉加载
    public final ReplyCommand onLoadMoreCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // The whole list is fetched again; getData replaces items when this flag is set.
            viewStyle.isLoadingMore.set(true);
            getData();
        }
    });

    //重新加载
    public final ReplyCommand reloadCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // State 4 is set before reloading and getData later replaces it with 0, 1, 2 or 3;
            // with both ViewStyle flags left false, the new entries are appended to items.
            viewStyle.pageState.set(4);
            getData();
        }
    });


    public final ReplyCommand cancelCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // Only posts the cancel event; closing the dialog is left to its subscribers.
            EventBus.getDefault().post(new CommonEvent<String>("Cancel_ChooseFriendDialogFragment"));
        }
    });


    public final ReplyCommand confirmCommand = new ReplyCommand(new Action() {
        @SuppressLint("CheckResult")
        @Override
        public void run() throws Exception {
            // Each SortModel is mapped to its User on an io thread, unchecked users are dropped
            // and the rest collected into one list, which is delivered on the main thread only
            // while the fragment's lifecycle binding allows.
            Observable.fromIterable(items)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<SortModel, User>() {
                        @Override
                        public User apply(SortModel sortModel) throws Exception {
                            return sortModel.getUser();
                        }
                    })
                    .filter(new Predicate<User>() {
                        @Override
                        public boolean test(User user) throws Exception {
                            return user.isCheck();
                        }
                    })
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mFragment.<List<User>>bindToLifecycle())
                    .subscribe(new Consumer<List<User>>() {
                        @Override
                        public void accept(List<User> arrayList) throws Exception {
                            // Checked users with ids 3 and 7 give "3,7", since the last id gets no
                            // comma after it; an empty selection only shows the toast.
                            if (arrayList.size() > 0) {
                                StringBuilder sb = new StringBuilder();
                                StringBuilder sbName = new StringBuilder();
                                for (int i = 0; i < arrayList.size(); i++) {
                                    if (i == arrayList.size() - 1) {
                                        sb.append(arrayList.get(i).getId());
                                    } else {
                                        sb.append(arrayList.get(i).getId());
                                        sb.append(",");
                                    }
                                    sbName.append(arrayList.get(i).getName());
                                    sbName.append(",");
                                }
                                String str = sb.toString();
                                // Only "open_someone" and "close_someone" produce an event; a
                                // missing or other type posts nothing even when users are checked.
                                String type = mArg.getString("type");
                                if (type != null) {
                                    if (type.equals("open_someone")) {
                                        EventBus.getDefault().post(new CommonEvent<String>("Confirm_ChooseFriendDialogFragment_open_someone", str));
                                    } else if (type.equals("close_someone")) {
                                        EventBus.getDefault().post(new CommonEvent<String>("Confirm_ChooseFriendDialogFragment_close_someone", str));

                                    }
                                }

                            } else {
                                ToastUtil.INSTANCE.toast("请选择联系人");
                            }
                        }
                    });


        }

        private void createGroup(StringBuilder sb, String str) {
            sb.append(UserManager.INSTANCE.getCurrentUser().getName());
            String name = sb.toString();
            RemoteDataSource.INSTANCE.createGroup(name, str)
                    .compose(mFragment.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<Group>() {
                        @Override
                        public void onNext(Group o, LoadingDialog dialog) {
                            ToastUtil.INSTANCE.toast("创建成功！");
                            EventBus.getDefault().post(new CommonEvent<>("REFRESH_GROUP_LIST"));
                        }
                    }, mFragment.getActivity(), true, "正在创建群组..."));
        }
    });

    /**
     * Observable fields the layout binds to; the view model writes them and the bound widgets read
     * them.
     */
    public class ViewStyle {
        //绑定:下拉刷新、上拉加载
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        //绑定:加载状态页面
        public final ObservableField<Integer> pageState = new ObservableField<>(4);
        //绑定:加载失败后展示的文字
        public final ObservableField<String> errorMsg = new ObservableField<>();

    }

    public final ViewStyle viewStyle = new ViewStyle();

    private void getData() {
        Observable<BaseEntity<List<User>>> listObservable = RemoteDataSource.INSTANCE.getFriendList();
        // When getFriendList returns null no request is made and the ViewStyle fields keep their
        // current values.
        if (listObservable != null) {
            // bindToLifecycle ties the request to the fragment, so the callbacks below stop once
            // the bound lifecycle ends.
            listObservable.compose(mFragment.bindToLifecycle())
                    .subscribe(new NewHttpSubscriber<List<User>>() {

                        @Override
                        protected void onSuccess(BaseEntity<List<User>> response) {
                            //先判断刷新标志,清空数据
                            if (viewStyle.isRefreshing.get() || viewStyle.isLoadingMore.get()) {
                                // Items are cleared on refresh and on load more; on first load
                                // the new users are added to what is there.
                                items.clear();
                            }
                            // A null result adds nothing, so items stays cleared or unchanged and
                            // the page state then follows its size.
                            List<User> userList = response.getResult();
                            if (userList != null) {
                                ArrayList<User> filterUserList = new ArrayList<>();
                                for (User user : userList) {

                                    // Users with the system flag set are left out before
                                    // conversion, so they never reach items or the confirm result.
                                    if (!user.isSysFlag()) {
                                        filterUserList.add(user);
                                    }
                                }
                                List<SortModel> list = filledData(filterUserList);
                                // Only the new batch is sorted; since refresh and load-more clear
                                // items first, those reloads end with a fully sorted list.
                                Collections.sort(list, mComparator);
                                items.addAll(list);
                            }

                            // Both flags are reset on success and on failure, which stops the
                            // spinners and makes the next plain reload append rather than clear.
                            viewStyle.isRefreshing.set(false);
                            viewStyle.isLoadingMore.set(false);


                            // State 0 when items has entries after adding, 1 when it is empty.
                            viewStyle.pageState.set(items.size() > 0 ? 0 : 1);
                        }

                        @Override
                        protected void onFail(ExceptionHandle.ResponseThrowable e) {
                            viewStyle.isRefreshing.set(false);
                            viewStyle.isLoadingMore.set(false);

                            // With entries from an earlier load still shown, a failure only toasts
                            // and keeps state 0; otherwise the state is 3 for error code 1007 and
                            // 2 for any other code, with the message stored in errorMsg.
                            if (items.size() > 0) {
                                //由于页面上已经有了数据,这时弹出提示
                                viewStyle.pageState.set(0);
                                ToastUtil.INSTANCE.toast(e.message);
                            } else {
                                //没有数据时展示状态页面
                                viewStyle.pageState.set(e.code == 1007 ? 3 : 2);
                                viewStyle.errorMsg.set(e.message);
                            }

                        }
                    });
        }


    }

    /**
     * Keeps the input order; each user's index letter is the first character of the pinyin of the
     * name, uppercased, so "z" gives "Z", while a character outside A–Z, such as "1", gives "#".
     * Each name must yield a non-empty pinyin string, as substring(0, 1) throws on an empty one.
     */
    private List<SortModel> filledData(List<User> users) {
        List<SortModel> mSortFriends = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setUser(users.get(i));
            String pinYin = PinyinUtils.getPingYin(users.get(i).getName());
            String firstLetters = pinYin.substring(0, 1).toUpperCase();
            if (firstLetters.matches("[A-Z]")) {
                sortModel.setLetters(firstLetters.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortFriends.add(sortModel);
        }
        return mSortFriends;
    }

    private void filterData(String filter) {
        List<SortModel> mFilterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filter)) {
            mFilterDateList = items;
        } else {
            mFilterDateList.clear();
            for (SortModel sortModel : items) {
                String name = sortModel.getUser().getName();
                if (name.contains(filter) || PinyinUtils.getFirstSpell(name).startsWith(filter)
                        || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith(filter)
                        || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith(filter)) {
                    mFilterDateList.add(sortModel);
                }
            }
        }
        //按照首字母进行排序
        Collections.sort(mFilterDateList, mComparator);
        //更新UI
        ((FriendFragment) mFragment).mAdapter.updateList(mFilterDateList);
    }
}
