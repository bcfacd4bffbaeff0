/*
 * Builds a report and complaint form: a description plus up to nine picked media items, submitted
 * against a target that the caller passes in. The fragment is its own bound view model, and mPics
 * is shared with the grid adapter. commitCommand either uploads compressed pictures and forwards
 * their joined ids, or sends an empty id string. The target is read from the fragment arguments at
 * submit time, under the keys "targetId" (a long) and "targetType" and "type" (strings), so the
 * caller must set them when starting this fragment.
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
import android.support.annotation.Nullable;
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
import com.evteza.module_main.databinding.MainFragmentReportBinding;
import com.evteza.module_main.model.Image;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.view.adapter.ReportAdapter;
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

/**
 * A simple {@link Fragment} subclass.
 */
@Route(path = "/main/ReportFragment")
public class ReportFragment extends ToolbarFragment {

    private MainFragmentReportBinding mBinding;
    private ReportAdapter mAdapter;
    /**
     * Starts as an empty string rather than null, so the isEmpty check in commitCommand works
     * before any input.
     */
    public final ObservableField<String> mDescribe = new ObservableField<>("");
    /**
     * The same list that ReportAdapter renders, so every edit needs a matching adapter notify
     * call. addPicsCommand caps it at nine.
     */
    public final ObservableList<Uri> mPics = new ObservableArrayList<>();

    public ReportFragment() {
    }

    @Override
    public Builder configToolbar() {
        return new Builder()
                .leftTitle("举报与投诉");
    }

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the root is only returned and the caller attaches it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment_report, container, false);
        // Exposes mDescribe, mPics and both commands to the layout through its viewModel variable.
        mBinding.setViewModel(this);
        return mBinding.getRoot();
    }

    /**
     * Only calls through to the base class. The adapter setup lives in onViewCreated instead, so
     * the adapter exists as soon as the view does.
     */
    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built from the shared mPics list. onActivityResult calls mAdapter, so this must have run
        // before a picker result arrives.
        mAdapter = new ReportAdapter(R.layout.main_item_nine_img, mPics);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//点击
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {//长按移除
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mPics directly because the adapter shows that list.
                // Long-pressing the first tile removes mPics.get(0).
                mPics.remove(position);
                mAdapter.notifyItemRemoved(position);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        mBinding.recyclerview.setAdapter(mAdapter);
    }

    /**
     * Delegates unchanged to the base implementation.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Bound to the submit control. There is no contact field here; the only check is a non-empty
     * description, and an empty one shows a toast and returns before any request is made.
     */
    public final ReplyCommand commitCommand = new ReplyCommand(new Action() {
        @Override
        public void run() throws Exception {
            if (mDescribe.get().isEmpty()) {
                ToastUtil.INSTANCE.toast("请输入具体描述。。。");
                return;
            }
            // With pictures attached, the upload chain runs; without them, the report is sent with
            // "" as the image ids.
            if (mPics.size() > 0) {
                // subscribeOn(io) keeps path lookup, compression and uploading off the calling
                // thread.
                Observable.fromIterable(mPics)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<Uri, File>() {
                            @Override
                            public File apply(@NonNull Uri uri) throws Exception {
                                // Resolves each Uri to a real file path so that the picture can be
                                // compressed as a File.
                                return new File(UriUtils.getRealFilePath(_mActivity, uri));
                            }
                        })
                        .map(new Function<File, File>() {
                            @Override
                            public File apply(@NonNull File file) throws Exception {
                                // Luban's blocking get() returns a compressed copy of the file.
                                // Blocking is acceptable here because it runs on the io scheduler.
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
                                // After toList, all compressed files go up in one upLoadFiles
                                // call, which emits the list of created Image records.
                                File[] fileNext = files.toArray(new File[files.size()]);
                                return RemoteDataSource.INSTANCE.upLoadFiles(fileNext);
                            }
                        })
                        .map(new Function<List<Image>, String>() {
                            @Override
                            public String apply(@NonNull List<Image> images) throws Exception {
                                // Joins the ids with commas and no trailing comma. Ids 3 and 4
                                // give "3,4", and a single id 3 gives "3".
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
                                // The target values are read from the arguments here, after the
                                // uploads complete. By Bundle rules, a missing "targetId" reads as
                                // 0 and a missing string key reads as null.
                                return RemoteDataSource.INSTANCE.report(mDescribe.get(), ids,
                                        getArguments().getLong("targetId"),
                                        getArguments().getString("targetType"),
                                        getArguments().getString("type"));
                            }
                        })
                        .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity entity, LoadingDialog dialog) {
                                // Once the report is accepted, shows the server's message and pops
                                // back to the previous screen. ProgressSubscriber displays a
                                // loading dialog with the given text in the meantime.
                                ToastUtil.INSTANCE.toast(entity.getMessage());
                                pop();
                            }
                        }, _mActivity, "正在提交投诉信息..."));
            } else {
                // Path with no pictures: sends the report directly. bindToLifecycle ties the
                // request to this fragment's lifecycle.
                RemoteDataSource.INSTANCE
                        .report(mDescribe.get(), "",
                                getArguments().getLong("targetId"),
                                getArguments().getString("targetType"),
                                getArguments().getString("type"))
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity entity, LoadingDialog dialog) {
                                ToastUtil.INSTANCE.toast(entity.getMessage());
                                pop();
                            }
                        }, _mActivity, true, "正在提交投诉信息..."));
            }
        }
    });

    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Requests storage write permission first. The picker opens only if permission is granted;
     * otherwise a toast asks the user for the permission.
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
                                // Free slots are 9 minus mPics.size(). At zero, the picker is
                                // skipped and a toast is shown. With seven pictures attached,
                                // maxSelectable lets the user add two more.
                                if (9 - mPics.size() == 0){
                                    ToastUtil.INSTANCE.toast("最多上传9张,长按图片移除");
                                }else {
                                    Matisse.from(ReportFragment.this)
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
        // Handles only an OK result with this request code. A cancelled picker leaves the list as
        // it is.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            List<Uri> uris = Matisse.obtainResult(data);
            // Appends the new selections after the existing ones and refreshes the whole grid,
            // since several may arrive at once.
            mPics.addAll(uris);
            mAdapter.notifyDataSetChanged();
        }
    }
}
