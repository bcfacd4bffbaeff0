/*
 * Collects a feedback form and submits it to the server: a description, a contact field and up to
 * nine picked media items. The fragment is its own view model, so the layout binds directly to the
 * observable fields and the two commands. Picked Uris live in mPics, and the grid adapter shares
 * that list, so onActivityResult adds to both and a long press removes from both. On commit, each
 * attached picture is resolved to a file, compressed and uploaded in one batch, and the returned
 * ids are joined and sent with the text. With no pictures, the text is sent with an empty id
 * string.
 */
package com.evteza.module_main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.lib_common.util.UriUtils;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentReplyBinding;
import com.evteza.module_main.model.Image;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.view.adapter.ReplyAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.weavey.loading.lib.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;

/**意见反馈
 * A simple {@link Fragment} subclass.
 */
@Route(path = "/main/ReplyFragment")
public class ReplyFragment extends ToolbarFragment {

    private MainFragmentReplyBinding mBinding;
    private ReplyAdapter mAdapter;
    /**
     * Starts as an empty string rather than null, so the isEmpty checks in commitCommand work
     * before the user types anything.
     */
    public final ObservableField<String> mDescribe = new ObservableField<>("");
    public final ObservableField<String> mContact = new ObservableField<>("");
    /**
     * This is the list the picture grid shows, and ReplyAdapter receives this same list. Any
     * change here must be followed by an adapter notify call to redraw, and addPicsCommand caps
     * the list at nine.
     */
    public final ObservableList<Uri> mPics = new ObservableArrayList<>();

    public ReplyFragment() {
    }

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("帮助与反馈");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated root is only returned and the caller of
        // initBinding attaches it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_reply, container, false);
        // Sets this fragment as the layout's viewModel variable, which exposes mDescribe,
        // mContact, mPics and both commands to the layout.
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The adapter is built after the enter animation, not at view creation. onActivityResult
        // calls mAdapter, so this method must have run before a picker result is handled.
        mAdapter = new ReplyAdapter(R.layout.main_item_nine_img, mPics);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {//长按移除
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mPics directly because the adapter renders that list. For
                // example, long-pressing the third tile removes mPics.get(2).
                mPics.remove(position);
                mAdapter.notifyItemRemoved(position);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        mBinding.recyclerview.setAdapter(mAdapter);
    }

    /**
     * Bound to the submit control. It checks the description first, then the contact; the first
     * empty one shows a toast and returns, so nothing is sent until both are non-empty. Text made
     * only of spaces passes both checks.
     */
    public final ReplyCommand commitCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            if (mDescribe.get().isEmpty()) {
                ToastUtil.INSTANCE.toast("请输入具体描述。。。");
                return;
            }
            if (mContact.get().isEmpty()) {
                ToastUtil.INSTANCE.toast("请输入联系方式。。。");
                return;
            }

            // Picks the path by whether pictures are attached. The upload chain runs only when
            // there is at least one file; otherwise the else branch posts the form with an empty
            // id string.
            if (mPics.size() > 0) {
                // subscribeOn(io) moves path lookup, compression and the upload off the calling
                // thread.
                Observable.fromIterable(mPics)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Uri, File>() {
                            @Override
                            public File apply(@NonNull Uri uri) throws Exception {
                                // Turns each content Uri into a real filesystem path through
                                // UriUtils, so Luban can read it as a File.
                                return new File(UriUtils.getRealFilePath(_mActivity, uri));
                            }
                        })
                        .map(new Function<File, File>() {
                            @Override
                            public File apply(@NonNull File file) throws Exception {
                                // Luban's blocking get() compresses one file and returns the
                                // compressed copy. Blocking is acceptable here because the chain
                                // runs on the io scheduler.
                                return Luban.with(_mActivity)
                                        .load(file)
                                        .get();
                            }
                        })
                        .toList()
                        .toObservable()
                        .flatMap(new Function<List<File>, ObservableSource<List<Image>>>() {
                            @Override
                            public ObservableSource<List<Image>> apply(@NonNull List<File> files) throws Exception {
                                // toList has gathered every compressed file into one list, so the
                                // upload below is a single request carrying all files rather than
                                // one request per picture.
                                File[] fileNext = files.toArray(new File[files.size()]);
                                return RemoteDataSource.INSTANCE.upLoadFiles(fileNext);
                            }
                        })
                        .map(new Function<List<Image>, String>() {
                            @Override
                            public String apply(@NonNull List<Image> images) throws Exception {
                                // Joins the image ids with commas and no trailing separator. Ids
                                // 5, 8 and 13 become "5,8,13", and a single id 5 becomes "5".
                                StringBuilder ids = new StringBuilder();
                                for (int i = 0; i < images.size(); i++) {
                                    if (i == images.size() - 1) {
                                        ids.append(images.get(i).getId());
                                    } else {
                                        ids.append(images.get(i).getId());
                                        ids.append(",");
                                    }
                                }
                                return ids.toString();
                            }
                        })
                        .flatMap(new Function<String, ObservableSource<BaseEntity>>() {
                            @Override
                            public ObservableSource<BaseEntity> apply(@NonNull String ids) throws Exception {
                                // mDescribe and mContact are read at this point, after the uploads
                                // finish, so the request carries whatever the fields hold at that
                                // moment.
                                return RemoteDataSource.INSTANCE.reply(mDescribe.get(), mContact.get(), ids);
                            }
                        })
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEntity>() {
                            // On success, shows the server's message and pops this fragment,
                            // returning to the previous screen. ProgressSubscriber shows a loading
                            // dialog with the given text while the request runs.
                            @Override
                            public void onNext(BaseEntity entity, LoadingDialog dialog) {
                                ToastUtil.INSTANCE.toast(entity.getMessage());
                                pop();
                            }
                        }, _mActivity, "正在提交反馈信息..."));
            } else {
                // Path with no pictures: posts the form directly with "" as the image ids.
                // bindToLifecycle ties the subscription to this fragment's lifecycle.
                RemoteDataSource.INSTANCE
                        .reply(mDescribe.get(), mContact.get(), "")
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity entity, LoadingDialog dialog) {
                                ToastUtil.INSTANCE.toast(entity.getMessage());
                                pop();
                            }
                        }, _mActivity, true, "正在提交反馈信息..."));
            }

        }
    });


    /**
     * Request code that onActivityResult matches to recognise the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Asks for storage write permission through RxPermissions first. The Matisse picker opens only
     * if permission is granted; a denial shows a toast instead.
     */
    public final ReplyCommand addPicsCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            new RxPermissions(_mActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // Free slots are 9 minus mPics.size(). At zero, the picker stays
                                // closed and a toast tells the user that a long press removes
                                // images. With four pictures attached, maxSelectable below allows
                                // five more, keeping the total at nine.
                                if (9 - mPics.size() == 0){
                                    ToastUtil.INSTANCE.toast("最多上传9张,长按图片移除");
                                }else {
                                    Matisse.from(ReplyFragment.this)
                                            .choose(MimeType.ofAll())//图片类型
                                            .theme(R.style.MatisseApp)
                                            .countable(true)
                                            .maxSelectable(9 - mPics.size())//图片选择的最多数量
                                            .imageEngine(new GlideEngine())//图片加载引擎
                                            .forResult(REQUEST_CODE_CHOOSE);
                                }
                            } else {
                                ToastUtil.INSTANCE.toast("请赋予App相关权限");
                            }
                        }
                    });
        }
    });

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a result that is both OK and from this picker. A cancelled picker or any
        // other request leaves mPics unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Appends the new selections after the existing ones. notifyDataSetChanged redraws the
            // whole grid because several items may arrive at once.
            mPics.addAll(uris);
            mAdapter.notifyDataSetChanged();
        }
    }
}
