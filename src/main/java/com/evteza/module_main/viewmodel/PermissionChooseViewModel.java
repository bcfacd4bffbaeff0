/*
 * Loads the friend list and shows it as a sorted, checkable contact list. Users whose sysFlag is
 * set are dropped, each remaining user gets an uppercase index letter from the first character of
 * the pinyin of its name, and the list is sorted with PinyinComparator. Ids passed in the argument
 * Bundle under "checked" are shown as checked. The constructor, refresh, load-more and reload all
 * call the same getData; the viewStyle flags set before the call tell onSuccess whether to clear
 * the list first. confirmCommand gathers the checked users, joins their ids with commas and sends
 * them to one of two permission endpoints chosen by the Bundle's "tag".
 */
package com.evteza.module_main.viewmodel;

import android.annotation.SuppressLint;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;

import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.datasource.RemoteDataSource;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PermissionChooseViewModel {
    private static final String TAG = "PermissionChooseViewModel";
    /**
     * Holds the sorted, non-system contacts shown in the list; refresh and load-more clear it before
     * refilling, a reload appends to it.
     */
    public final ObservableList<SortModel> items = new ObservableArrayList<>();//总的列表

    private PinyinComparator mComparator = new PinyinComparator();//按拼音首字母排序的比较器

    //下拉刷新命令
    public final ReplyCommand onRefreshCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            // isRefreshing must be set before getData, because onSuccess reads it to decide
            // whether to clear the shown items before adding the result.
            viewStyle.isRefreshing.set(true);
            getData();
        }
    });

    private BaseFragment mFragment;
    private final Bundle mArg;//从上一个界面传过来的值

    /**
     * Construction starts the first load at once. onSuccess reads arg without a null check, so
     * callers pass a non-null Bundle. Its "checked" list holds preselected ids as strings, and its
     * "tag" picks the endpoint that confirmCommand calls.
     */
    public PermissionChooseViewModel(BaseFragment fragment, Bundle arg) {
        mFragment = fragment;
        mArg = arg;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Every load fetches the whole friend list; there is no paging, so load-more replaces the
        // shown contacts with the same list.
        RemoteDataSource.INSTANCE.getFriendList()
                .compose(mFragment.bindToLifecycle())
                .subscribe(new NewHttpSubscriber<List<User>>() {
                    // When the result is null, items is only cleared (on refresh or load-more) and
                    // the flags are reset. pageState then becomes 1 if nothing remains, or 0 if
                    // earlier items are still shown.
                    @Override
                    protected void onSuccess(BaseEntity<List<User>> response) {
                        // A pull-to-refresh or load-more clears the list; a reload adds the
                        // result on top of what is shown.
                        if (viewStyle.isRefreshing.get() || viewStyle.isLoadingMore.get())
                            items.clear();//如果是刷新，则要清除原有数据
                        List<User> result = response.getResult();
                        if (result != null) {
                            //根据传入的已选id设置默认选中状态
                            for (User user : result) {
                                // This runs on every user before the sysFlag filter. It sets
                                // User.isCheck, which is the flag confirmCommand later filters on.
                                setUserDefaultState(user);
                            }
                            //过滤掉 sysFlag 为 true 的用户
                            ArrayList<User> users = new ArrayList<User>();
                            for (User user : result) {
                                if (!user.isSysFlag()) {
                                    users.add(user);
                                }
                            }
                            // filledData only wraps the users and assigns index letters. Sorting
                            // happens afterwards, so the comparator sees the letters already set.
                            List<SortModel> sourceDateList = filledData(users);
                            Collections.sort(sourceDateList, mComparator);//根据a-z进行排序源数据
                            // Copies the preselected ids onto each model's own isChecked field.
                            // Ids are compared as strings, so a user with id 12 matches the entry
                            // "12". If "checked" is absent, the models keep whatever isChecked
                            // default SortModel gives them.
                            ArrayList<String> idList = mArg.getStringArrayList("checked");
                            if (idList != null) {
                                Iterator<SortModel> iterator = sourceDateList.iterator();
                                while (iterator.hasNext()) {
                                    SortModel next = iterator.next();
                                    if (idList.contains(String.valueOf(next.getUser().getId()))) {
                                        next.isChecked.set(true);
                                    } else {
                                        next.isChecked.set(false);
                                    }
                                }
                            }
                            items.addAll(sourceDateList);
                        }
                        // Both flags are reset whichever command started the load, so the bound
                        // refresh and load-more indicators stop.
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                        // pageState 0 shows the list and 1 shows the empty page. For example, a
                        // reload that returns only system users leaves items empty and sets 1.
                        viewStyle.pageState.set(items.size() > 0 ? 0 : 1);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable e) {
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                        // If contacts are already shown, they are kept and the error only appears
                        // as a toast. Otherwise the error page is shown: code 1007 selects state 3
                        // and any other code selects state 2, with the message put in errorMsg.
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

    /**
     * 选中的人员在当前页面需要显示为选中状态
     */
    private void setUserDefaultState(User user) {
        //有tag时，根据"checked"中的id设置用户的选中状态
        if (mArg != null && mArg.getString("tag") != null) {
            // Only acts when a "tag" and a "checked" list are both present. Every user is then
            // enabled, and it is checked only if its non-null id, as a string, is in the list. A
            // user with a null id is left unchecked.
            ArrayList<String> selectUserIds = mArg.getStringArrayList("checked");
            if (selectUserIds != null) {
                if (user.getId() != null && selectUserIds.contains(String.valueOf(user.getId()))) {
                    user.setIsCheck(true);
                    user.setEnable(true);
                } else {
                    user.setIsCheck(false);
                    user.setEnable(true);
                }
            }

        }
    }


    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<User> date) {
        // Builds one SortModel per user, in input order. The index letter comes from the first
        // character of the name's pinyin: a pinyin of "zhang" gives "Z", while a name starting
        // with "3" gives "3", which fails the [A-Z] test and becomes "#".
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            SortModel userModel = new SortModel();
            userModel.setUser(date.get(i));
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();
            //正则表达式，判断首字母是否是字母
            if (sortString.matches("[A-Z]")) {
                userModel.setLetters(sortString.toUpperCase());
            } else {
                userModel.setLetters("#");
            }
            mSortList.add(userModel);
        }
        return mSortList;
    }

    //提交
    @SuppressLint("CheckResult")
    public final ReplyCommand confirmCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            // The pipeline walks items on an io thread, keeps the users whose User.isCheck is
            // true, collects them into one list and delivers it on the main thread. The lifecycle
            // binding drops the delivery if the fragment is gone.
            Observable.fromIterable(items)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<SortModel, User>() {
                        @Override
                        public User apply(SortModel model) throws Exception {
                            return model.getUser();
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
                    .compose(mFragment.bindToLifecycle())
                    .subscribe(new Consumer<List<User>>() {
                        @Override
                        public void accept(List<User> users) {
                            // Ids are joined with commas and no trailing comma. For example,
                            // checked users with ids 5 and 8 give "5,8".
                            if (users.size() > 0) {
                                StringBuilder sb = new StringBuilder();
                                StringBuilder nameSb = new StringBuilder();
                                for (int i = 0; i < users.size(); i++) {
                                    if (i == users.size() - 1) {
                                        sb.append(users.get(i).getId());
                                    } else {
                                        sb.append(users.get(i).getId());
                                        sb.append(",");
                                    }
                                    nameSb.append(users.get(i).getName());
                                    nameSb.append(",");
                                }
                                String ids = sb.toString();
                                if (mArg != null) {
                                    String tag = mArg.getString("tag");
                                    if (tag != null)
                                        switch (tag) {
                                            case "notAllowSeeHer"://添加对我不可见的成员
                                            default:
                                                notAllowSee(ids);
                                                break;
                                            case "notSeeHer"://添加我不可见的成员
                                                notSeeherPermisson(ids);
                                                break;
                                        }
                                }
                            }else {
                                if (mArg != null) {
                                    String tag = mArg.getString("tag");
                                    if (tag != null)
                                        switch (tag) {
                                            case "notAllowSeeHer"://添加对我不可见的成员
                                            default:
                                                notAllowSee("");
                                                break;
                                            case "notSeeHer"://添加我不可见的成员
                                                notSeeherPermisson("");
                                                break;
                                        }
                                }
                            }

                        }

                        // Sends the ids to notSeeMyPermission while a progress dialog shows
                        // "正在设置...". On success it toasts the server message, posts a sticky
                        // REFRESH_SEE_LIST event and pops this fragment. Because the event is
                        // sticky, it is still delivered to a subscriber that registers after the
                        // post.
                        private void notAllowSee(String ids) {
                            RemoteDataSource.INSTANCE.notSeeMyPermission(ids)
                                    .compose(mFragment.bindToLifecycle())
                                    .subscribe(new ProgressSubscriber(
                                            new SubscriberOnNextListener<BaseEntity>() {
                                                @Override
                                                public void onNext(BaseEntity o, LoadingDialog ld) {
                                                    ToastUtil.INSTANCE.toast(o.getMessage());
                                                    //通知前面的界面刷新数据
                                                    EventBus.getDefault().postSticky(new CommonEvent<String>("REFRESH_SEE_LIST"));
                                                    mFragment.pop();
                                                }
                                            }, mFragment.getActivity(), true, "正在设置..."));
                        }

                        // Same flow as notAllowSee, but sends the ids to notSeeHerPermission.
                        private void notSeeherPermisson(String ids) {
                            RemoteDataSource.INSTANCE.notSeeHerPermission(ids)
                                    .compose(mFragment.bindToLifecycle())
                                    .subscribe(new ProgressSubscriber(
                                            new SubscriberOnNextListener<BaseEntity>() {
                                                @Override
                                                public void onNext(BaseEntity o, LoadingDialog ld) {
                                                    ToastUtil.INSTANCE.toast(o.getMessage());
                                                    //通知前面的界面刷新数据
                                                    EventBus.getDefault().postSticky(new CommonEvent<String>("REFRESH_SEE_LIST"));
                                                    mFragment.pop();
                                                }
                                            }, mFragment.getActivity(), true, "正在设置..."));

                        }
                    });
        }
    });


    /**
     * An inner class bound by the layout. The fetch callbacks and the commands write these fields
     * to drive the refresh and load-more indicators and the page state.
     */
    public class ViewStyle {
        //封装了界面的可变因素,observable
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false); //刷新
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);//加载
        public final ObservableField<Integer> pageState = new ObservableField<>(4);//0显示数据，1无数据，2请求失败 3请求超时 4不显示
        public final ObservableField<String> errorMsg = new ObservableField<>();//请求失败等下的提示信息


    }

    public final ReplyCommand onLoadMoreCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            // Setting isLoadingMore makes onSuccess clear the list. Since the whole list is
            // refetched each time, load-more shows the same contacts again rather than a next
            // page.
            viewStyle.isLoadingMore.set(true);
            getData();
        }
    });
    public final ReplyCommand reloadCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            // Reload sets neither flag, so onSuccess appends the result to items instead of
            // clearing them. pageState 4 hides the status page while the request runs.
            viewStyle.pageState.set(4);
            getData();
        }
    });

    /**
     * Field initializers all run before the constructor body, so viewStyle already exists when the
     * constructor's getData callbacks or any command touch it.
     */
    public final ViewStyle viewStyle = new ViewStyle();
}
