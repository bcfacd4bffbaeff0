/*
 * Shows and edits three privacy settings: two switches bound through data binding and a viewing
 * range picked from a dialog. When the view is created it fetches the stored settings with
 * privacyFind, seeds the observable fields, and only then attaches change listeners. After that,
 * each flip of either switch sends all three values back through privacySave, and that switch
 * stays disabled until the call ends. The range arrives as a string code from "1" to "3", which
 * initLookArea maps to a label and to the dialog's preselected item. Picking an item saves at
 * once, and the label and code change only on a successful reply.
 */
package com.evteza.module_main.view;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentPrivacyBinding;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.google.gson.JsonObject;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

@Route(path = "/main/PrivacyFragment")
public class PrivacyFragment extends ToolbarFragment {

    /**
     * Binding whose view model is this fragment itself, so the layout reads the public observables
     * and commands below directly.
     */
    private MainFragmentPrivacyBinding mBinding;
    /**
     * Range dialog, built only once a range code has been received; it stays null until then,
     * which is why lookAreaCommand checks it.
     */
    private MaterialDialog mAreaDialog;
    /**
     * Label of the item last picked in the range dialog, read back when the save reply arrives so
     * lookAreaStr can show it.
     */
    private CharSequence charSequence;
    /**
     * Zero-based index of the item last picked in the range dialog; the code sent to the server is
     * this value plus one.
     */
    private int anInt;
    private int lookArea;
    /**
     * Current range code passed to every privacySave call; it stays null until the fetched
     * settings hold a primitive "rangeStr", and after that it changes only on a successful save
     * from the dialog.
     */
    private String rangeStr;




    /**
     * Value of the "needCheck" setting; isNeedEnable is cleared while a save for it is running.
     */
    public final ObservableBoolean isNeed = new ObservableBoolean();
    public final ObservableBoolean isNeedEnable = new ObservableBoolean(true);
    /**
     * Value of the "allowTrangerSee" setting, paired with isAllowEnable in the same way.
     */
    public final ObservableBoolean isAllow = new ObservableBoolean();
    public final ObservableBoolean isAllowEnable = new ObservableBoolean(true);

    /**
     * Label shown for the viewing range; it starts at the label for code "1" until a fetched code
     * is mapped by initLookArea.
     */
    public final ObservableField<String> lookAreaStr = new ObservableField<>("全部");
    @Override
    public ToolbarFragment.Builder configToolbar() {
        return new Builder()
                .leftTitle("隐私");
    }

    /**
     * Inflates the layout and binds this fragment as its view model; the returned root becomes the
     * fragment's view.
     */
    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_privacy, container, false);
        mBinding.setViewModel(this);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Loads the stored settings once per created view, tied to the fragment's lifecycle
        // through bindToLifecycle.
        RemoteDataSource.INSTANCE.privacyFind()
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<JsonObject>() {
                    @Override
                    protected void onSuccess(JsonObject jsonObject) {
                        if (jsonObject != null) {
                            // Each key is used only when its value is a JSON primitive; otherwise
                            // the field keeps its default and no listener is attached.
                            if (jsonObject.get("needCheck").isJsonPrimitive()){
                                boolean bool = jsonObject.get("needCheck").getAsBoolean();
                                // The value is set before the listener is attached, so loading the
                                // stored value does not itself trigger a save.
                                isNeed.set(bool);

                                // From here on, every change of isNeed sends needCheck,
                                // allowTrangerSee and the current range code together, so the
                                // server receives the full set each time.
                                isNeed.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                                    @Override
                                    @SuppressLint("CheckResult")
                                    public void onPropertyChanged(Observable sender, int propertyId) {
                                        // The switch stays disabled until a reply or an error
                                        // arrives.
                                        isNeedEnable.set(false);
                                        RemoteDataSource.INSTANCE.privacySave(isNeed.get(),isAllow.get(),rangeStr)
                                                .compose(bindToLifecycle())
                                                .subscribe(new Consumer<BaseEntity>() {
                                                    // The switch is re-enabled on both success and
                                                    // error, and the reply's content is not checked.
                                                    @Override
                                                    public void accept(BaseEntity baseEntity) throws Exception {
                                                        isNeedEnable.set(true);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        isNeedEnable.set(true);
                                                    }
                                                });
                                    }
                                });
                            }
                            if (jsonObject.get("allowTrangerSee").isJsonPrimitive()){
                                boolean bool = jsonObject.get("allowTrangerSee").getAsBoolean();
                                isAllow.set(bool);

                                // Same pattern as isNeed: the listener is attached after the
                                // initial set, and this switch is disabled while the combined save
                                // runs.
                                isAllow.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                                    @Override
                                    @SuppressLint("CheckResult")
                                    public void onPropertyChanged(Observable sender, int propertyId) {
                                        isAllowEnable.set(false);
                                        RemoteDataSource.INSTANCE.privacySave(isNeed.get(),isAllow.get(),rangeStr)
                                                .compose(bindToLifecycle())
                                                .subscribe(new Consumer<BaseEntity>() {
                                                    @Override
                                                    public void accept(BaseEntity baseEntity) throws Exception {
                                                        isAllowEnable.set(true);
                                                    }
                                                }, new Consumer<Throwable>() {
                                                    @Override
                                                    public void accept(Throwable throwable) throws Exception {
                                                        isAllowEnable.set(true);
                                                    }
                                                });
                                    }
                                });
                            }
                            // The range is handled last, and the dialog is built only when a range
                            // code exists.
                            if (jsonObject.get("rangeStr").isJsonPrimitive()){
                                rangeStr = jsonObject.get("rangeStr").getAsString();
                                initLookArea();


                            }

                        }

                    }

                    // Failures are ignored: the switches keep their defaults, and with no range
                    // code the dialog is never built, so lookAreaCommand does nothing.
                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable ex) {

                    }
                });


    }
    /**
     * Maps the range code to its label and builds the single-choice dialog with that code
     * preselected. Codes other than "1" to "3" fall back to the first label.
     */
    private void initLookArea() {

        switch (rangeStr){
            case "1": lookAreaStr.set("全部");break;
            case "2": lookAreaStr.set("最近半年");break;
            case "3": lookAreaStr.set("最近3天");break;
            default:lookAreaStr.set("全部");break;
        }

        // Codes are one-based while dialog indices are zero-based, so code "2" preselects index 1,
        // the second item.
        int index = Integer.parseInt(rangeStr);
        mAreaDialog = new MaterialDialog.Builder(_mActivity)
                .title("选择范围")
                .items("全部", "最近半年", "最近3天")
                .itemsCallbackSingleChoice(
                        index-1,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @SuppressLint("CheckResult")
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                // The pick is kept in fields so the asynchronous reply can apply
                                // it later.
                                anInt = which;
                                charSequence = text;
                                // Saves with the code which + 1 while the switches keep their
                                // current values; for example, picking the third item (which = 2)
                                // sends "3".
                                RemoteDataSource.INSTANCE.privacySave(isNeed.get(),isAllow.get(),String.valueOf(anInt+1))
                                        .compose(bindToLifecycle())
                                        .subscribe(new Consumer<BaseEntity>() {
                                            @Override
                                            public void accept(BaseEntity baseEntity) throws Exception {
                                                // Only a successful reply moves the shown label and
                                                // the stored code. A failed reply shows the server's
                                                // message when there is one.
                                                if (baseEntity.isSuccess()) {
                                                    lookAreaStr.set( String.valueOf(charSequence));
                                                    rangeStr = String.valueOf(anInt+1);
                                                }else {
                                                    if (baseEntity.getMessage()!=null) {
                                                        ToastUtil.INSTANCE.toast(baseEntity.getMessage());
                                                    }
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // A failed request leaves the old range shown.
                                            }
                                        });

                                // allow the selection
                                return true;
                            }
                        })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // The confirm button only closes the dialog, because the choice is already
                    // saved on selection.
                    @SuppressLint("CheckResult")
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {


                    }
                })
                .positiveText("确定")
        .build();
    }

    /**
     * 显示查看范围选择框
     */
    public final ReplyCommand lookAreaCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // The tap is ignored until a fetched range code has built the dialog.
            if (mAreaDialog != null) {
                mAreaDialog.show();
            }
        }
    });
    /**
     * 不让他看的成员
     */
    public final ReplyCommand notAllowSeeHer = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // The same member screen is opened here and by notSeeHer; the "type" extra is the only
            // difference between the two.
            Bundle bundle = new Bundle();
            bundle.putString("type","notAllowSeeHer");
            start("/main/PermissionMemberFragment",bundle);
        }
    });
    /**
     * 设置添加方式
     */
    public final ReplyCommand addWaySet = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            // Opens the add-way settings screen with no arguments.
            start("/main/AddWaySetFragment");
        }
    });
    /**
     * 不看他的成员
     */
    public final ReplyCommand notSeeHer = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            Bundle bundle = new Bundle();
            bundle.putString("type","notSeeHer");
            start("/main/PermissionMemberFragment",bundle);
        }
    });


}
