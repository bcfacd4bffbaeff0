/*
 * Opens a conversation screen from a URI whose query carries targetId and title. onCreate reads
 * them and builds a Handler that swaps the toolbar title for typing or speaking states. When the
 * local store knows the target user, it shows the first toolbar menu item for ordinary users and
 * hides it for system users. A sticky "Refresh_Conversation_Title" event sets the title from the
 * event's message and posts a sticky refresh for the contact list.
 */
package com.evteza.module_main.view;

import android.app.LauncherActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.ToolbarActivity;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.model.datasource.LocalDataSource;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.weavey.loading.lib.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/ConversationActivity")
public class ConversationActivity extends ToolbarActivity {

    private String TAG = ConversationActivity.class.getSimpleName();
    /**
     * 对方id
     */
    private String mTargetId;
    /**
     * 是否从推送打开
     */
    private boolean isFromPush = false;

    /**
     * 会话标题
     */
    private String title;
    private LoadingDialog mDialog;

    @Override
    protected View initBinding() {
        ViewDataBinding binding = DataBindingUtil.setContentView(ConversationActivity.this, R.layout.main_activity_conversation);
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is created before the intent check, so it exists even when onCreate returns
        // early.
        mDialog = new LoadingDialog(this);

        Intent intent = getIntent();

        // Without an intent or data URI, onCreate stops here, and mTargetId, title and mHandler
        // stay null.
        if (intent == null || intent.getData() == null) {
            return;
        }

        // Both values come from query parameters of the data URI and are null when the parameter
        // is absent.
        mTargetId = intent.getData().getQueryParameter("targetId");

        title = intent.getData().getQueryParameter("title");

        isPushMessage(intent);

        // Messages are dispatched by what. Codes 1 and 2 set the typing or speaking title, and 0
        // or any other code changes nothing. Returning true marks each message as handled.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case SET_TARGET_ID_TITLE:
                        break;
                    case SET_TEXT_TYPING_TITLE: // 对方正在输入，设置标题栏
                        setLeftTitle(TextTypingTitle);
                        break;
                    case SET_VOICE_TYPING_TITLE: // 对方正在说话，设置标题栏
                        setLeftTitle(VoiceTypingTitle);
                        break;
                    default:
                }
                return true;
            }
        });

        User user = null;
        try {
            user = LocalDataSource.INSTANCE.findUser(Long.parseLong(mTargetId));
        } catch (NumberFormatException e) {
            // A missing or non-numeric targetId leaves the user unknown.
        }
        // With an unknown user the first menu item keeps its default visibility. The size check
        // avoids reading item 0 from an empty menu.
        if (user != null) {
            if (user.isSysFlag()) {
                if (getmToolBar().getMenu().size() > 0) {
                    getmToolBar().getMenu().getItem(0).setVisible(false);
                }
            } else {
                if (getmToolBar().getMenu().size() > 0) {
                    getmToolBar().getMenu().getItem(0).setVisible(true);
                }
            }
        }

    }


    private void tip(final String targetId) {

        // Asks for confirmation, then sends a friend request with an empty message while a
        // progress dialog is shown. Status 200 shows a success toast. Any other status shows its
        // description, but only when one is present.
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("您与对方非好友关系，请先添加对方为好友？")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        RemoteDataSource.INSTANCE.sendFriendRequest(targetId, "").compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity status, LoadingDialog dialog) {
                                if (status.getStatusCode() == 200) {
                                    ToastUtil.INSTANCE.toast("好友请求发送成功!");
                                } else {
                                    if (status.getDescribe() != null) {
                                        ToastUtil.INSTANCE.toast(status.getDescribe());
                                    }
                                }
                            }
                        }, ConversationActivity.this, true, "发送好友请求..."));
                    }
                })
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .build()
                .show();

    }


    private void isPushMessage(Intent intent) {


    }


    /**
     * A "default" token opens LauncherActivity, and any other token goes to reconnect. A missing
     * user or a null token does nothing.
     */
    private void enterActivity() {

        User u = UserManager.INSTANCE.getCurrentUser();
        if (u != null) {
            String token = u.getUserToken();
            if (token != null) {
                if (token.equals("default")) {
                    startActivity(new Intent(ConversationActivity.this, LauncherActivity.class));
                } else {
                    reconnect(token);
                }
            }
        }

    }


    private void reconnect(String sessionId) {

    }

    private void setGroupActionBar(String groupName) {
        // The title from the intent takes priority over the group name.
        if (!TextUtils.isEmpty(title)) {
            setLeftTitle(title);
        } else {
            setLeftTitle(groupName);
        }
    }

    private void setPrivateActionBar(String targetId) {
    }

    private void setPublicServiceActionBar(String targetId) {
        if (targetId == null) {
            return;
        }
    }

    private void setAppPublicServiceActionBar(String targetId) {
        if (targetId == null) {
            return;
        }
    }

    private void setDiscussionActionBar(String targetId) {
        // The fixed title is set only when there is no targetId.
        if (targetId == null) {
            this.setLeftTitle("讨论组");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public ToolbarActivity.Builder configToolbar() {
        return null;
    }


    /**
     * Hides the soft keyboard only when the input method is active and the focused view has a
     * window token.
     */
    private void hintKbTwo() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private Handler mHandler;

    /**
     * Values of msg.what handled by mHandler.
     */
    public static final int SET_TARGET_ID_TITLE = 0;
    public static final int SET_TEXT_TYPING_TITLE = 1;
    public static final int SET_VOICE_TYPING_TITLE = 2;

    private final String TextTypingTitle = "对方正在输入...";

    private final String VoiceTypingTitle = "对方正在讲话...";

    private ConversationFragmentEx fragment;

    /**
     * The message must be a String, because it is cast before use. The follow-up sticky post makes
     * the contact list reload, even if it registers later.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void oneEvent(CommonEvent event) {
        if (event.getTag().equals("Refresh_Conversation_Title")) {
            setLeftTitle((String) event.getMessage());
            EventBus.getDefault().postSticky(new CommonEvent("Refresh_ContactsFragment"));
        }
    }

    @Override
    public Boolean getUseEventBus() {
        // Returning true registers the activity so that oneEvent receives events.
        return true;
    }
}
