/*
 * Exposes @JavascriptInterface methods that let page script drive native behaviour for one
 * SupportFragment: opening group, chat, user, report, publish and scan screens, showing recorder,
 * player and share dialogs, picking media or taking photos, and passing UI changes to listeners
 * the host registers. Most screen launches go through the parent fragment when one exists,
 * otherwise through the fragment itself. Group calls fetch the group from RemoteDataSource, then
 * on this instance's thread pool build an EMAGroup, register it with ImClient, fetch its members
 * and save it. Recorder and player dialogs record the opening fragment's class name in the shared
 * CURRENT_WEB.
 */
package com.evteza.module_main.support.js;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evteza.lib_common.http.client.subscribers.NewHttpSubscriber;
import com.evteza.lib_common.http.client.subscribers.exception.ExceptionHandle;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.CameraUtil;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.soundrecorder.PlaybackDialogFragment;
import com.evteza.module_main.support.soundrecorder.RecordAudioDialogFragment;
import com.evteza.module_main.view.ChatActivity;
import com.hyphenate.chat.adapter.EMAGroup;
import com.ls.fw.cateye.im.client.ImClient;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xyzlf.share.library.bean.ShareEntity;
import com.xyzlf.share.library.util.ShareUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.yokeyword.fragmentation.SupportFragment;

public class JsGoInteration {

    /**
     * Passed to Matisse forResult in openUploadDialog, so picker results come back to the fragment
     * under code 123.
     */
    public static final int REQUEST_CODE_CHOOSE = 123;
    /**
     * Passed to CameraUtil.openCamera in openCamera as the request code for the capture result.
     */
    public static final int REQUEST_CODE_CAPTURE = 1;

    private static final String TAG = "JsGoInteration";
    /**
     * Fragment whose lifecycle bounds every network subscription here and from which, or from
     * whose parent, new screens and dialogs are started.
     */
    private final SupportFragment supportFragment;
    /**
     * Simple class name of the fragment, copied into CURRENT_WEB whenever this instance opens a
     * recorder or player dialog.
     */
    private String formStr = "";
    /**
     * Static, so it is shared by every instance; it holds the formStr of whichever instance last
     * opened a recorder or player dialog, and stays "" until one does.
     */
    public static String CURRENT_WEB = "";

    /**
     * Each instance creates its own cached thread pool, which starts threads on demand and reuses
     * idle ones for the group tasks.
     */
    public JsGoInteration(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
        formStr = supportFragment.getClass().getSimpleName();
        // The executor field is declared at the end of the class with a null initializer, but
        // field initializers run before this constructor body, so the pool assigned here is what
        // execute uses.
        executor = Executors.newCachedThreadPool();

    }

    /**
     * Hands work to the pool so the EMAGroup building and the member fetch in openGroup and
     * refreshGroup run on pool threads rather than the thread that delivered the response.
     */
    void execute(Runnable command) {
        executor.execute(command);
    }

    /**
     * Takes a group id as a decimal string; a non-numeric value makes Long.valueOf throw
     * NumberFormatException. On success it registers the group with ImClient, opens
     * GroupInfoFragment with the Group as "group", then loads members and saves the group.
     */
    @JavascriptInterface
    public void openGroup(String id) {
        // An empty id only shows the toast; no request is made.
        if (StringUtils.isEmpty(id)) {
            ToastUtil.INSTANCE.toast("该群组不存在！");
            return;
        }
        // bindToLifecycle ties the request to the fragment's lifecycle, so the subscription is
        // disposed when that lifecycle ends.
        RemoteDataSource.INSTANCE.getGroup(Long.valueOf(id))
                .compose(supportFragment.bindToLifecycle())
                .subscribe(new NewHttpSubscriber<Group>() {
                    @Override
                    protected void onSuccess(BaseEntity<Group> groups) {
                        // A null result is treated as a missing group and goes to the toast in the
                        // else branch.
                        if (groups.getResult() != null) {
                            execute(new Runnable() {
                                @Override
                                public void run() {
                                    Group g = groups.getResult();
                                    // The EMAGroup mirrors the server Group's id (as a string),
                                    // name, subject, blocked flag, announcement, description,
                                    // owner and member count.
                                    EMAGroup gr = new EMAGroup();
                                    gr.setGroupId(String.valueOf(g.getId()));
                                    gr.setGroupName(g.getName());
                                    gr.setSubject(g.getSubject());
                                    gr.setBlocked(g.isBlocked());
                                    gr.setAnnouncement(g.getAnnouncement());
                                    gr.setDescription(g.getDescription());
                                    gr.setOwner(g.getOwner());
                                    gr.setMemberCount(g.getMemberCount());
                                    // When the current user created the group, the owner from the
                                    // server is replaced with the current user's name.
                                    if (g.isMyEstablish()) {
                                        gr.setOwner(UserManager.INSTANCE.getCurrentUser().getName());
                                    }
                                    // The group is registered before any members are known;
                                    // members are added later in the nested task, which then saves
                                    // it.
                                    ImClient.getInstance().setGroup(gr);
                                    Bundle bundle = new Bundle();
                                    // The whole Group travels to GroupInfoFragment as a Parcelable
                                    // under the key "group".
                                    bundle.putParcelable("group", g);
                                    // When nested, the parent is cast to SupportFragment and
                                    // starts the route; a parent of any other type would throw
                                    // ClassCastException.
                                    if (supportFragment.getParentFragment() != null) {
                                        ((SupportFragment) supportFragment.getParentFragment()).start("/main/GroupInfoFragment", bundle);
                                    } else {
                                        supportFragment.start("/main/GroupInfoFragment", bundle);
                                    }
                                    // The member fetch is queued as a separate task, so the screen
                                    // is started without waiting for the member list.
                                    execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            RemoteDataSource.INSTANCE.getGroupMembers(g.getId())
                                                    .compose(supportFragment.bindToLifecycle())
                                                    .subscribe(new NewHttpSubscriber<List<User>>() {
                                                        @Override
                                                        protected void onSuccess(BaseEntity<List<User>> entity) {
                                                            // For a creator with id 7 and members 7 and 12, user
                                                            // 7 only sets the owner name and the member list
                                                            // becomes {"12"}; for a group the user did not
                                                            // create, every member id is added.
                                                            List<User> result = entity.getResult();
                                                            if (result != null) {
                                                                for (User user : result) {
                                                                    // Both ids pass through String.valueOf, so the match
                                                                    // holds whatever numeric or string type getId
                                                                    // returns.
                                                                    if (g.isMyEstablish() && String.valueOf(user.getId()).equals(String.valueOf(UserManager.INSTANCE.getCurrentUser().getId()))) {
                                                                        gr.setOwner(user.getName());
                                                                    } else {
                                                                        gr.addMember(String.valueOf(user.getId()));
                                                                    }
                                                                }
                                                            }
                                                            // Runs even when the member list is null, saving the
                                                            // group with only the fields copied earlier.
                                                            ImClient.getInstance().saveGroup(gr);
                                                        }

                                                        // A failed member fetch is ignored: the group stays
                                                        // as registered by setGroup and saveGroup is not
                                                        // called.
                                                        @Override
                                                        protected void onFail(ExceptionHandle.ResponseThrowable e) {

                                                        }
                                                    });
                                        }
                                    });
                                }
                            });

                        } else {
                            ToastUtil.INSTANCE.toast("该群组不存在！");
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable e) {
                        // A failure whose code is 200 shows nothing; any other code shows the
                        // server message.
                        if (e.code != 200) {
                            ToastUtil.INSTANCE.toast(e.message);
                        }
                    }
                });
    }

    /**
     * Opens ChatActivity as a group chat: chatType 2 plus the group id under "userId", started for
     * result with request code 0 from the fragment's activity.
     */
    @JavascriptInterface
    public void openGroupIm(String id) {
        if (StringUtils.isEmpty(id)) {
            ToastUtil.INSTANCE.toast("该群组不存在！");
            return;
        }
        Intent intent = new Intent(supportFragment.getActivity(), ChatActivity.class);
        intent.putExtra("chatType", 2);
        intent.putExtra("userId", String.valueOf(id));
        supportFragment.getActivity().startActivityForResult(intent, 0);
    }

    /**
     * Does the same fetch, EMAGroup build, setGroup, member fetch and saveGroup as openGroup but
     * opens no screen, so changes to the group mapping must be made in both methods to keep them
     * alike.
     */
    @JavascriptInterface
    public void refreshGroup(String id) {
        if (StringUtils.isEmpty(id)) {
            ToastUtil.INSTANCE.toast("该群组不存在！");
            return;
        }
        RemoteDataSource.INSTANCE.getGroup(Long.valueOf(id))
                .compose(supportFragment.bindToLifecycle())
                .subscribe(new NewHttpSubscriber<Group>() {
                    @Override
                    protected void onSuccess(BaseEntity<Group> groups) {
                        if (groups.getResult() != null) {
                            execute(new Runnable() {
                                @Override
                                public void run() {
                                    Group g = groups.getResult();
                                    EMAGroup gr = new EMAGroup();
                                    gr.setGroupId(String.valueOf(g.getId()));
                                    gr.setGroupName(g.getName());
                                    gr.setSubject(g.getSubject());
                                    gr.setBlocked(g.isBlocked());
                                    gr.setAnnouncement(g.getAnnouncement());
                                    gr.setDescription(g.getDescription());
                                    gr.setOwner(g.getOwner());
                                    gr.setMemberCount(g.getMemberCount());
                                    if (g.isMyEstablish()) {
                                        gr.setOwner(UserManager.INSTANCE.getCurrentUser().getName());
                                    }
                                    // As in openGroup, the group is registered before its members
                                    // are loaded and saved by the nested task.
                                    ImClient.getInstance().setGroup(gr);
                                    execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            RemoteDataSource.INSTANCE.getGroupMembers(g.getId())
                                                    .compose(supportFragment.bindToLifecycle())
                                                    .subscribe(new NewHttpSubscriber<List<User>>() {
                                                        @Override
                                                        protected void onSuccess(BaseEntity<List<User>> entity) {
                                                            List<User> result = entity.getResult();
                                                            if (result != null) {
                                                                for (User user : result) {
                                                                    if (g.isMyEstablish() && String.valueOf(user.getId()).equals(String.valueOf(UserManager.INSTANCE.getCurrentUser().getId()))) {
                                                                        gr.setOwner(user.getName());
                                                                    } else {
                                                                        gr.addMember(String.valueOf(user.getId()));
                                                                    }
                                                                }
                                                            }
                                                            ImClient.getInstance().saveGroup(gr);
                                                        }

                                                        @Override
                                                        protected void onFail(ExceptionHandle.ResponseThrowable e) {

                                                        }
                                                    });
                                        }
                                    });
                                }
                            });

                        } else {
                            ToastUtil.INSTANCE.toast("该群组不存在！");
                        }
                    }

                    @Override
                    protected void onFail(ExceptionHandle.ResponseThrowable e) {
                        if (e.code != 200) {
                            ToastUtil.INSTANCE.toast(e.message);
                        }
                    }
                });
    }

    /**
     * Opens a one-to-one chat: unlike openGroupIm, only "userId" is set and no chatType or result
     * code is used. When nested, the parent's activity starts it.
     */
    @JavascriptInterface
    public void openIm(String id) {
        if (StringUtils.isEmpty(id)) {
            ToastUtil.INSTANCE.toast("该用户不存在！");
            return;
        }
        if (supportFragment.getParentFragment() != null) {
            ((SupportFragment)supportFragment.getParentFragment()).getActivity().startActivity(new Intent(((SupportFragment)supportFragment.getParentFragment()).getActivity(), ChatActivity.class).putExtra("userId", id));
        } else {
            supportFragment.getActivity().startActivity(new Intent(supportFragment.getActivity(), ChatActivity.class).putExtra("userId", id));
        }
    }

    /**
     * Opens the user profile with the id string under "user" and isShowSendMsg set to true.
     */
    @JavascriptInterface
    public void openUserInfo(String id) {
        if (StringUtils.isEmpty(id)) {
            ToastUtil.INSTANCE.toast("该用户不存在！");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("user", id);
        bundle.putBoolean("isShowSendMsg", true);
        if (supportFragment.getParentFragment() != null) {
            ((SupportFragment)supportFragment.getParentFragment()).start("/main/UserInfoFragment", bundle);
        } else {
            supportFragment.start("/main/UserInfoFragment", bundle);
        }
    }

    /**
     * targetId is a boxed Long. When it is null, no targetId is put into the bundle.
     */
    @JavascriptInterface
    public void openReport(Long targetId, String targetType) {
        Bundle bundle = new Bundle();
        if (targetId != null) {
            bundle.putLong("targetId", targetId);
        }
        // targetType is stored exactly as passed, null included, and "type" is always "default".
        bundle.putString("targetType", targetType);
        bundle.putString("type", "default");
        if (supportFragment.getParentFragment() != null) {
            ((SupportFragment)supportFragment.getParentFragment()).start("/main/ReportFragment", bundle);
        } else {
            supportFragment.start("/main/ReportFragment", bundle);
        }
    }

    /**
     * Opens the manager screen with no arguments, through the parent when nested.
     */
    @JavascriptInterface
    public void openAddManager() {
        if (supportFragment.getParentFragment() != null) {
            ((SupportFragment)supportFragment.getParentFragment()).start("/main/AddManagerFragment");
        } else {
            supportFragment.start("/main/AddManagerFragment");
        }
    }

    /**
     * Starts the same /main/AddManagerFragment route as openAddManager, with no arguments, so from
     * here the two calls behave the same.
     */
    @JavascriptInterface
    public void openDeleteManager() {
        if (supportFragment.getParentFragment() != null) {
            ((SupportFragment)supportFragment.getParentFragment()).start("/main/AddManagerFragment");
        } else {
            supportFragment.start("/main/AddManagerFragment");
        }
    }

    @JavascriptInterface
    public void showShareDialog(String title, String text, String url, String imgUrl) {
        // Title and text go to the constructor; url and imgUrl are set as given, null included.
        ShareEntity shareEntity = new ShareEntity(title, text);
        shareEntity.setUrl(url);
        shareEntity.setImgUrl(imgUrl);
        // 20112 is passed unchanged as the third argument to ShareUtil.showShareDialog.
        ShareUtil.showShareDialog(supportFragment.getActivity(), shareEntity, 20112);
    }

    /**
     * The static created flag of RecordAudioDialogFragment makes a call while a recorder already
     * exists do nothing. targetId is passed twice to newInstance, as the second and fourth
     * arguments.
     */
    @JavascriptInterface
    public void openRecorder(String targetType, String targetId, int minid) {
        if (!RecordAudioDialogFragment.created) {
            // Set before the dialog is shown, so CURRENT_WEB already names this fragment when the
            // dialog starts.
            CURRENT_WEB = formStr;
            final RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance(targetType, targetId, minid, targetId);
            fragment.show(supportFragment.getFragmentManager(), RecordAudioDialogFragment.class.getSimpleName() );
            // Cancelling from inside the recorder only dismisses it; nothing else here reacts to
            // the cancel.
            fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
                @Override
                public void onCancel() {
                    fragment.dismiss();
                }
            });

        }
    }

    /**
     * Guarded like openRecorder by the static created flag, so a second call while a player exists
     * is ignored; CURRENT_WEB is updated only when a dialog is actually shown.
     */
    @JavascriptInterface
    public void openPlayer(String title, String identifier, long vid) {
        if (!PlaybackDialogFragment.created) {
            CURRENT_WEB = formStr;
            PlaybackDialogFragment.newInstance(title, identifier, vid).show(supportFragment.getFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Opens the publish screen with no bundle; the overload below passes hint text and type.
     */
    @JavascriptInterface
    public void goToPublish() {
        if (supportFragment.getParentFragment() != null) {
            ((SupportFragment)supportFragment.getParentFragment()).start("/main/PublishFragment");
        } else {
            supportFragment.start("/main/PublishFragment");
        }
    }

    /**
     * Maps titleHint to "title", contentHint to "hint", nav to "sendTitle" and targetType to
     * "type" in the bundle for PublishFragment.
     */
    @JavascriptInterface
    public void goToPublish(String titleHint, String contentHint, String nav, String targetType) {
        Bundle bundle = new Bundle();
        bundle.putString("title", titleHint);
        bundle.putString("hint", contentHint);
        bundle.putString("sendTitle", nav);
        bundle.putString("type", targetType);
        if (supportFragment.getParentFragment() != null) {
            ((SupportFragment)supportFragment.getParentFragment()).start("/main/PublishFragment", bundle);
        } else {
            supportFragment.start("/main/PublishFragment", bundle);
        }
    }

    @JavascriptInterface
    public void openScan() {
        if (supportFragment.getParentFragment() != null) {
            ((SupportFragment)supportFragment.getParentFragment()).start("/main/QRCodeScanFragment");
        } else {
            supportFragment.start("/main/QRCodeScanFragment");
        }
    }

    /**
     * Pops only when the back stack holds more than one entry, so script can never pop the last
     * one: with a count of 1 the call only logs.
     */
    @JavascriptInterface
    public void back() {
        Log.d(TAG, "back" + supportFragment.getFragmentManager().getBackStackEntryCount());
        if (supportFragment.getFragmentManager().getBackStackEntryCount() > 1) {
            supportFragment.pop();
        }
    }

    /**
     * Does nothing when no listener is set; otherwise forwards the flag unchanged.
     */
    @JavascriptInterface
    public void setBottomBarVisible(boolean isVisible){
        if(onBottombarVisibleChanged!=null){
            onBottombarVisibleChanged.onChanged(isVisible);
        }
    }

    /**
     * Holds the url from the latest openUploadDialog or openCamera call. It is set before
     * permissions are requested, so it changes even when they are denied.
     */
    public final ObservableField<String> urlObj = new ObservableField<>();

    /**
     * RxPermissions request emits a single true only when storage and camera are both granted.
     * Then the Matisse picker opens for all media types with numbered selection, in-picker capture
     * through the given FileProvider authority, and at most minid items, so minid 3 allows up to 3
     * picks.
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void openUploadDialog(String url, final int minid) {
            urlObj.set(url);
            Log.d(TAG, "openUploadDialog() called with: [" + url + "]" + minid );
            RxPermissions rxPermissions = new RxPermissions(supportFragment.getActivity());
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // Matisse.from gets the fragment, not the activity, so the result
                                // returns to the fragment with REQUEST_CODE_CHOOSE.
                                Matisse.from(supportFragment)
                                    .choose(MimeType.ofAll())
                                    .theme(R.style.MatisseApp)
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(
                                        new CaptureStrategy(true,"com.evteza.tendoctor.pickerprovider"))
                                        .maxSelectable(minid)
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_CODE_CHOOSE);
                            } else {
                                // Shown when either permission is refused; the picker is not
                                // opened.
                                ToastUtil.INSTANCE.toast("请赋予App相关权限");
                            }
                        }
                    });
    }

    /**
     * Same permission gate as openUploadDialog, but on success it opens the camera through
     * CameraUtil with REQUEST_CODE_CAPTURE instead of the picker.
     */
    @JavascriptInterface
    @SuppressLint("CheckResult")
    public void openCamera(String url) {
        urlObj.set(url);
        RxPermissions rxPermissions = new RxPermissions(supportFragment.getActivity());
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            CameraUtil.INSTANCE.openCamera(supportFragment, REQUEST_CODE_CAPTURE);
                        } else {
                            ToastUtil.INSTANCE.toast("请赋予App相关权限");
                        }
                    }
                });
    }

    /**
     * Callback the host sets to show or hide its bottom bar when script calls setBottomBarVisible.
     */
    public static interface onBottombarVisibleChanged{
        void onChanged(boolean isVisible);
    }

    /**
     * Only one listener is kept; setting another replaces it and setting null makes
     * setBottomBarVisible a no-op.
     */
    private onBottombarVisibleChanged onBottombarVisibleChanged;

    public com.evteza.module_main.support.js.JsGoInteration.onBottombarVisibleChanged getOnBottombarVisibleChanged() {
        return onBottombarVisibleChanged;
    }

    public void setOnBottombarVisibleChanged(com.evteza.module_main.support.js.JsGoInteration.onBottombarVisibleChanged onBottombarVisibleChanged) {
        this.onBottombarVisibleChanged = onBottombarVisibleChanged;
    }

    /**
     * Callback the host sets to react when script calls setInputPanelVisible.
     */
    public static interface onInputPanelVisibleChangedListener{
        void onInputChange(boolean isVisible);
    }
    /**
     * Single listener slot; null makes setInputPanelVisible a no-op.
     */
    private onInputPanelVisibleChangedListener onInputPanelVisibleChangedListener;

    /**
     * Forwards the flag to the listener if one is set, otherwise does nothing.
     */
    @JavascriptInterface
    public void setInputPanelVisible(boolean isVisible){
        if(onInputPanelVisibleChangedListener!=null){
            onInputPanelVisibleChangedListener.onInputChange(isVisible);
        }
    }

    public com.evteza.module_main.support.js.JsGoInteration.onInputPanelVisibleChangedListener getOnInputPanelVisibleChangedListener() {
        return onInputPanelVisibleChangedListener;
    }

    public void setOnInputPanelVisibleChangedListener(com.evteza.module_main.support.js.JsGoInteration.onInputPanelVisibleChangedListener onInputPanelVisibleChangedListener) {
        this.onInputPanelVisibleChangedListener = onInputPanelVisibleChangedListener;
    }

    /**
     * Callback the host sets to receive hint text from script through setHint.
     */
    public static interface onHintChangeListener{
        void onHintChange(String hint);
    }
    /**
     * Single listener slot; null makes setHint a no-op.
     */
    private onHintChangeListener onHintChangeListener;

    /**
     * Passes the hint string through unchanged, null included, when a listener is set.
     */
    @JavascriptInterface
    public void setHint(String hint){
        if(onHintChangeListener!=null){
            onHintChangeListener.onHintChange(hint);
        }
    }

    public com.evteza.module_main.support.js.JsGoInteration.onHintChangeListener getOnHintChangeListener() {
        return onHintChangeListener;
    }

    public void setOnHintChangeListener(com.evteza.module_main.support.js.JsGoInteration.onHintChangeListener onHintChangeListener) {
        this.onHintChangeListener = onHintChangeListener;
    }


    /**
     * Assigned in the constructor; the null initializer runs before the constructor body, so it
     * does not clear the pool.
     */
    private ExecutorService executor = null;
}
