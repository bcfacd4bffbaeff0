/*
 * Loads the user's groups for a list screen and shows them in items, then copies each group into
 * ImClient on background threads. After each successful fetch, one pool task passes the listed ids
 * to emptyGroup and builds an EMAGroup per group. A further task per group fetches that group's
 * members and saves the group. The page state is set by the list callback and set again by each
 * member callback. A tap on a row opens ChatActivity for that group.
 */
package com.evteza.module_main.viewmodel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.view.View;

import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.view.ChatActivity;
import com.hyphenate.chat.adapter.EMAGroup;
import com.kelin.mvvmlight.collectionadapter.ItemView;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.command.ReplyItemCommand;
import com.ls.fw.cateye.im.client.ImClient;

import io.reactivex.functions.BiConsumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupListViewModel {
    private static final String TAG = "GroupListViewModel";
    private BaseFragment mFragment;

    //群搜索词
    public final ObservableField<String> mSearchStr = new ObservableField<>();
    /**
     * Created in the constructor before getData runs, so execute() can use it. A cached pool
     * starts threads as needed for the outer task plus one task per group.
     */
    private ExecutorService executor = null;

    public GroupListViewModel(BaseFragment fragment) {
        this.mFragment = fragment;
        executor = Executors.newCachedThreadPool();
        getData();
    }

    /**
     * Runs the runnable on a pool thread, so work passed here runs off the caller's thread.
     */
    void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    //群列表展示数据源
    public final ObservableList<Group> items = new ObservableArrayList<>();
    /**
     * Binds each Group to main_item_group through the BR.model variable.
     */
    public final ItemView itemView = ItemView.of(BR.model, R.layout.main_item_group);

    //列表项点击事件
    public final ReplyItemCommand<Integer, View> itemClickCommand = new ReplyItemCommand(new BiConsumer<Integer, View>() {
        @Override
        public void accept(Integer index, View view) throws Exception {
            // The binding calls this as each row is bound; a tap on the row then opens its chat.
            // chatType 2 opens a group chat keyed by the group id.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mFragment.getActivity(), ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    // index is looked up when the row is tapped, so it reads whatever items holds
                    // at that moment.
                    intent.putExtra("userId", String.valueOf(items.get(index).getId()));
                    mFragment.getActivity().startActivityForResult(intent, 0);
                }
            });
        }
    });
    //刷新
    public final ReplyCommand onRefreshCommand = new ReplyCommand(() -> {
        // Refresh and load-more both refetch the whole list.
        this.viewStyle.isRefreshing.set(true);
        getData();
    });

    //加载更多
    public final ReplyCommand onLoadMoreCommand = new ReplyCommand(() -> {
        this.viewStyle.isLoadingMore.set(true);
        getData();
    });

    //重新加载
    public final ReplyCommand reloadCommand = new ReplyCommand(() -> {
        // Sets no state itself; getData shows the loading page only when items is empty.
        getData();
    });


    public final ViewStyle viewStyle = new ViewStyle();

    /**
     * Unlike the details screen, pageState starts at 1, but the constructor's getData sets it to 4
     * while items is still empty.
     */
    public class ViewStyle {
        //下拉刷新
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        //上拉加载
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        //页面状态 0:内容 1:空 2:错误 3:无网络 4:加载中
        public final ObservableField<Integer> pageState = new ObservableField<>(1);
        //页面错误信息
        public final ObservableField<String> errorMsg = new ObservableField<>();
    }

    private void getData() {
        if (items.size() <= 0) {//第一次加载，展示加载中布局,不是下拉刷新时显示加载中布局
            viewStyle.pageState.set(4);
        }
        RemoteDataSource.INSTANCE
                .getGroupList()
                .compose(mFragment.<BaseEntity<List<Group>>>bindToLifecycle())
                .subscribe(new NewHttpSubscriber<List<Group>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<Group>> groups) {
                        // Each answer is the whole list (it has no pages), so it replaces the rows.
                        items.clear();
                        // Starts as the content state and becomes 1 when items ends up empty.
                        int true_status = 0;
                        if (groups.getResult() == null || groups.getResult().isEmpty()) {
                            // A null or empty result calls emptyGroup with no ids, and no
                            // background work is started.
                            ImClient.getInstance().emptyGroup();
                        } else {
                            items.addAll(groups.getResult());

                            // Runs on the executor, so the code below it sets the page state
                            // without waiting for this copy.
                            execute(new Runnable() {
                                @Override
                                public void run() {
                                    List<Group> sourceGroup = groups.getResult();
                                    List<String> groupIds = new ArrayList<>();
                                    for (Group g : sourceGroup) {
                                        groupIds.add(String.valueOf(g.getId()));
                                    }
                                    // The ids of every listed group are passed as one array before
                                    // any group is stored again.
                                    ImClient.getInstance().emptyGroup(groupIds.toArray(new String[groupIds.size()]));

                                    for (Group g : sourceGroup) {
                                        EMAGroup gr = new EMAGroup();
                                        gr.setGroupId(String.valueOf(g.getId()));
                                        gr.setGroupName(g.getName());
                                        gr.setSubject(g.getSubject());
                                        gr.setBlocked(g.isBlocked());
                                        gr.setAnnouncement(g.getAnnouncement());
                                        gr.setDescription(g.getDescription());
                                        gr.setOwner(g.getOwner());
                                        gr.setMemberCount(g.getMemberCount());
                                        // For a group this user created, the owner becomes the
                                        // current user's name instead of g.getOwner().
                                        if (g.isMyEstablish()) {
                                            gr.setOwner(UserManager.INSTANCE.getCurrentUser().getName());
                                        }
                                        // The group is stored before its members arrive; saveGroup
                                        // below writes it again once members are added.
                                        ImClient.getInstance().setGroup(gr);

                                        execute(new Runnable() {

                                            @Override
                                            public void run() {
                                                RemoteDataSource.INSTANCE
                                                        .getGroupMembers(g.getId())
                                                        .compose(mFragment.<BaseEntity<List<User>>>bindToLifecycle())
                                                        .subscribe(new NewHttpSubscriber<List<User>>() {

                                                            @Override
                                                            protected void onSuccess(BaseEntity<List<User>> data) {
                                                                List<User> members = data.getResult();
                                                                if (members != null) {
                                                                    for (User u : members) {
                                                                        // Ids are compared as strings. In a group this user
                                                                        // created, the current user's entry sets the owner
                                                                        // name and is not added as a member; every other
                                                                        // user becomes a member.
                                                                        if (g.isMyEstablish() && String.valueOf(u.getId()).equals(String.valueOf(UserManager.INSTANCE.getCurrentUser().getId()))) {
                                                                            gr.setOwner(u.getName());
                                                                        } else {
                                                                            gr.addMember(String.valueOf(u.getId()));
                                                                        }
                                                                    }
                                                                }
                                                                // Runs even when the member list is null, which
                                                                // saves the group without members.
                                                                ImClient.getInstance().saveGroup(gr);
                                                                // The page state is set again on each group's member
                                                                // reply, using the rows already in items.
                                                                if (items.size() <= 0) {
                                                                    // This callback runs per group and sets the page
                                                                    // state from the listed groups, so the empty page
                                                                    // shows only when no groups are listed.
                                                                    viewStyle.pageState.set(1);
                                                                } else {
                                                                    viewStyle.pageState.set(0);
                                                                }
                                                                viewStyle.isRefreshing.set(false);
                                                            }

                                                            @Override
                                                            protected void onFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                                                                // A failed member fetch keeps the content page
                                                                // shown.
                                                                viewStyle.pageState.set(0);
                                                                viewStyle.isRefreshing.set(false);
                                                            }
                                                        });
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        // Reached right after the background copy is queued, without waiting for
                        // it.
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);

                        // Decided from items and not from the response.
                        if (items.size() <= 0) {
                            true_status = 1;
                        }
                        viewStyle.pageState.set(true_status);
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                        // With rows already shown, the content stays and the message is toasted.
                        // Otherwise the error page shows state 2, or 3 when the code is 1007, with
                        // the message bound to errorMsg.
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                        if (items.size() > 0) {
                            viewStyle.pageState.set(0);
                            ToastUtil.INSTANCE.toast(responseThrowable.message);
                        } else {
                            int status = 2;
                            if (responseThrowable.code == 1007) {
                                status = 3;
                            }
                            viewStyle.pageState.set(status);
                            viewStyle.errorMsg.set(responseThrowable.message);

                        }
                    }
                });
    }
}
