/*
 * Shows a list of security questions fetched from the server, lets the user submit answers, and
 * then either changes the password or passes copies of the answered questions to the add-question
 * route. getData fills mItems, and the layout shows it with itemView. The ViewStyle flags are also
 * bound to the layout: each command sets one flag and calls getData, and getData's handlers read
 * the flags and reset them. The toolbar's commit menu checks that every item has a name and
 * content. It then verifies the answers remotely and picks the next step from the "which"
 * argument. Each answer is read straight from the same Dict objects held in mItems.
 */
package com.evteza.module_main.view;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.http.client.subscribers.HttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentQuestionBinding;
import com.evteza.module_main.model.Dict;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.kelin.mvvmlight.collectionadapter.ItemView;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers this fragment with ARouter under this path, so other screens open it by path, not by
 * class.
 */
@Route(path = "/main/AnswerQuestionFragment")

public class AnswerQuestionFragment extends ToolbarFragment {
    /**
     * Backing list for the question rows. Because it is observable, clearing or adding items
     * updates the bound list view without a manual notify.
     */
    public ObservableList<Dict> mItems = new ObservableArrayList<>();
    /**
     * Each row inflates main_item_answer_question with its Dict bound to the layout variable
     * BR.model.
     */
    public final ItemView itemView = ItemView.of(BR.model, R.layout.main_item_answer_question);

    /**
     * Holds the flags and page state the layout reads, and the only state shared between the
     * commands and getData.
     */
    public final ViewStyle viewStyle = new ViewStyle();
    /**
     * Setting isRefreshing before the request matters: it makes onSuccess clear the old rows
     * instead of appending a second copy of the list.
     */
    public final ReplyCommand onRefreshCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isRefreshing.set(true);
            getData();
        }
    });
    /**
     * Sets the loading-more flag only; since the request returns the whole list, the success
     * handler replaces the old items with it.
     */
    public final ReplyCommand onLoadMoreCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isLoadingMore.set(true);
            getData();
        }
    });
    /**
     * Sets pageState to 4, the same value ViewStyle starts with, then fetches again. Neither
     * refresh flag is set here, so a successful reload appends to mItems rather than clearing it.
     */
    public final ReplyCommand reloadCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.pageState.set(4);
            getData();
        }
    });
    /**
     * Assigned in initBinding and kept so the binding outlives that call.
     */
    private MainFragmentQuestionBinding mBinding;

    /**
     * The "which" argument is read once, when the toolbar is built, and captured by the click
     * listener. If the fragment has no arguments it becomes "", which takes the add-question
     * branch below.
     */
    @Override
    public Builder configToolbar() {
        final String which=getArguments() != null ? getArguments().getString("which") : "";
        return new Builder()
                .leftTitle("密保问题")
                .rightMenuRes(R.menu.main_menu_commit_answer)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    @SuppressLint("CheckResult")
                    public void onClick(MenuItem item) {
                        // Collects every item whose name or content is null or empty. fromIterable
                        // with no scheduler runs synchronously on the calling thread, so the check
                        // finishes inside the click.
                        Observable.fromIterable(mItems)
                                .filter(dict -> dict.getName() == null || dict.getContent() == null || dict.getName().isEmpty() || dict.getContent().isEmpty())
                                .toList()
                                .subscribe(new Consumer<List<Dict>>() {
                                               @Override
                                               public void accept(List<Dict> dictList) throws Exception {
                                                   // Any incomplete item only shows a toast; nothing is
                                                   // sent until every question has both a name and an
                                                   // answer.
                                                   if (dictList.size() > 0) {
                                                       ToastUtil.INSTANCE.toast("请回答密保问题...");
                                                   } else {
                                                       // The whole mItems list is sent for verification.
                                                       // ProgressSubscriber shows a loading dialog with the
                                                       // given message while the request runs.
                                                       RemoteDataSource.INSTANCE
                                                               .checkQuestion(mItems)
                                                               .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEntity>() {
                                                                   @Override
                                                                   public void onNext(BaseEntity baseEntity, LoadingDialog dialog) {
                                                                       // Any status other than 200 shows the server's
                                                                       // description and stops. Only a 200 leads to either
                                                                       // of the two branches below.
                                                                       if (baseEntity.getStatusCode() != 200) {
                                                                           ToastUtil.INSTANCE.toast(baseEntity.getDescribe());
                                                                       } else {
                                                                           // The case-insensitive match means
                                                                           // "changePwdByQuestion" in any letter case opens the
                                                                           // password dialog; every other value takes the
                                                                           // add-question branch.
                                                                           if (StringUtils.equalsIgnoreCase(which,"changePwdByQuestion")) {
                                                                               // Inflated with a null parent because the dialog,
                                                                               // not a view group here, hosts this view. The two
                                                                               // EditTexts are captured for the positive-button
                                                                               // handler.
                                                                               View inputView = _mActivity.getLayoutInflater().inflate(R.layout.main_dialog_input, null);
                                                                               final EditText newPwdView = inputView.findViewById(R.id.new_pwd);
                                                                               final EditText confirmView = inputView.findViewById(R.id.confirm_new_pwd);
                                                                               // autoDismiss(false) keeps the dialog open after a
                                                                               // button is pressed. So the negative button
                                                                               // dismisses it explicitly, a failed validation
                                                                               // leaves it open for correction, and the positive
                                                                               // path dismisses it only after the server confirms.
                                                                               new MaterialDialog.Builder(_mActivity)
                                                                                       .title("修改密码")
                                                                                       .customView(inputView, true)
                                                                                       .negativeText("取消")
                                                                                       .positiveText("确定修改")
                                                                                       .autoDismiss(false)
                                                                                       .canceledOnTouchOutside(true)
                                                                                       .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                                                           @Override
                                                                                           public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                                               dialog.dismiss();
                                                                                           }
                                                                                       })
                                                                                       .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                                                           @Override
                                                                                           public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                                                               // Both fields are trimmed, so surrounding spaces
                                                                                               // never count toward length or the equality check.
                                                                                               final String newPwd = newPwdView.getText().toString().trim();
                                                                                               String confirmPwd = confirmView.getText().toString().trim();
                                                                                               // Checks run in order and stop at the first failure:
                                                                                               // new password empty, new password length outside 6
                                                                                               // to 20, confirmation empty, then mismatch. For
                                                                                               // example, "abc12" has 5 characters and is rejected
                                                                                               // before the confirmation is looked at.
                                                                                               if (newPwd.isEmpty()) {
                                                                                                   ToastUtil.INSTANCE.toast("输入新密码");
                                                                                                   return;
                                                                                               } else if (newPwd.length() > 20 || newPwd.length() < 6) {
                                                                                                   ToastUtil.INSTANCE.toast("密码必须为6-20位字符");
                                                                                                   return;
                                                                                               } else if (confirmPwd.isEmpty()) {
                                                                                                   ToastUtil.INSTANCE.toast("输入确定新密码");
                                                                                                   return;
                                                                                               } else if (!newPwd.equals(confirmPwd)) {
                                                                                                   ToastUtil.INSTANCE.toast("请确保两次输入的密码相同");
                                                                                                   return;
                                                                                               }
                                                                                               // Answers are sent as "id:content" pairs separated by commas
                                                                                               StringBuilder sb=new StringBuilder();
                                                                                               // For items with id 3 and content "x" and id 5 and
                                                                                               // content "y", the loop builds "3:x,5:y". The comma
                                                                                               // is skipped after the last index, so there is no
                                                                                               // trailing separator.
                                                                                               for (int i = 0; i < mItems.size(); i++) {
                                                                                                   sb.append(mItems.get(i).getId());
                                                                                                   sb.append(":");
                                                                                                   sb.append(mItems.get(i).getContent());
                                                                                                   if (mItems.size()-1!=i) {
                                                                                                       sb.append(",");
                                                                                                   }
                                                                                               }
                                                                                               // bindToLifecycle ties this request to the
                                                                                               // fragment's lifecycle. The answers string and the
                                                                                               // new password go in the second and third arguments.
                                                                                               RemoteDataSource.INSTANCE
                                                                                                       .changePassword("question",sb.toString(),newPwd,"","")
                                                                                                       .compose(AnswerQuestionFragment.this.<BaseEntity>bindToLifecycle())
                                                                                                       .subscribe(new ProgressSubscriber<BaseEntity>(new SubscriberOnNextListener<BaseEntity>() {
                                                                                                           @Override
                                                                                                           public void onNext(BaseEntity entity, LoadingDialog loadingDialog) {
                                                                                                               // Here "dialog" is the MaterialDialog from the
                                                                                                               // enclosing onClick, not the LoadingDialog
                                                                                                               // parameter, so success closes the password dialog.
                                                                                                               // On failure it stays open and shows the server's
                                                                                                               // message.
                                                                                                               if (entity.isSuccess()){
                                                                                                                   // The locally stored user gets the new password and
                                                                                                                   // is saved back, so the cached credentials match
                                                                                                                   // what the server now holds.
                                                                                                                   User loginUser = UserManager.INSTANCE.getCurrentLoginUser();
                                                                                                                   loginUser.setPwd(newPwd);
                                                                                                                   UserManager.INSTANCE.updateCurrentUser(loginUser);
                                                                                                                   ToastUtil.INSTANCE.toast("修改密码成功！");
                                                                                                                   dialog.dismiss();
                                                                                                               }else {
                                                                                                                   ToastUtil.INSTANCE.toast(entity.getDescribe());
                                                                                                               }
                                                                                                           }
                                                                                                       },_mActivity,true,"正在修改密码..."));

                                                                                           }
                                                                                       })
                                                                                       .show();
                                                                           } else {
                                                                               // Each Dict is cloned before it is passed on, so the
                                                                               // next screen gets its own copies rather than the
                                                                               // objects this fragment's list still holds.
                                                                               Bundle bundle = new Bundle();
                                                                               List<Parcelable> list=new ArrayList<>();
                                                                               for (Dict d: mItems) {
                                                                                   list.add(d.clone());
                                                                               }
                                                                               // The cast works because the list was created as an
                                                                               // ArrayList; the copies travel under the key "dict".
                                                                               bundle.putParcelableArrayList("dict", (ArrayList<? extends Parcelable>) list );
                                                                               startWithPop("/main/AddQuestionFragment", bundle);
                                                                           }
                                                                       }
                                                                   }
                                                               },
                                                                       _mActivity, true, "正在验证密保问题"));
                                                   }
                                               }
                                           }
                                );
                    }
                });
    }

    /**
     * Sets this fragment as the layout's view model, which is why the fields and commands above
     * are public: the layout binds to them directly.
     */
    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_question, container, false);
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }

    /**
     * The first fetch waits until the enter animation has finished, so list updates do not land
     * mid-transition.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        initView();
        getData();
    }

    /**
     * Loads the question list for the first load, a refresh, a load-more and a reload. The request
     * takes no page argument, so load-more fetches the same list and replaces the current one.
     */
    public void getData() {
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        RemoteDataSource.INSTANCE
                .getQuestion()
                .compose(this.<List<Dict>>bindToLifecycle())
                .subscribe(new HttpSubscriber<List<Dict>>() {
                    @Override
                    protected void onSuccess(List<Dict> data) {
                        // The list is cleared while a refresh or a load-more is in progress. The
                        // first load appends to whatever is already present.
                        if (viewStyle.isRefreshing.get() || viewStyle.isLoadingMore.get()) {
                            mItems.clear();
                        }
                        // For a refresh or load-more, the list was just cleared, so it ends up
                        // equal to data. On the first load or a reload, the new items follow any
                        // already present.
                        mItems.addAll(data);
                        // Both flags are reset on every success, whichever command started the
                        // request, so the next first-load-style call appends again.
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                        // pageState becomes 0 when there is at least one item and 1 when the list
                        // is empty.
                        viewStyle.pageState.set(mItems.size() > 0 ? 0 : 1);
                    }

                    @Override
                    protected void onError(ExceptionHandle.ResponseThrowable msg) {
                        viewStyle.isRefreshing.set(false);
                        viewStyle.isLoadingMore.set(false);
                        // When rows are already shown, a failure keeps them visible with state 0
                        // and reports the error only as a toast.
                        if (mItems.size() > 0) {
                            viewStyle.pageState.set(0);
                            ToastUtil.INSTANCE.toast(msg.message);
                        } else {
                            // With no rows, error code 1007 maps to state 3 and any other code to
                            // state 2. The message is stored in errorMsg for the layout to show.
                            viewStyle.pageState.set(msg.code == 1007 ? 3 : 2);
                            viewStyle.errorMsg.set(msg.message);
                        }
                    }
                });
    }

    private void initView() {
    }

    /**
     * Inner, non-static class created once per fragment. Its fields start as false, false, 4 and
     * null, and getData's handlers are the only code here that changes them after a request.
     */
    public class ViewStyle {
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        public final ObservableField<Integer> pageState = new ObservableField<>(4);
        public final ObservableField<String> errorMsg = new ObservableField<>();
    }

}
