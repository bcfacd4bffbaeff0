/*
 * Hosts a web page in a WebView and links it to native features: a comment input panel with an
 * emoji grid, image picking and camera upload, voice recording upload and share results. The page
 * reaches the fragment through a JsGoInteration object registered under the name "android", and
 * that object's listener callbacks show or hide the input panel and change its hint. The fragment
 * answers by running named JavaScript functions such as uploadResult, commentAdd, recordStart,
 * recordComplete and onShareCallback, passing JSON inside a single-quoted string escaped by
 * escapeJsString. initView must run first, because it creates mWebView and mJsInterface and reads
 * the url argument; sticky EventBus events then drive reloads, emoji input and recording steps.
 */
package com.evteza.module_main.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.constants.Domain;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.util.CameraUtil;
import com.evteza.lib_common.util.EmojiUtil;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentWebBinding;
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
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

/**
 * Reachable through ARouter at this path; the fragment implements the JsGoInteration and emoji
 * listener interfaces so it can receive page-driven and emoji-grid callbacks.
 */
@Route(path = "/main/WebFragment")
public class WebFragment extends ToolbarFragment implements JsGoInteration.onBottombarVisibleChanged, JsGoInteration
        .onInputPanelVisibleChangedListener, JsGoInteration.onHintChangeListener, EmojiconGridFragment
        .OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    private static final String TAG = "WebFragment";
    private MainFragmentWebBinding mBinding;

    /**
     * Bound to the layout through setViewModel(this) in initView; the WebViewClient writes
     * pageState as loading starts, finishes or fails.
     */
    public final ViewStyle viewStyle = new ViewStyle();

    /**
     * Assigned in initView from the binding and set to null in onDestroyView, so every other
     * method that uses it depends on being called between those two points.
     */
    private WebView mWebView;


    /**
     * Created in initView and registered with the page; upload() reads its urlObj as the target
     * address for image uploads and clears it once the result has been delivered.
     */
    public JsGoInteration mJsInterface;

    /**
     * Bottom-bar visibility callback from the page; it only logs, and only when this fragment is
     * nested inside a parent fragment.
     */
    @Override
    public void onChanged(boolean visible) {
        if (getParentFragment() != null) {
            Log.d(TAG, "onChanged() called with: visible = [" + visible + "]");
        }
    }

    /**
     * Inserts the tapped emoji into the comment field, which is looked up by id from the bound
     * layout on each call.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input((EmojiconEditText) mBinding.getRoot().findViewById(R.id.editEmojicon), emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace((EmojiconEditText) mBinding.getRoot().findViewById(R.id.editEmojicon));
    }

    /**
     * Shows or hides the comment panel at the page's request. The work is posted to the UI thread
     * so the view changes run there whatever thread the caller is on.
     */
    @Override
    public void onInputChange(final boolean visible) {
        Log.d(TAG, "onInputChange() called with: visible = [" + visible + "]");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When shown, the field is made focusable and focused before the keyboard is
                // requested, so the soft input attaches to it.
                if (visible) {
                    mBinding.getRoot().findViewById(R.id.ll_input_root_view).setVisibility(View.VISIBLE);
                    EditText editText = (EditText) mBinding.getRoot().findViewById(R.id.editEmojicon);
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();

                    showSoftInput(editText);
                } else {
                    mBinding.getRoot().findViewById(R.id.ll_input_root_view).setVisibility(View.GONE);
                    EditText editText = (EditText) mBinding.getRoot().findViewById(R.id.editEmojicon);
                    // When hidden, the draft is cleared, so a panel that is reopened starts empty.
                    if (null != editText) {
                        editText.setText("");
                    }
                    hideSoftInput();
                }
            }
        });
    }

    /**
     * Sets the placeholder text of the comment field to the hint supplied by the page, on the UI
     * thread.
     */
    @Override
    public void onHintChange(final String replyHint) {
        Log.d(TAG, "onHintChange() called with: replyHint = [" + replyHint + "]");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EditText editText = (EditText) mBinding.getRoot().findViewById(R.id.editEmojicon);
                editText.setHint(replyHint);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20112 is handled separately below. Any other successful result is an image
        // selection. Request code 1 takes the single path saved by CameraUtil, and every other
        // code reads Matisse results.
        if (resultCode == Activity.RESULT_OK && requestCode != 20112) {
            if (requestCode != 1) {
                ObservableList<MultipleEntity> selectList = new ObservableArrayList<>();
                List<Uri> selectedList = Matisse.obtainResult(data);
                List<String> pathList = Matisse.obtainPathResult(data);
                // Matisse returns parallel lists, so entry i pairs the i-th Uri with the i-th file
                // path; each entry gets type 2, which is the only type that upload() keeps.
                for (int i = 0; i < selectedList.size(); i++) {
                    selectList.add(new MultipleEntity(2, selectedList.get(i), pathList.get(i)));
                }
                upload(selectList);
            } else {
                ObservableList<MultipleEntity> selectList = new ObservableArrayList<>();
                String path = CameraUtil.INSTANCE.getmCameraImagePath();
                // A camera capture has no content Uri, so only the saved file path is carried.
                selectList.add(new MultipleEntity(2, null, path));
                upload(selectList);
            }
        } else if (requestCode == 20112) {
            if (data != null) {
                Intent intent = data;
                int showChannel = intent.getIntExtra("extra_show_channel", -1);
                int shareStatus = intent.getIntExtra("extra_share_status", -1);

                final Map item = new HashMap<String, Object>();
                item.put("channel", showChannel);
                item.put("status", shareStatus);


                // Posted to the WebView so the script runs on its thread. Android KitKat and later
                // use evaluateJavascript so the return value can be logged, and older versions
                // fall back to a javascript: URL.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                            mWebView.evaluateJavascript("javascript:onShareCallback('" + escapeJsString(JSON.toJSONString(item))
                                    + "')", new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    Log.d("onShareCallback：", value);
                                }
                            });
                        } else {
                            mWebView.loadUrl("javascript:onShareCallback('" + escapeJsString(JSON.toJSONString(item)) + "')");
                        }
                    }
                });

            }


        }
    }

    /**
     * Makes a string safe to place inside a single-quoted JavaScript literal. Backslashes are
     * doubled first so the escapes added afterwards are not doubled again; for example a'b\c
     * becomes a\'b\\c. CR, LF and the Unicode line and paragraph separators U+2028 and U+2029 are
     * turned into escapes because they would end the literal.
     */
    private static String escapeJsString(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\r", "\\r").replace("\n", "\\n")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Compresses the selected images with Luban and uploads them, then passes the result to the page.
     */
    private void upload(ObservableList<MultipleEntity> selectList) {

        // Runs on the io scheduler: it keeps only type 2 entries, turns each path into a File and
        // compresses it with Luban synchronously through get(). toList then gathers all results
        // into one list, so one upload request carries every file. An empty selection still
        // produces an empty list and therefore an upload call with an empty array.
        Observable.fromIterable(selectList)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<MultipleEntity>() {
                    @Override
                    public boolean test(MultipleEntity img) {
                        return img.type == 2;
                    }
                })
                .map(new Function<MultipleEntity, String>() {
                    @Override
                    public String apply(MultipleEntity img) {
                        return img.getPath();
                    }
                })
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String it) {
                        return new File(it);
                    }
                })
                .map(new Function<File, File>() {
                    @Override
                    public File apply(File it) throws Exception {
                        return Luban.with(getActivity()).load(it).get();
                    }
                })
                .toList()
                .toObservable()
                .flatMap(new Function<List<File>, ObservableSource<List<Image>>>() {
                    @Override
                    public ObservableSource<List<Image>> apply(List<File> files) throws Exception {
                        File[] resultFiles = files.toArray(new File[files.size()]);
                        // The upload address comes from the page through mJsInterface.urlObj, so
                        // the page must set it before an image picker result arrives.
                        return RemoteDataSource.INSTANCE.upLoadFiles(mJsInterface.urlObj.get(), resultFiles);
                    }
                })
                .subscribe(new ProgressSubscriber<List<Image>>(new SubscriberOnNextListener<List<Image>>() {
                    @Override
                    public void onNext(final List<Image> images, LoadingDialog v) {
                        mWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing urlObj before calling uploadResult means a later
                                // selection needs the page to supply a fresh address.
                                mJsInterface.urlObj.set("");
                                mWebView.loadUrl("javascript:uploadResult('"+ escapeJsString(JSON.toJSONString(images))+"')");
                            }
                        });
                    }
                }, getActivity(), "上传中..."));
    }

    /**
     * The toolbar title comes from the "title" argument, or is null when the fragment has no
     * arguments.
     */
    @Override
    public ToolbarFragment.Builder configToolbar() {
        String title = null;
        if (getArguments() != null) {
            title = getArguments().getString("title");
        }
        return new ToolbarFragment.Builder().title(title);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Only inflates and returns the binding root; WebView setup waits for onViewCreated,
        // because initView reads views from this binding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_web, container, false);
        return mBinding.getRoot();
    }

    /**
     * Puts the emoji grid into the emojicons container and wires the panel controls. The face
     * button switches between the grid and the soft keyboard, and the send button validates the
     * draft and passes it to the page's commentAdd.
     */
    private void initInputPanel() {
        EmojiconsFragment emojiFragment = EmojiconsFragment.newInstance(false);
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.emojicons, emojiFragment)
                .commit();

        mBinding.getRoot().findViewById(R.id.iv_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View emojicons = mBinding.getRoot().findViewById(R.id.emojicons);
                View editEmojicon = mBinding.getRoot().findViewById(R.id.editEmojicon);

                // Exactly one of the emoji grid and the keyboard is shown at a time, and focus
                // stays on the text field either way so input and backspace from the grid still
                // reach it.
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

        View view_bt_send = mBinding.getRoot().findViewById(R.id.bt_send);
        final EditText inputEdit = (EditText) mBinding.getRoot().findViewById(R.id.editEmojicon);

        view_bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = inputEdit.getText().toString();
                if (comment.isEmpty()) {
                    ToastUtil.INSTANCE.toast("请输入评论内容...");
                    return;
                }

                // The length is counted in UTF-16 chars, so an emoji made of a surrogate pair
                // counts as two toward the 100 limit.
                if (comment.length() > 100) {
                    ToastUtil.INSTANCE.toast("评论内容不能超过100个字符");
                    return;
                }

                // Plain text is escaped for the single-quoted JavaScript literal and passed
                // directly to commentAdd.
                if (!EmojiUtil.INSTANCE.containsEmoji(comment)) {
                    // escape so the text stays inside the single-quoted JS string literal
                    String escapedComment = comment.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\r", "\\r").replace("\n", "\\n");
                    mWebView.loadUrl("javascript:commentAdd('" + escapedComment + "')");
                } else {
                    // Text containing emoji is converted to UTF-8 bytes, encoded with
                    // StringUtils.encode and wrapped as {{encoded}} before it is sent. If encoding
                    // throws, the raw text is wrapped instead.
                    String _comment = comment;
                    try {
                        byte[] encode_comment_buffer = _comment.getBytes("UTF-8");
                        _comment = StringUtils.encode(encode_comment_buffer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StringBuilder comment_parsing = new StringBuilder();
                    comment_parsing.append("{{");
                    comment_parsing.append(_comment);
                    comment_parsing.append("}}");


                    Log.d(TAG, "评论的内容1" + comment_parsing.toString());
                    mWebView.loadUrl("javascript:commentAdd('" + comment_parsing.toString() + "')");

                }
                Log.d(TAG, "评论的内容" + comment);
                // A successful send closes the panel, which also clears the field and hides the
                // keyboard.
                onInputChange(false);
            }
        });

        // Tapping the field while the emoji grid is open hides the grid and brings back the
        // keyboard.
        inputEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.getRoot().findViewById(R.id.emojicons).setVisibility(View.GONE);
                showSoftInput(v);
            }
        });
    }

    /**
     * Configures the WebView, registers the JavaScript bridge and starts loading the url argument.
     * It also installs the clients that track page state, intercept requests and mirror the page
     * title, and finally binds this fragment as the layout's view model.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initView() {
        mWebView = mBinding.webView;


        // 取得WebView的设置项目
        WebSettings settings = mWebView.getSettings();


        // 设置WebView允许执行JavaScript
        settings.setJavaScriptEnabled(true);
        // 允许支持viewport的HTML标签
        settings.setUseWideViewPort(true);
        // 支持内容重新布局
        settings.setLoadWithOverviewMode(true);
        // 支持缩放，默认为true
        settings.setSupportZoom(false);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);
        //显示默认的缩放控件
        settings.setDisplayZoomControls(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 是否允许访问文件
        settings.setAllowFileAccess(true);
        // 是否允许JavaScript打开窗口，默认值 false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置默认字符编码
        settings.setDefaultTextEncodingName("utf-8");

        // 开启DOM storage API 功能
        mWebView.getSettings().setDomStorageEnabled(true);
        //开启database storage API功能
        mWebView.getSettings().setDatabaseEnabled(true);
        // The cache path is the app files directory path with "cache/" appended; both the database
        // and the application cache point to it.
        String cacheDirPath = _mActivity.getFilesDir().getAbsolutePath() + "cache/";
        //设置数据库缓存路径
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        //设置Application caches缓存目录
        settings.setAppCachePath(cacheDirPath);
        //设置Application Cache大小并开启Application Cache storage API功能
        settings.setAppCacheMaxSize(20*1024*1024);
        settings.setAppCacheEnabled(true);

        // 添加一个对象, 让JS可以访问该对象的方法, 该对象中可以调用JS中的方法


        mJsInterface = new JsGoInteration(WebFragment.this);
        mJsInterface.setOnBottombarVisibleChanged(this);
        mJsInterface.setOnInputPanelVisibleChangedListener(this);
        mJsInterface.setOnHintChangeListener(this);
        mWebView.addJavascriptInterface(mJsInterface, "android");

        // getArguments() must be non-null and contain "url" here; mUrl is kept so reloadCommand
        // can load the same address again.
        mUrl = getArguments().getString("url");
        // 加载网页页面
        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebViewActivity", "shouldOverrideUrlLoading url: " + url);
                if (url.startsWith(Domain.getDomain())) {
                    mWebView.loadUrl(url);
                    return true;
                }
                // Other schemes and hosts are handed to an external app and are never loaded in
                // this WebView.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    Log.w(TAG, "no app to open url: " + url, e);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webview, String url) {
                if (!url.startsWith(Domain.getDomain())) {
                    return super.shouldInterceptRequest(webview, url);
                }
                String str = url.replace(Domain.getDomain(), "");
                int start = str.lastIndexOf("?");
                int end = start == -1 ? str.length() : start;
                String _fileName = str.substring(0, end);
                String mimeType = "text/html";
                if (_fileName.endsWith(".js")) {
                    mimeType = "application/x-javascript";
                } else if (_fileName.endsWith(".css")) {
                    mimeType = "text/css";
                }
                String fileName = _fileName;
                // Only names starting with "static" that are not .html or .htm pages are looked up
                // in assets. Everything else, including names that fail to open, goes to the
                // default network load.
                if (fileName.startsWith("static")) {
                    if (!fileName.endsWith(".html") && !fileName.endsWith(".htm")) {
                        try {

                            InputStream is = _mActivity.getAssets().open(fileName);
                            if (is != null) {
                                return new WebResourceResponse(mimeType, "UTF-8", is);
                            }
                        } catch (Exception ex) {
                            // not in assets: load it from the network
                        }
                    }
                }
                return super.shouldInterceptRequest(webview, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // pageState becomes 4 while loading, 0 when the page finishes and 2 on a resource
                // error; the bound layout observes these values.
                viewStyle.pageState.set(4);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                viewStyle.pageState.set(0);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                viewStyle.pageState.set(2);
            }
        });
        //页面标题显示在工具栏
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is shown in the toolbar, even though onViewCreated hides the
                // toolbar.
                getmToolBar().setTitle(title);
            }
        });
        mBinding.setViewModel(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is hidden and the status bar view shown before initView and initInputPanel
        // run; initView must come first because the panel's send handler uses mWebView.
        getmToolBar().setVisibility(View.GONE);
        mBinding.stateBarView.setVisibility(View.VISIBLE);
        initView();
        initInputPanel();
    }

    @Override
    public void onDestroyView() {
        // Loads an empty page and clears history, then detaches the WebView from its parent before
        // destroy(), and drops the reference so later callbacks find it null.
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
    public void onDestroy() {
        // Resets the shared publish flag that gates the Refresh_Publish reload, then broadcasts an
        // intent with Refresh_Tool_Adapter set to true.
        PersonalCenterFragment.PUBLISH_TAG = 0;
        Intent intent = new Intent("com.example.corn");
        intent.putExtra("Refresh_Tool_Adapter", true);
        _mActivity.sendBroadcast(intent);
        super.onDestroy();
    }

    /**
     * Returning true makes the base class register this fragment with EventBus, which is what
     * delivers onMessageEvent.
     */
    @Override
    public Boolean getUseEventBus() {
        return true;
    }

    /**
     * Sticky, so events posted before registration are still delivered, on the main thread. Only
     * the two recording branches remove their sticky event, which stops it from being delivered
     * again. Those branches also run only when JsGoInteration.CURRENT_WEB equals this class's
     * simple name, "WebFragment".
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        if (event.getTag().equals("Refresh_Publish") && 1 == PersonalCenterFragment.PUBLISH_TAG) {
            // Reloads the page, then posts a call to the page's reloadQuanList; this happens only
            // while PersonalCenterFragment.PUBLISH_TAG is 1.
            mWebView.reload();
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("javascript:reloadQuanList()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:reloadQuanList()");
                    }
                }
            });
        } else if (event.getTag().equals("onEmojiconClicked")) {
            Emojicon emojicon = (Emojicon) event.getMessage();
            Log.d(TAG, "onEmojiconClicked() called with: emojicon = [" + emojicon + "]");
            EmojiconsFragment.input((EditText) mBinding.getRoot().findViewById(R.id.editEmojicon), emojicon);
        } else if (event.getTag().equals("onEmojiconBackspaceClicked")) {
            View view = (View) event.getMessage();
            EmojiconsFragment.backspace((EditText) mBinding.getRoot().findViewById(R.id.editEmojicon));
        } else if (event.getTag().equals("recordComplete") && JsGoInteration.CURRENT_WEB.equals(getClass()
                .getSimpleName())) {
            EventBus.getDefault().removeStickyEvent(event);
            Object item = event.getMessage();
            Log.d("recordComplete：", JSON.toJSONString(item));
            // Only a RecordingItem payload starts an upload; its duration is turned into a string
            // for the result sent to the page.
            if (item instanceof RecordingItem) {
                RecordingItem temp = (RecordingItem) item;
                upload(temp.getUploadUrl(), temp.getFilePath(), temp.getName(), temp.getTime() + "");
            }
        } else if (event.getTag().equals("recordStart") && JsGoInteration.CURRENT_WEB.equals(getClass()
                .getSimpleName())) {
            EventBus.getDefault().removeStickyEvent(event);
            final Object item = event.getMessage();
            Log.d("recordStart：", JSON.toJSONString(item));
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                        mWebView.evaluateJavascript("javascript:recordStart('" + escapeJsString(JSON.toJSONString(item))
                                + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                Log.d("recordStart：", value);
                            }
                        });
                    } else {
                        mWebView.loadUrl("javascript:recordStart('" + escapeJsString(JSON.toJSONString(item)) + "')");
                    }
                }
            });
        }

    }

    /**
     * Shows a ProgressFragment dialog that uploads the recording at path to url. On success the
     * page's recordComplete receives the parsed server response under "content", together with the
     * given name and time; on failure only a toast is shown.
     */
    public void upload(String url, String path, String name, String useTime) {
        ProgressFragment passwordDialog = ProgressFragment.newInstance(url, path, name, useTime, new
                ProgressFragment.ResultListener() {
                    @Override
                    public void result(boolean isSuccess, String content) {
                        if (!isSuccess) {
                            ToastUtil.INSTANCE.toast("上传失败！");
                        } else {
                            final Map data = new HashMap<>();
                            // JSON.parseObject turns the server's response text into an object, so
                            // the page gets nested JSON rather than a quoted string.
                            data.put("content", JSON.parseObject(content));
                            data.put("name", name);
                            data.put("time", useTime);
                            mWebView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                                        mWebView.evaluateJavascript("javascript:recordComplete('" + escapeJsString(JSON.toJSONString
                                                (data)) + "')", new ValueCallback<String>() {
                                            @Override
                                            public void onReceiveValue(String value) {
                                                Log.d("recordComplete：", value);
                                            }
                                        });
                                    } else {
                                        mWebView.loadUrl("javascript:recordComplete('" + escapeJsString(JSON.toJSONString(data)) + "')");
                                    }
                                }
                            });
                        }
                    }
                });
        passwordDialog.show(getFragmentManager(), ProgressFragment.class.getSimpleName());
    }

    /**
     * Observable state for the layout: pageState starts at 0 and is updated by the WebViewClient,
     * and errorMsg starts empty.
     */
    public class ViewStyle {
        public final ObservableField<Integer> pageState = new ObservableField<>(0);
        public final ObservableField<String> errorMsg = new ObservableField<>();
    }

    /**
     * Bound as a reload action; it loads mUrl again, so it only works after initView has set both
     * mUrl and mWebView.
     */
    public final ReplyCommand reloadCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            mWebView.loadUrl(mUrl);
        }
    });


    private String mUrl;

    /**
     * Always returns true, so the back press is never passed on. On KitKat and later the fragment
     * pops unless the page's backToPrePage returns the JSON value true, meaning the page handled
     * the back step itself. On older versions the script is only triggered and the fragment is not
     * popped here.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            final AtomicLong mAtomicLong = new AtomicLong(System.currentTimeMillis());
            mWebView.evaluateJavascript("javascript:backToPrePage()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.d("xxxxxxx", value);
                    if (!value.equals("true")) {
                        WebFragment.this.pop();
                    }
                }
            });
        } else {
            mWebView.loadUrl("javascript:backToPrePage()");
        }
        return true;
    }

}
