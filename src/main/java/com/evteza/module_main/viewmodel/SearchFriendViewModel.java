/*
 * Searches users as the user types and lists the matches, and also opens the QR code, QR scan and
 * phone contact screens. initData subscribes to the debounced edit-text stream: blank input is
 * dropped, each remaining query becomes a findUser request, and switchMap drops any older request
 * still in flight, so only the latest query's result reaches items. Tapping a listed user opens
 * that user's profile.
 */
package com.evteza.module_main.viewmodel;

import android.annotation.SuppressLint;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.view.View;

import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.kelin.mvvmlight.bindingadapter.edittext.EditDebounce;
import com.kelin.mvvmlight.collectionadapter.ItemView;
import com.kelin.mvvmlight.command.ReplyItemCommand;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchFriendViewModel extends BaseViewModel {

    private static final String TAG = "SearchFriendViewModel";

    public final ObservableList<User> items = new ObservableArrayList<>();
    public final ObservableField<String> mSearchStr = new ObservableField<>("");
    /**
     * Binds each User to the item layout through the BR.model variable.
     */
    public final ItemView itemView = ItemView.of(BR.model, R.layout.main_item_search_friend);

    @Override
    public void initData() {
        search();
    }

    @SuppressLint("CheckResult")
    private void search() {
        editDebounce.getObserver()
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Whitespace-only input such as "  " is filtered out, so the list keeps
                        // its previous results.
                        return !s.trim().isEmpty();
                    }
                })
                .switchMap(new Function<String, ObservableSource<BaseEntity<List<User>>>>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public ObservableSource<BaseEntity<List<User>>> apply(String s) throws Exception {
                        // A failed lookup shows a toast and is replaced by an empty stream, so one
                        // error does not end the outer subscription and later typing still
                        // searches.
                        return RemoteDataSource.INSTANCE.findUser(s)
                                .onErrorResumeNext(new Function<Throwable, ObservableSource<BaseEntity<List<User>>>>() {
                                    @Override
                                    public ObservableSource<BaseEntity<List<User>>> apply(Throwable throwable) throws Exception {
                                        ToastUtil.INSTANCE.toast(ExceptionHandle.handleException(throwable).message);
                                        return Observable.empty();
                                    }
                                });
                    }
                })
                .subscribe(new HttpSubscriber<BaseEntity<List<User>>>() {
                    @Override
                    protected void onSuccess(BaseEntity<List<User>> listBaseEntity) {
                        List<User> users = listBaseEntity.getResult();
                        // The list is cleared before adding, so a null result leaves it empty
                        // instead of showing stale matches.
                        items.clear();
                        if (null != users) {
                            items.addAll(users);
                        }
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        ToastUtil.INSTANCE.toast(responseThrowable.message);
                    }
                });
    }

    /**
     * Passes on the text only after 300 ms without further edits.
     */
    public EditDebounce editDebounce = new EditDebounce(300, TimeUnit.MILLISECONDS);

    public void qr() {
        Bundle bundle = new Bundle();
        // The QR screen receives the current user's id as a long under "user".
        bundle.putLong("user", UserManager.INSTANCE.getCurrentUser().getId());
        starter.start("/main/QRCodeFragment", bundle);
    }

    public void scan() {
        starter.start("/main/QRCodeScanFragment");
    }

    public void phone() {
        starter.start("/main/MobileContactListFragment");
    }

    public final ReplyItemCommand<Integer, View> itemClickCommand = new ReplyItemCommand<>(new BiConsumer<Integer, View>() {
        @Override
        public void accept(final Integer integer, View view) throws Exception {
            // Installs a click listener on the bound item view; the captured position is used to
            // read items when the click happens, and the id is sent as a String under "user".
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user", String.valueOf(items.get(integer).getId()));
                    starter.start("/main/UserInfoFragment", bundle);
                }
            });
        }
    });
}
