/*
 * Lets the user choose security questions and their answers, then saves them. `getData` loads the
 * question options from the "securityQuestion_type" dictionary into `items`, and fills `showItems`
 * with the rows to edit: these come from the "dict" argument, or are three placeholder rows.
 * Tapping a row child opens a single-choice dialog of options that no row is using yet, and the
 * choice replaces that row with a copy. The toolbar save checks that every row has a name and
 * content, sends the rows, flags the current user, posts a refresh event and pops. The fragment is
 * itself the binding's view model, exposing `viewStyle` and `reloadCommand`.
 */
package com.evteza.module_main.view;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentAddQuestionBinding;
import com.evteza.module_main.model.Dict;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.view.adapter.QuestionAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/main/AddQuestionFragment")
public class AddQuestionFragment extends ToolbarFragment {
    /**
     * `items` holds every option from the server, and `showItems` holds the rows that are
     * displayed and saved. The two lists are kept separate so rows can be replaced without
     * touching the option pool.
     */
    private ObservableList<Dict> items = new ObservableArrayList();
    private ObservableList<Dict> showItems = new ObservableArrayList();

    /**
     * The adapter is created in `initView`, and `getData`'s success callback relies on it being
     * there to call `notifyDataSetChanged`.
     */
    private QuestionAdapter mAdapter;

    /**
     * These are the observable fields the layout binds to. `pageState` starts at 4. After a load
     * it is set to 0 or 1 depending on whether options arrived, and on error it is set to 0, 2 or
     * 3.
     */
    public class ViewStyle {
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        public final ObservableField<Integer> pageState = new ObservableField<>(4);
        public final ObservableField<String> errorMsg = new ObservableField<>();
    }

    public final AddQuestionFragment.ViewStyle viewStyle = new AddQuestionFragment.ViewStyle();

    /**
     * Setting `isRefreshing` before reloading makes `onSuccess` clear both lists first. Without
     * it, a reload would append a second copy of the options and rows.
     */
    public final ReplyCommand reloadCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            AddQuestionFragment.this.viewStyle.isRefreshing.set(true);
            getData();
        }
    });
    @Override

    public Builder configToolbar() {
        // The menu click does not check the item id, so any entry triggers `saveQuestions`.
        return new Builder()
                .leftTitle("设置密保问题")

                .rightMenuRes(R.menu.main_menu_add_answer)

                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        saveQuestions();
                    }
                });
    }

    private void saveQuestions() {
        // The filter keeps only incomplete rows: those whose name or content is null or empty. For
        // example, three rows where one has an empty content produce a one-element list.
        Observable.fromIterable(showItems)
                .filter(new Predicate<Dict>() {
                    @Override
                    public boolean test(Dict items) throws Exception {
                        return items.getName() == null || items.getContent() == null || items.getName().isEmpty() || items.getContent().isEmpty();
                    }
                })
                .toList()
                .subscribe(new Consumer<List<Dict>>() {
                    @Override
                    public void accept(List<Dict> items) throws Exception {
                        // `toList` always emits a single list, even when nothing matched. An empty
                        // list therefore means every row is complete and the save can go ahead.
                        if (items.size() > 0) {
                            ToastUtil.INSTANCE.toast("请完善密保问题...");
                        } else {
                            // All displayed rows are sent together. ProgressSubscriber shows a
                            // loading dialog with the given message while the request runs.
                            RemoteDataSource.INSTANCE.saveQuestion(showItems)
                                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                                        @Override
                                        public void onNext(BaseEntity baseEntity, LoadingDialog dia) {
                                            ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                                            // On success, the cached user gets `hasQuestion` set
                                            // and is written back, so later reads see the change.
                                            // The event then tells listeners to refresh before
                                            // this page is popped.
                                            User user=UserManager.INSTANCE.getCurrentUser();
                                            user.setHasQuestion(true);
                                            UserManager.INSTANCE.updateCurrentUser(user);
                                            EventBus.getDefault().post(new CommonEvent("Refresh_SafeFragment"));
                                            pop();
                                        }
                                    }, _mActivity, true, "正在保存密保问题"));
                        }

                    }
                });
    }

    private MainFragmentAddQuestionBinding mBinding;

    @Override
    protected View initBinding(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment itself is set as the binding's view model, so the layout reads `viewStyle`
        // and `reloadCommand` from it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_add_question, container, false);
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // `initView` must run before `getData`, because the success callback of the load calls
        // `mAdapter.notifyDataSetChanged()`.
        initView();
        getData();
    }

    private void initView() {
        // The adapter is backed directly by `showItems`, so changes to that list appear after each
        // `notifyDataSetChanged`.
        mAdapter=new QuestionAdapter(R.layout.main_item_add_question, showItems);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Candidate options are keyed by name. Each one is a copy, so the row that
                // replaces a tapped row is never the same object held in `items`. If two options
                // share a name, the later one wins.
                final Map<String,Dict> stringDictHashMap=new HashMap<>();
                for (Dict dict:items) {
                    dict=copyOf(dict);
                    //不是new的一个，全部设置为showItems的id
                    if(showItems.get(position).getId()!=null){
                        dict.setId(showItems.get(position).getId());
                    }
                    // The id is overwritten on the copy only, which leaves the options in `items`
                    // untouched for later taps.
                    stringDictHashMap.put(dict.getName(),dict);
                }

                // Every name already shown is dropped, including the tapped row's own, so the same
                // question cannot appear twice. For example, options A, B, C, D with rows A, B and
                // a placeholder leave only C and D in the dialog.
                for (Dict dict:showItems) {
                    stringDictHashMap.remove(dict.getName());
                }
                Observable.fromIterable(stringDictHashMap.values())
                        .map(new Function<Dict, String>() {
                            @Override
                            public String apply(Dict dict) throws Exception {
                                return dict.getName();
                            }
                        })
                        .toList()
                        .subscribe(new Consumer<List<String>>() {
                            @Override
                            public void accept(List<String> strings) throws Exception {
                                // The names are turned into an array because the dialog builder
                                // takes its items as an array.
                                String[] tt= new String[strings.size()];
                                tt=strings.toArray(tt);
                                new MaterialDialog.Builder(_mActivity)
                                        .title("选择问题")
                                        .items(tt)
                                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                                    @Override
                                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                                    /**
                                                     *
                                                     * 实现单选，切只能选有效选项
                                                     */
                                                        Dict selectDict=null;
                                                        // When nothing is selected, `which` is -1, the rows
                                                        // are left as they are and the list is not redrawn.
                                                        if (which != -1) {
                                                            for (Dict dict:stringDictHashMap.values()) {
                                                                // The chosen text is matched back to a candidate
                                                                // ignoring case. If several match, the last one in
                                                                // the map's iteration order is kept.
                                                                if(dict.getName().equalsIgnoreCase(text.toString())){
                                                                  selectDict=dict;
                                                                }
                                                            }
                                                            if(selectDict!=null){
                                                                // Removing at `position` and inserting at the same
                                                                // index swaps the tapped row in place, keeping the
                                                                // order of the other rows.
                                                                showItems.remove(position);
                                                                showItems.add(position,selectDict);
                                                            }
                                                            mAdapter.notifyDataSetChanged();
                                                        }

                                                        return true;
                                                    }
                                                }
                                        )
                                        .positiveText("确定")
                                        .show();
                            }
                        });
            }
        });

        mBinding.recyclerview.setAdapter(mAdapter);


    }

    /**
     * Makes a deep copy through a Parcel round trip: write the object, rewind to position 0, then
     * read it back. The `finally` block recycles the parcel even if the read throws. This needs
     * Dict to be Parcelable.
     */
    private Dict copyOf(Dict dict) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeParcelable(dict, 0);
            parcel.setDataPosition(0);
            return parcel.readParcelable(Dict.class.getClassLoader());
        } finally {
            parcel.recycle();
        }
    }

    private void getData() {
        // The options are requested by the dictionary type key "securityQuestion_type".
        RemoteDataSource.INSTANCE.getDict("securityQuestion_type")
                .subscribe(new HttpSubscriber<List<Dict>>() {
                    @Override
                    protected void onSuccess(List<Dict> data) {
                        // Only a refresh clears the options and rows; the first load appends to
                        // the empty lists.
                        if (viewStyle.isRefreshing.get()) {
                            items.clear();
                            showItems.clear();
                        }
                        // Options are appended, so on a first load `items` is exactly the server
                        // list.
                        items.addAll(data);

                        // The existing questions passed in under "dict" become the rows. A missing
                        // or empty list falls back to three "-请选择-" placeholder rows.
                        if(getArguments()!=null){
                            List<Dict> dicts=getArguments().getParcelableArrayList("dict");
                            if(dicts!=null&&dicts.size()>0){

                                showItems.addAll(dicts);

                            }else{
                                //not have 密保
                                for(int i=0;i<3;i++){
                                    Dict noSelectDict=new Dict();
                                    noSelectDict.setName("-请选择-");
                                    showItems.add(noSelectDict);
                                }

                            }
                        }else{
                            for(int i=0;i<3;i++){
                                Dict noSelectDict=new Dict();
                                noSelectDict.setName("-请选择-");
                                showItems.add(noSelectDict);
                            }
                        }




                        mAdapter.notifyDataSetChanged();

                        // Both loading flags are reset. `pageState` becomes 0 when at least one
                        // option arrived, and 1 when the list is empty.
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                        viewStyle.pageState.set(items.size() > 0 ? 0 : 1);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                        // If options were loaded earlier, they stay on screen with state 0 and the
                        // error only appears as a toast. Otherwise the state becomes 3 for error
                        // code 1007 or 2 for any other error, and the message is stored in
                        // `errorMsg`.
                        if (items.size() > 0) {
                            viewStyle.pageState.set(0);
                            ToastUtil.INSTANCE.toast(ex.message);
                        } else {
                            viewStyle.pageState.set(ex.code == 1007 ? 3 : 2);
                            viewStyle.errorMsg.set(ex.message);
                        }
                    }
                });
    }
}
