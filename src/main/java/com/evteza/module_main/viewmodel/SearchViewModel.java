/*
 * Holds the state a search list binds to: an item list shown with the friend-search item layout,
 * the search text, and refresh, load-more and page-state flags. getData has no body, so the
 * refresh, load-more and reload commands only change their flags, and nothing here fills items.
 * Tapping an item shows its position in a toast.
 */
package com.evteza.module_main.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.view.View;

import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.kelin.mvvmlight.collectionadapter.ItemView;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.kelin.mvvmlight.command.ReplyItemCommand;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;

public class SearchViewModel {

    private static final String TAG = "SearchViewModel";

    private BaseFragment mFragment;
    public final ObservableList<Object> items = new ObservableArrayList<>();
    public final ObservableField<String> mSearchStr = new ObservableField<>();
    /**
     * Uses the same item layout and BR.model binding as the friend search list.
     */
    public final ItemView itemView = ItemView.of(BR.model, R.layout.main_item_search_friend);

    public SearchViewModel(BaseFragment fragment) {
        // The fragment is stored but not read anywhere in this class.
        this.mFragment = fragment;
        getData();
    }
    private void getData() {

    }
    /**
     * The commands below set these flags; nothing in this class clears them again.
     */
    public class ViewStyle {
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        /**
         * 上拉加载
         */
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        /**
         * 状态控制
         */
        public final ObservableField<Integer> pageState = new ObservableField<>(4);
    }

    public final ViewStyle viewStyle = new ViewStyle();


    public final ReplyCommand onRefreshCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isRefreshing.set(true);
            getData();
        }
    });

    public final ReplyCommand onLoadMoreCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isLoadingMore.set(true);
            getData();
        }
    });

    public final ReplyCommand reloadCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.pageState.set(4);
            getData();
        }
    });
    /**
     * Installs a click listener on each bound view; a click shows the item's position as a toast.
     */
    public final ReplyItemCommand<Integer, View> itemClickCommand = new ReplyItemCommand<>(new BiConsumer<Integer, View>() {
        @Override
        public void accept(final Integer integer, View view) throws Exception {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.INSTANCE.toast(String.valueOf(integer));
                }
            });
        }
    });
}
