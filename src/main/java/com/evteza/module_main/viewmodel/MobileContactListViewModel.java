/*
 * Loads the phone's contacts, finds which ones are registered on the server, and shows them
 * sorted, with a debounced text search and actions on each row. getMobileContact reads contacts on
 * an io thread and strips dashes and spaces from each number. It sends the name and phone list to
 * the server as JSON and marks a contact registered when its number matches a returned user. The
 * sorted result goes into both sort, the list on screen, and originalData, the full set that
 * search filters. add and register read the row at a position in sort, so positions refer to the
 * list as currently filtered.
 */
package com.evteza.module_main.viewmodel;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.base.BaseViewModel;
import com.evteza.lib_common.base.MyLiveData;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.model.PhoneBookEntity;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.MobileContactUtil;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.model.ContactsList;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.view.adapter.sort.PinyinComparator;
import com.evteza.module_main.view.adapter.sort.SortModel;
import com.kelin.mvvmlight.bindingadapter.edittext.EditDebounce;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MobileContactListViewModel extends BaseViewModel {

    /**
     * Orders the built SortModel list before it is posted, in the success path of the server call.
     */
    private PinyinComparator mComparator = new PinyinComparator();

    /**
     * The list currently shown: the full sorted list after loading, or a filtered subset while
     * search text is present. add and register index into this list.
     */
    public final MyLiveData<List<SortModel>> sort = new MyLiveData<>();
    /**
     * The full sorted result of the last load. search filters against it and restores it when the
     * text is cleared, so it must not be replaced by filtered lists.
     */
    public final MyLiveData<List<SortModel>> originalData = new MyLiveData<>();
    /**
     * Emits edit text only after 300 ms without further changes, so search filters once per pause
     * in typing rather than once per keystroke.
     */
    public final EditDebounce editDebounce = new EditDebounce(300L, TimeUnit
            .MILLISECONDS);
    /**
     * Used only by go2Web to open the web page for inviting a contact.
     */
    private NewToolbarFragment mFragment;

    public MobileContactListViewModel(NewToolbarFragment fragment) {
        mFragment = fragment;
    }

    /**
     * Only wires up the search pipeline; contact loading runs through getMobileContact, which
     * reload also calls.
     */
    @Override
    public void initData() {
        search();
    }

    @SuppressLint("CheckResult")
    public void getMobileContact() {
        // State 4 is posted before any work starts; one of 0, 1 or 2 replaces it once the load
        // finishes.
        page.pageState.postValue(4);
        // Reading contacts happens inside the subscription, so subscribeOn moves it onto an io
        // thread; the whole list is emitted in a single onNext.
        Observable.create((ObservableOnSubscribe<List<PhoneBookEntity>>) emitter -> {
            List<PhoneBookEntity> contactsEntity = MobileContactUtil.INSTANCE.getContacts
                    (BaseApplication.getInstance());
            emitter.onNext(contactsEntity);
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<List<PhoneBookEntity>>() {
                    @Override
                    protected void onSuccess(List<PhoneBookEntity> contactsEntity) {

                        // With no contacts at all, state 1 is posted and the server is never
                        // called.
                        if (contactsEntity != null && contactsEntity.size() > 0) {
                            List<ContactsList> contacts = new ArrayList<>();
                            for (PhoneBookEntity phoneBookEntity : contactsEntity) {
                                ContactsList contactsList = new ContactsList();
                                String phone = phoneBookEntity.getMobileNo();
                                // Contacts without a number are dropped, so they never reach the
                                // server or the final list.
                                if (StringUtils.isEmpty(phone)) {
                                    continue;
                                }
                                // For example "138-0000 1111" becomes "13800001111", so the same
                                // number matches the server whatever its formatting.
                                phone = phone.replaceAll("-", "").replaceAll(" ", "");
                                contactsList.setPhone(phone);
                                contactsList.setName(phoneBookEntity.getDisplayName());
                                contacts.add(contactsList);
                            }
                            // The server response is reshaped in map before the subscriber sees
                            // it: its user list is replaced by one built from the local contacts.
                            RemoteDataSource.INSTANCE.contactsList(JSON.toJSONString
                                    (contacts))
                                    .subscribeOn(Schedulers.io())
                                    .map(new Function<BaseEntity<List<User>>, BaseEntity<List<User>>>() {
                                        @Override
                                        public BaseEntity<List<User>> apply(
                                                BaseEntity<List<User>> listBaseEntity) throws Exception {
                                            // One User per numbered contact, each starting as
                                            // unregistered; only a match below sets the flag to
                                            // true.
                                            final ArrayList<User> users = new ArrayList<>();
                                            for (ContactsList contactsList : contacts) {
                                                if (contactsList.getPhone() == null ||
                                                        contactsList.getPhone().isEmpty()) {
                                                    continue;
                                                }
                                                User user = new User();
                                                user.setName(contactsList.getName());
                                                user.setPhone(contactsList.getPhone());
                                                //默认未注册
                                                user.setRegister(false);
                                                users.add(user);
                                            }
                                            // If the server returns no list, every contact stays
                                            // unregistered.
                                            List<User> contactList = listBaseEntity.getResult();
                                            if (contactList != null) {
                                                for (User user : users) {
                                                    // A contact matches when the numbers are equal or
                                                    // either one contains the other; for example local
                                                    // "8613800001111" matches server "13800001111". The
                                                    // loop does not stop at the first match, so when
                                                    // several server users match, the last one's id,
                                                    // friend flag and head url win.
                                                    for (User contactsList : contactList) {
                                                        //注册了
                                                        if (user.getPhone().equals
                                                                (contactsList.getPhone
                                                                        ()) ||
                                                                user.getPhone()
                                                                        .contains(contactsList
                                                                                .getPhone())||
                                                                contactsList.getPhone().contains(user.getPhone())) {
                                                            user.setRegister(true);
                                                            user.setId(contactsList.getId());
                                                            user.setMyFriend(contactsList
                                                                    .getMyFriend());
                                                            user.setHeadUrl(contactsList
                                                                    .getHeadUrl());
                                                        }
                                                    }
                                                }
                                            }
                                            // The result now holds one entry per local contact,
                                            // not per server user, so unregistered contacts stay
                                            // in the list.
                                            listBaseEntity.setResult(users);
                                            return listBaseEntity;
                                        }
                                    })
                                    .observeOn(Schedulers.io())
                                    .subscribe(new HttpSubscriber<BaseEntity<List<User>>>() {
                                        @Override
                                        protected void onSuccess(BaseEntity<List<User>> userList) {
                                            final List<User> userListResult = userList.getResult();
                                            List<SortModel> sortModels = new ArrayList<>();

                                            // An empty result posts state 1 and an empty list;
                                            // otherwise the users are wrapped by filledData,
                                            // sorted with mComparator and state 0 is posted.
                                            if (userListResult == null || userListResult.size() <= 0) {
                                                page.pageState.postValue(1);
                                            } else {
                                                sortModels = SortModel.filledData(userListResult);
                                                // 根据a-z进行排序源数据
                                                Collections.sort(sortModels, mComparator);
                                                page.pageState.postValue(0);
                                            }
                                            // Both fields receive the same list instance, so
                                            // search starts from the complete sorted data.
                                            sort.postValue(sortModels);
                                            originalData.postValue(sortModels);

                                        }

                                        @Override
                                        protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                                            // A failed server call posts state 2 and logs the
                                            // message; sort and originalData keep their previous
                                            // values.
                                            page.pageState.postValue(2);
                                            Logger.e("onError() called with: responseThrowable = [" + throwable.getMessage() + "]");
                                        }
                                    });

                        } else {
                            page.pageState.postValue(1);
                        }


                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        // Reached when reading the contacts fails; the server is not called.
                        page.pageState.postValue(2);
                        Logger.e("onError() called with: responseThrowable = [" + throwable.getMessage() + "]");
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void search() {
        // The observer is subscribed on an io thread and results are posted with postValue, which
        // is safe from a background thread.
        editDebounce.getObserver().subscribeOn(Schedulers.io())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String s) throws Exception {
                        // Blank text restores the full list here but is still passed on; the
                        // filter below then stops it so no filtering runs.
                        if (s == null || s.trim().isEmpty()) {
                            sort.postValue(originalData.getValue());
                        }
                        return s;
                    }
                })
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String s) throws Exception {
                        // Only text with non-blank content reaches the matching step.
                        return !s.trim().isEmpty();
                    }
                })
                .map(new Function<String, List<SortModel>>() {
                    @Override
                    public List<SortModel> apply(String s) throws Exception {
                        final ArrayList<SortModel> list = new ArrayList<>();
                        // Matching uses the raw, untrimmed text against name or phone,
                        // case-sensitive. A search that arrives before contacts have loaded
                        // matches nothing, because originalData is still unset.
                        final List<SortModel> data = originalData.getValue();
                        if (data == null) {
                            return list;
                        }
                        for (SortModel sortModel : data) {
                            // Because && binds tighter than ||, a row matches when its non-null
                            // name or its non-null phone contains the text.
                            if (sortModel.getUser().getName() != null && sortModel.getUser().getName().contains(s) ||
                                    sortModel.getUser().getPhone() != null && sortModel.getUser().getPhone().contains(s)) {
                                list.add(sortModel);
                            }
                        }
                        return list;
                    }
                })
                .subscribe(new Consumer<List<SortModel>>() {
                    @Override
                    public void accept(List<SortModel> sortModels) throws Exception {
                        // Only sort is updated; originalData stays the full list so later searches
                        // and clearing the text still work.
                        sort.postValue(sortModels);
                    }
                });
    }

    @Override
    protected void reload() {
        getMobileContact();
    }

    public void add(int position) {

        //好友出现的时候，可以发送好友请求

        if (sort.getValue() == null)
            return;
        // The position is taken from sort, which may be filtered, so it must come from the list
        // the user currently sees.
        final User user = sort.getValue().get(position).getUser();
        if (user == null)
            return;
        // Sends a friend request for the matched server user's id, converted to a string, with an
        // empty second argument.
        RemoteDataSource.INSTANCE.sendFriendRequest(user.getId() + "", "")
                .subscribe(new HttpSubscriber<BaseEntity>() {

                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // A status code of 200 shows the success message; any other code shows the
                        // server's description when one is present, otherwise nothing.
                        if (baseEntity.getStatusCode() == 200) {
                            ToastUtil.INSTANCE.toast("好友请求发送成功!");
                        } else {
                            if (baseEntity.getDescribe() != null) {
                                ToastUtil.INSTANCE.toast(baseEntity.getDescribe());
                            }
                        }

                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable throwable) {
                        ToastUtil.INSTANCE.toast(throwable.getMessage());
                    }
                });

    }

    public void register(int position) {

        //还未注册的，可以发送注册消息
        if (sort.getValue() == null)
            return;
        // Uses the contact's local name and phone, which are set for both registered and
        // unregistered rows.
        final User user = sort.getValue().get(position).getUser();
        if (user == null)
            return;
        //跳转注册的页面
        go2Web("user/invitation/register/index/1",
                user.getName(), user.getPhone());

    }

    /**
     * Builds a query string from the name, phone and any entries returned by MapSort, then opens
     * it in the web page. For name "Li" and phone "139" the url becomes the base url plus
     * "user/invitation/register/index/1?realName=Li&phone=139".
     */
    private void go2Web(String url, String realName, String phone) {
        Map<String, Object> map = new HashMap<>();
        // Any entries MapSort returns are appended after realName and phone; entries with an empty
        // key are skipped.
        Map<String, Object> sortMap = MapSort.getSortWebMap(map);
        StringBuilder stringBuilder = new StringBuilder();
        String equals = "=";
        String and = "&";
        // Each pair is written with a trailing "&", so one extra "&" is left at the end.
        stringBuilder.append("?");
        stringBuilder.append("realName").append(equals).append(realName).append(and);
        stringBuilder.append("phone").append(equals).append(phone).append(and);
        for (String key : sortMap.keySet()) {
            if (StringUtils.isEmpty(key)) {
                continue;
            }
            stringBuilder.append(key).append(equals).append(sortMap.get(key)).append(and);
        }
        // Removes that final "&"; there is always one, because realName and phone are always
        // appended.
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        url = url + stringBuilder.toString();
        url = Domain.getBaseUrl() + url;
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("isShowToolbar", true);
        // The web page gets the full url and a flag to show its toolbar.
        mFragment.start("/main/WebFragment",bundle);
    }

}
