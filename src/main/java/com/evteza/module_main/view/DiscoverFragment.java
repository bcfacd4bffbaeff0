/*
 * Shows a web page in a WebView and links it to native features in both directions. A
 * JsGoInteration object, exposed to page script, calls back into this fragment to show or hide the
 * parent's bottom bar, open or close a native comment panel and set its hint. Results flow back to
 * the page by running named JavaScript functions: uploaded images go to uploadResult, share
 * outcomes to onShareCallback, recordings to recordStart and recordComplete, and list refreshes to
 * reloadQuanList. initView, run from onViewCreated, must create mWebView before any of these paths
 * can use it. Same-domain requests for static, non-HTML paths are answered from bundled assets
 * when a matching asset exists.
 */
package com.evteza.module_main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.util.EmojiUtil;
import com.evteza.lib_common.util.MapSort;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentDiscoverBinding;
import com.evteza.module_main.model.Image;
import com.evteza.module_main.model.MultipleEntity;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.js.JsGoInteration;
import com.evteza.module_main.support.soundrecorder.ProgressFragment;
import com.evteza.module_main.support.soundrecorder.RecordingItem;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingDialog;
import com.zhihu.matisse.Matisse;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * The route path registers this fragment with ARouter. It implements the JsGoInteration listener
 * interfaces so the bridge object made in initView can call into it, and the emoji picker
 * interfaces so picked emoji land in the comment field.
 */
@Route(path = "/main/DiscoverFragment")
public class DiscoverFragment extends BaseFragment
        implements
        JsGoInteration.onBottombarVisibleChanged,
        JsGoInteration.onInputPanelVisibleChangedListener,
        JsGoInteration.onHintChangeListener,
        EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static final String TAG = "DiscoverFragment";
    /**
     * Bridge object that page script reaches under the name "android". Its urlObj holds the upload
     * target read in onActivityResult, and it is cleared after a successful upload.
     */
    public JsGoInteration mJsInterface;
    /**
     * Bound into the layout through setViewModel(this) in initBinding, so the layout can follow
     * pageState.
     */
    public final ViewStyle viewStyle = new ViewStyle();
    /**
     * Reloads the same URL built in initView, including its query string. It relies on mWebView
     * and mUrl being set, so it only works once onViewCreated has run.
     */
    public final ReplyCommand reloadCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            mWebView.loadUrl(mUrl);
        }
    });
    private WebView mWebView;
    private WebSettings mWebSetting;
    private MainFragmentDiscoverBinding mBinding;
    private String mUrl;
    /**
     * Filled in fetchOfflineResources with the entry names directly under the assets folder
     * "static".
     */
    private final Set<String> offlineResources = new HashSet<>();

    /**
     * Handles two kinds of result. RESULT_OK from the image picker compresses and uploads the
     * chosen images, then reports the result to the page. Request 20112 with data passes the share
     * channel and status to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode != 20112) {
            // Any other RESULT_OK is treated as a Matisse picker result; share results (20112),
            // whatever their result code, go to the branch below.
            final ObservableList<MultipleEntity> items = new ObservableArrayList<>();
            // The two lists are paired by index, so realPath must hold at least as many entries as
            // uris.
            List<Uri> uris = Matisse.obtainResult(data);
            List<String> realPath = Matisse.obtainPathResult(data);
            for (int i = 0; i < uris.size(); i++) {
                items.add(new MultipleEntity(2, uris.get(i), realPath.get(i)));
            }
            // The chain works on the io scheduler. It keeps entities of type 2, which every entity
            // built above is, turns each path into a File and compresses it. toList then gathers
            // every file into one list, so a single upload carries all of them. For example, three
            // picked images become three compressed files and one upLoadFiles call with an array
            // of three.
            Observable.fromIterable(items).subscribeOn(Schedulers.io()).filter(new Predicate<MultipleEntity>() {
                @Override
                public boolean test(MultipleEntity entity) {
                    return entity.type == 2;
                }
            }).map(new Function<MultipleEntity, String>() {
                @Override
                public String apply(MultipleEntity entity) {
                    return entity.getPath();
                }
            }).map(new Function<String, File>() {
                @Override
                public File apply(String path) {
                    return new File(path);
                }
            }).map(new Function<File, File>() {
                @Override
                public File apply(File file) throws Exception {
                    // Luban's get() compresses synchronously on the io thread. If it throws, the
                    // whole stream ends with an error instead of uploading the other files.
                    return Luban.with(getActivity())
                            .load(file)
                            .get();
                }
            }).toList().toObservable().flatMap(new Function<List<File>, ObservableSource<List<Image>>>() {
                @Override
                public ObservableSource<List<Image>> apply(List<File> files) throws Exception {
                    File[] array = files.toArray(new File[files.size()]);
                    // The target URL is read from the bridge at the moment the upload starts, not
                    // when the picker was opened.
                    return RemoteDataSource.INSTANCE.upLoadFiles(mJsInterface.urlObj.get(), array);
                }
            }).subscribe(new ProgressSubscriber(new SubscriberOnNextListener<List<Image>>() {
                @Override
                public void onNext(final List<Image> obj, LoadingDialog progressDialog) {
                    // The WebView must be driven from its own thread. Posting to it makes that
                    // true whatever thread onNext arrives on.
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The stored upload target is cleared before the page is told the
                            // result, so a later picker result cannot reuse it without the page
                            // setting it again.
                            mJsInterface.urlObj.set("");
                            mWebView.loadUrl("javascript:uploadResult('" + toJsStringContent(obj) + "')");
                        }
                    });
                }
            }, getActivity(), "上传中..."));
        } else if (requestCode == 20112 && data != null) {
            // When an extra is missing, -1 is used, and the page receives -1 for that field.
            final int channel = data.getIntExtra("extra_show_channel", -1);
            final int status = data.getIntExtra("extra_share_status", -1);

            // Serialised as a JSON object with "channel" and "status" keys, then escaped by
            // toJsStringContent so it fits inside the quoted argument.
            final Map<String, Integer> item = new HashMap<>();
            item.put("channel", channel);
            item.put("status", status);
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // evaluateJavascript is only available from KITKAT (API 19). Older devices run
                    // the same call as a javascript: URL, which returns no value to log.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("javascript:onShareCallback('" + toJsStringContent(item) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.d("onShareCallback：", value);
                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:onShareCallback('" + toJsStringContent(item) + "')");
                    }
                }
            });
        }
    }

    /**
     * The parent is cast to MainFragment to reach its bottom bar, so this works only when nested
     * in a MainFragment. Without a parent fragment the call does nothing. The visibility change is
     * run on the UI thread, whatever thread the bridge calls from.
     */
    @Override
    public void onChanged(final boolean visible) {
        if (getParentFragment() != null) {
            Log.d(TAG, "onChanged() called with: visible = [" + visible + "]");
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (visible) {
                        ((MainFragment) getParentFragment()).mBinding.bottomBar.setVisibility(View.VISIBLE);
                    } else {
                        ((MainFragment) getParentFragment()).mBinding.bottomBar.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Inserts the tapped emoji at the cursor of the comment field, which is looked up each time
     * from the binding root.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconEditText editText = (EmojiconEditText) (mBinding.getRoot().findViewById(R.id.editEmojicon));
        EmojiconsFragment.input(editText, emojicon);
    }

    /**
     * Deletes one character or emoji before the cursor in the comment field.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconEditText editText = (EmojiconEditText) (mBinding.getRoot().findViewById(R.id.editEmojicon));
        EmojiconsFragment.backspace(editText);
    }

    /**
     * Opening the panel shows it, gives the field focus and raises the keyboard. Closing it hides
     * the panel, empties the field so the next open starts blank, and hides the keyboard. The work
     * is posted to the UI thread, since the bridge may call from elsewhere.
     */
    @Override
    public void onInputChange(final boolean visible) {
        Log.d(TAG, "onInputChange() called with: visible = [" + visible + "]");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    mBinding.getRoot().findViewById(R.id.ll_input_root_view).setVisibility(View.VISIBLE);
//                  表情
                    EditText editEmojicon = (EditText) (mBinding.getRoot().findViewById(R.id.editEmojicon));
                    editEmojicon.setFocusable(true);
                    editEmojicon.setFocusableInTouchMode(true);
                    editEmojicon.requestFocus();
                    showSoftInput(editEmojicon);
                } else {
                    mBinding.getRoot().findViewById(R.id.ll_input_root_view).setVisibility(View.GONE);
                    EditText editEmojicon = (EditText) (mBinding.getRoot().findViewById(R.id.editEmojicon));
                    if (editEmojicon != null) {
                        editEmojicon.setText("");
                    }
                    hideSoftInput();
                }
            }
        });
    }

    /**
     * Sets the placeholder text of the comment field on the UI thread. The text is supplied by the
     * page.
     */
    @Override
    public void onHintChange(final String replyHint) {
        Log.d(TAG, "onHintChange() called with: replyHint = [" + replyHint + "]");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EditText editEmojicon = (EditText) (mBinding.getRoot().findViewById(R.id.editEmojicon));
                editEmojicon.setHint(replyHint);
            }
        });
    }

    /**
     * Binding this fragment as the view model exposes viewStyle and reloadCommand to the layout.
     * The asset listing is taken here, before the view is created.
     */
    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_discover, container, false);
        mBinding.setViewModel(this);
        fetchOfflineResources();
        return mBinding.getRoot();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    /**
     * The state bar view belongs to the host activity, not this layout. It is shown only from
     * KITKAT up. initView runs before initInputPanel because the send button drives the WebView
     * that initView creates.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View stateBarView = _mActivity.findViewById(R.id.state_bar_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            stateBarView.setVisibility(View.VISIBLE);
        } else {
            stateBarView.setVisibility(View.GONE);
        }
        initView();
        initInputPanel();
    }

    /**
     * Puts an EmojiconsFragment into the emojicons container without an argument stack and wires
     * three controls: the face button, the send button and the text field.
     */
    private void initInputPanel() {
        EmojiconsFragment fragment = EmojiconsFragment.newInstance(false);
        getChildFragmentManager().beginTransaction().replace(R.id.emojicons, fragment).commit();
        mBinding.getRoot().findViewById(R.id.iv_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View emojicons = mBinding.getRoot().findViewById(R.id.emojicons);
                View editEmojicon = mBinding.getRoot().findViewById(R.id.editEmojicon);
                // The face button toggles between the emoji grid and the soft keyboard. Focus is
                // kept on the field either way, so picked emoji and typed text both go there.
                if (emojicons.getVisibility() == View.VISIBLE) {
                    emojicons.setVisibility(View.GONE);
                    showSoftInput(emojicons);
                    editEmojicon.requestFocus();
                } else {
                    emojicons.setVisibility(View.VISIBLE);
                    hideSoftInput();
                    editEmojicon.requestFocus();
                }

            }
        });
        // Sending checks the text first. Empty text or more than 100 chars shows a toast and keeps
        // the panel open. length() counts UTF-16 units, so "hi😀" counts as 4, and an emoji may
        // count as two.
        View button = mBinding.getRoot().findViewById(R.id.bt_send);
        final EditText inputEdit = (EditText) mBinding.getRoot().findViewById(R.id.editEmojicon);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = inputEdit.getText().toString();
                if (content.isEmpty()) {
                    ToastUtil.INSTANCE.toast("请输入评论内容...");
                    return;
                }
                if (content.length() > 100) {
                    ToastUtil.INSTANCE.toast("评论内容不能超过100个字符");
                    return;
                }
                StringBuilder sb = new StringBuilder();
                // Text holding emoji is passed to StringUtils.encode as UTF-8 bytes and wrapped in
                // {{ }} markers. If encoding throws, the raw text is wrapped instead.
                if (EmojiUtil.INSTANCE.containsEmoji(content)) {
                    String encode = content;
                    try {
                        encode = StringUtils.encode(content.getBytes("UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    sb.append("{{").append(encode).append("}}");
                    Log.d(TAG, "评论的内容1" + sb.toString());
                    mWebView.loadUrl("javascript:commentAdd('" + sb.toString() + "')");
                } else {
                    // escape the text so it stays a single JS string literal
                    String escaped = content.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    mWebView.loadUrl("javascript:commentAdd('" + escaped + "')");
                }
                Log.d(TAG, "评论的内容" + content);
                // Closes the panel after either kind of send, which also clears the field and
                // hides the keyboard.
                onInputChange(false);
            }
        });
        // Tapping the field hides the emoji grid and brings the keyboard back.
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.getRoot().findViewById(R.id.emojicons).setVisibility(View.GONE);
                showSoftInput(v);
            }
        });
    }

    /**
     * Configures the WebView, attaches the bridge, builds and loads the start URL, and installs
     * the clients that route links, serve assets and track page state.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initView() {
        mWebView = mBinding.webView;
        mWebSetting = mWebView.getSettings();
        mWebSetting.setJavaScriptEnabled(true);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setLoadWithOverviewMode(true);
        mWebSetting.setSupportZoom(false);
        mWebSetting.setBuiltInZoomControls(false);
        mWebSetting.setDisplayZoomControls(true);
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE); // !!缓存设置
        mWebSetting.setAllowFileAccess(true);
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setLoadsImagesAutomatically(true);
        mWebSetting.setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setDomStorageEnabled(false);
        mWebView.getSettings().setDatabaseEnabled(false);
        // The same path is given both to the database settings and to the app cache settings.
        final String cacheDirPath = _mActivity.getFilesDir().getAbsolutePath() + "cache/";
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebSetting.setAppCachePath(cacheDirPath);
        mWebSetting.setAppCacheMaxSize(1024 * 1024 * 20);
        mWebSetting.setAppCacheEnabled(false);
        mJsInterface = new JsGoInteration(this);
        mJsInterface.setOnBottombarVisibleChanged(DiscoverFragment.this);
        mJsInterface.setOnInputPanelVisibleChangedListener(DiscoverFragment.this);
        mJsInterface.setOnHintChangeListener(this);
        // Page script reaches the bridge as window.android. Every listener must be set before the
        // page can call it.
        mWebView.addJavascriptInterface(mJsInterface, "android");
        // Builds a query string from the sorted map, skipping empty keys. deleteCharAt drops the
        // trailing "&", or the lone "?" when no pairs were added. For example, {a=1, b=2} gives
        // "?a=1&b=2", and an empty map gives "".
        Map<String, Object> stringObjectMap = MapSort.getSortWebMap(new HashMap<String, Object>());
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        for (String k : stringObjectMap.keySet()) {
            if (StringUtils.isEmpty(k)) {
                continue;
            }
            Object o = stringObjectMap.get(k);
            sb.append(k).append("=").append(o).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        // The fragment must be created with arguments holding "url", a path that is joined to the
        // base URL before the query string.
        String url = getArguments().getString("url");

        mUrl = Domain.getBaseUrl() + url + sb.toString();
        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            // Belongs to this client instance. It is set on the first onPageStarted and never
            // reset afterwards.
            private boolean isLoadUrl;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebViewActivity", "shouldOverrideUrlLoading url: " + url);
                // Same-domain links are loaded in this WebView, and returning true stops the
                // default handling. Other schemes and hosts are handed to an external app and are
                // never loaded in this WebView.
                if (url.startsWith(Domain.getDomain())) {
                    mWebView.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Log.w(TAG, "no app to open url: " + url, e);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.startsWith(Domain.getDomain())) {
                    String path = url.replace(Domain.getDomain(), "");
                    int lastIndexOf = path.lastIndexOf("?");
                    if (lastIndexOf == -1) {
                        lastIndexOf = path.length();
                    }
                    path = path.substring(0, lastIndexOf);
                    String mimeType;
                    if (path.endsWith(".js")) {
                        mimeType = "application/x-javascript";
                    } else if (path.endsWith(".css")) {
                        mimeType = "text/css";
                    } else {
                        mimeType = "text/html";
                    }
                    // serve static resources from the bundled assets when available
                    if (path.startsWith("static") && !path.endsWith(".html") && !path.endsWith(".htm")) {
                        String fileName = path;
                        try {
                            InputStream open = _mActivity.getAssets().open(fileName);
                            if (open != null) {
                                return new WebResourceResponse(mimeType, "UTF-8", open);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            // Marks the page state as 4 on every start. On the first start only, the same URL is
            // loaded once more.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                viewStyle.pageState.set(4);
                if (!isLoadUrl) {
                    isLoadUrl = true;
                    view.loadUrl(url);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Sets the state to 0 when any page load finishes, including one that reported an
                // error, since 0 replaces the 2 set below.
                viewStyle.pageState.set(0);
            }

            // This overload is only called from API 23 and also fires for failing sub-resources. A
            // broken image can therefore set state 2 until onPageFinished sets 0.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                viewStyle.pageState.set(2);
            }
        });

        // Title and progress updates are received and ignored.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String s) {
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    /**
     * Lists only the direct children of assets/static. An IOException is logged and leaves the set
     * empty.
     */
    private void fetchOfflineResources() {
        AssetManager assets = _mActivity.getAssets();
        try {
            String[] list = assets.list("static");
            if (list != null) {
                Collections.addAll(offlineResources, list);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a blank page and clears history before detaching and destroying the WebView. The field
     * is then set to null so the null check here skips the work on a second call.
     */
    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Sticky delivery on the main thread means an event posted before this fragment registered is
     * still delivered when it registers. Only the record branches remove their sticky event, so
     * they run once. Refresh_Publish and the emoji events stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(CommonEvent event) {
        // The page's list is reloaded only when PersonalCenterFragment.PUBLISH_TAG is 0. Otherwise
        // the event is ignored here.
        if (event.getTag().equals("Refresh_Publish") && PersonalCenterFragment.PUBLISH_TAG == 0) {
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("javascript:reloadQuanList()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.d(TAG, "onReceiveValue() called with: value = [" + value + "]");
                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:reloadQuanList()");
                    }
                }
            });
        } else if (event.getTag().equals("onEmojiconClicked")) {
            // The message must be an Emojicon, or the cast throws.
            Emojicon emojicon = (Emojicon) event.getMessage();
            Log.d(TAG, "onEmojiconClicked() called with: emojicon = [" + emojicon + "]");
            EditText editText = (EditText) (mBinding.getRoot().findViewById(R.id.editEmojicon));
            EmojiconsFragment.input(editText, emojicon);
        } else if (event.getTag().equals("onEmojiconBackspaceClicked")) {
            View view = (View) event.getMessage();
            EditText editText = (EditText) (mBinding.getRoot().findViewById(R.id.editEmojicon));
            EmojiconsFragment.backspace(editText);
        } else if (event.getTag().equals("recordComplete") && JsGoInteration.CURRENT_WEB.equals(getClass().getSimpleName())) {
            EventBus.getDefault().removeStickyEvent(event);
            final Object item = event.getMessage();
            Log.d("recordComplete：", JSON.toJSONString(item));
            // native回调js并执行，只回调给当前页面
            if (item instanceof RecordingItem) {
                RecordingItem recordingItem = (RecordingItem) item;
                // A message of any other type is removed and dropped without calling the page. The
                // time is turned into a string by appending "".
                upload(recordingItem.getUploadUrl(), recordingItem.getFilePath(), recordingItem.getName(), recordingItem.getTime() + "");
            }
        } else if (event.getTag().equals("recordStart") && JsGoInteration.CURRENT_WEB.equals(getClass().getSimpleName())) {
            // The start event is forwarded to the page as escaped JSON of whatever message it
            // carries.
            EventBus.getDefault().removeStickyEvent(event);
            final Object item = event.getMessage();
            Log.d("recordStart：", JSON.toJSONString(item));
            // native回调js并执行，只回调给当前页面
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("javascript:recordStart('" + toJsStringContent(item) + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.d("recordStart：", value);
                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:recordStart('" + toJsStringContent(item) + "')");
                    }
                }
            });
        }
    }

    /**
     * Shows a ProgressFragment that uploads the recording file to url. On success, fileUrl must be
     * JSON object text, because it is parsed and sent to the page as "content" together with the
     * name and time. On failure, a toast is shown and the page is not called.
     */
    public void upload(String url, String filePath, final String name, final String time) {
        ProgressFragment fragment = ProgressFragment.newInstance(url, filePath, name, time, new ProgressFragment.ResultListener() {
            @Override
            public void result(boolean isSuccess, String fileUrl) {
                if (!isSuccess) {
                    ToastUtil.INSTANCE.toast("上传失败！");
                    return;
                }
                final Map map = new HashMap();
                map.put("content", JSON.parseObject(fileUrl));
                map.put("name", name);
                map.put("time", time);
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            mWebView.evaluateJavascript("javascript:recordComplete('" + toJsStringContent(map) + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d("recordComplete：", value);
                                }
                            });
                        } else {
                            mWebView.loadUrl("javascript:recordComplete('" + toJsStringContent(map) + "')");
                        }
                    }
                });
            }
        });
        fragment.show(getFragmentManager(), ProgressFragment.class.getSimpleName());
    }

    /**
     * Always returns true, so this fragment consumes every back press. The page's backToPrePage
     * decides what happens. When it evaluates to the JS value false, the result string is "false"
     * and the home screen is opened, leaving the app in the background. Below KITKAT no result
     * comes back, so the page alone handles back.
     */
    @Override
    public boolean onBackPressedSupport() {
        {
            hideSoftInput();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                final AtomicLong atomicLong = new AtomicLong(System.currentTimeMillis());
                mWebView.evaluateJavascript("javascript:backToPrePage()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s1) {
                        Log.d("xxxxxxx", s1);
                        if (s1.equals("false")) {
                            // 如果传入的value = false代表不需要继续操作，就回到桌面
                            Intent mHomeIntent = new Intent(Intent.ACTION_MAIN);
                            mHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mHomeIntent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(mHomeIntent);
                        }
                    }
                });
            } else {
                mWebView.loadUrl("javascript:backToPrePage()");
            }
        }
        return true;
    }

    // serialises the value as JSON and escapes it to fit inside a single-quoted JS string literal
    private static String toJsStringContent(Object value) {
        // Backslashes are doubled first, so the escapes added afterwards are not doubled again.
        // For example, a string containing a quote becomes \" in JSON, then \\" here, which JS
        // reads back as \" so the page can parse the original JSON.
        return JSON.toJSONString(value).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Observable state for the layout. pageState starts at 4, the same value onPageStarted sets,
     * then becomes 0 on finish or 2 on error.
     */
    public class ViewStyle {
        public final ObservableField<Integer> pageState = new ObservableField<>(4);
        public final ObservableField<String> errorMsg = new ObservableField<>();
    }
}
