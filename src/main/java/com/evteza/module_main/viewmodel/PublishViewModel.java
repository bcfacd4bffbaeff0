/*
 * Backs a post-composing screen. It holds the post text, the visibility choice and a media list
 * that always ends in an "add picture" placeholder. The constructor reads the "type" argument,
 * registers on EventBus until the fragment is destroyed, and seeds the placeholder. Picking media
 * first asks for storage and camera permissions, then opens Matisse; onActivityResult inserts the
 * picks ahead of the placeholder. The visibility screen reports back through sticky events, which
 * onMessageEvent applies. publishCommand derives a category, compresses and uploads any images,
 * publishes the post, and closes the fragment on success.
 */
package com.evteza.module_main.viewmodel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.net.Uri;
import android.os.Bundle;

import com.evteza.lib_common.base.BaseFragment;
import com.evteza.lib_common.event.CommonEvent;
import com.evteza.lib_common.http.client.subscribers.ProgressSubscriber;
import com.evteza.lib_common.http.client.subscribers.func.BaseEntity;
import com.evteza.lib_common.http.client.subscribers.progress.SubscriberOnNextListener;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Image;
import com.evteza.module_main.model.MultipleEntity;
import com.evteza.module_main.model.datasource.RemoteDataSource;
import com.evteza.module_main.support.constants.PermissionType;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.weavey.loading.lib.LoadingDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

public class PublishViewModel {
    private static final String TAG = "PublishViewModel";
    /**
     * Request code handed to Matisse.forResult; onActivityResult checks only resultCode, not this
     * value.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    public final ObservableField<String> belongType = new ObservableField<>("");
    public final ObservableField<String> content = new ObservableField<>("");
    public final ObservableField<String> index = new ObservableField<>("0/1000");
    public final ObservableField<String> permission = new ObservableField<>("公开");
    /**
     * Comma-separated user ids received from the permission screen via onMessageEvent; passed to
     * publish as is and stays null if never set.
     */
    public final ObservableField<String> mUserIds = new ObservableField<>();
    /**
     * Mapped to the server visibility string ("selected_friend", "unselected_friend", "self" or
     * "all") inside publishCommand.
     */
    public final ObservableField<PermissionType> permissionType = new ObservableField<>(PermissionType.OPEN);
    /**
     * Entries with type 1 are the add-picture placeholder and entries with type 2 are picked media
     * with a file path, so size 1 means nothing has been picked yet; insertions go at size - 1 to
     * keep the placeholder last.
     */
    public final ObservableList<MultipleEntity> medias = new ObservableArrayList<>();
    private BaseFragment mFragment;

    /**
     * The fragment's arguments are read here, so they must be set before this view model is
     * created.
     */
    public PublishViewModel(BaseFragment fragment) {
        this.mFragment = fragment;
        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            // Defaults to an empty string when the argument is missing; forwarded as the last
            // argument of every publish call.
            belongType.set(bundle.getString("type", ""));
        }
        registerEventBus(fragment);
        getData();
    }

    @SuppressLint("CheckResult")
    private void registerEventBus(BaseFragment fragment) {
        EventBus.getDefault().register(this);
        // Listens to fragment lifecycle events and ignores all of them except DESTROY, which
        // unregisters from EventBus so the bus stops delivering events to this view model.
        fragment.lifecycle().subscribe(new Consumer<FragmentEvent>() {
            @Override
            public void accept(FragmentEvent event) throws Exception {
                switch (event) {
                    case DESTROY:
                        EventBus.getDefault().unregister(PublishViewModel.this);
                        break;
                }
            }
        });
    }

    /**
     * Each call appends one more type-1 entry to medias.
     */
    private void getData() {
        // the trailing "add picture" entry
        medias.add(new MultipleEntity(1, null));
    }

    /**
     * Flags bound by the layout; the refresh, load-more and reload commands below set them before
     * calling getData.
     */
    public class ViewStyle {
        public final ObservableField<Boolean> isRefreshing = new ObservableField<>(false);
        /**
         * 上拉加载
         */
        public final ObservableField<Boolean> isLoadingMore = new ObservableField<>(false);
        /**
         * 状态控制
         */
        public final ObservableField<Integer> pageState = new ObservableField<>(0);
        /**
         * 加载失败的状态下的信息
         */
        public final ObservableField<String> errorMsg = new ObservableField<>();
    }

    public final ViewStyle viewStyle = new ViewStyle();

    public final ReplyCommand onRefreshCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isRefreshing.set(true);
            getData();
        }
    });

    public final ReplyCommand onLoadMoreCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.isLoadingMore.set(true);
            getData();
        }
    });

    public final ReplyCommand reloadCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            viewStyle.pageState.set(4);
            getData();
        }
    });


    public final ReplyCommand AddPictureCommand = new ReplyCommand<>(new Action() {
        @SuppressLint("CheckResult")
        @Override
        public void run() throws Exception {
            RxPermissions rxPermissions = new RxPermissions(mFragment.getActivity());
            // RxPermissions emits one Boolean for the combined request, and it is true only when
            // both permissions are granted.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // The selection cap is 7 - medias.size(); with only the
                                // placeholder the cap is 6, and with two items already picked
                                // (size 3) it is 4, so at most six media can be chosen in total.
                                Matisse.from(mFragment)
                                        .choose(MimeType.ofAll())
                                        .theme(R.style.MatisseApp)
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(
                                                new CaptureStrategy(true, "com.evteza.tendoctor.pickerprovider"))
                                        .maxSelectable(7 - medias.size())
                                        .imageEngine(new GlideEngine())
                                        .forResult(REQUEST_CODE_CHOOSE);
                            } else {
                                ToastUtil.INSTANCE.toast("请赋予App相关权限");
                            }

                        }
                    });


        }
    });


    public final ReplyCommand<Integer> DeletePictureCommand = new ReplyCommand<>(new Consumer<Integer>() {
        @Override
        public void accept(Integer position) throws Exception {
            // intValue() forces the List.remove(int) overload, which removes by position; passing
            // the Integer would call remove(Object) instead.
            medias.remove(position.intValue());
        }
    });


    public final ReplyCommand permissionCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            Bundle bundle = new Bundle();
            // Sends the current choice under "permissionType"; the new choice comes back as a
            // sticky event handled in onMessageEvent.
            bundle.putSerializable("permissionType", permissionType.get());
            mFragment.start("/main/PublishPermissionFragment", bundle);
        }
    });

    public final ReplyCommand publishCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() throws Exception {
            // Empty text with only the placeholder present means there is nothing to post, so the
            // method shows a toast and stops.
            if (content.get().isEmpty()&&medias.size()==1) {
                ToastUtil.INSTANCE.toast("请填写内容。。。");
                return;
            }

            // Past the guard above, exactly one case matches: text alone gives "text", media alone
            // gives "image", and text plus media gives "richContent".
            String category = null;
            if (!content.get().isEmpty() && medias.size() == 1) {
                category = "text";
            }
            if (content.get().isEmpty() && medias.size() > 1) {
                category = "image";
            }
            if (!content.get().isEmpty() && medias.size() > 1) {
                category = "richContent";
            }

            final String finalCategoryCode = category;
            // OPEN_TO_SOMEONE maps to "selected_friend", CLOSE_TO_SOMEONE to "unselected_friend"
            // and SELF to "self"; any other value, including OPEN, falls through to "all".
            final String type = permissionType.get().equals(PermissionType.OPEN_TO_SOMEONE) ? "selected_friend" :
                    (permissionType.get().equals(PermissionType.CLOSE_TO_SOMEONE) ? "unselected_friend" :
                            (permissionType.get().equals(PermissionType.SELF) ? "self" : "all"));

            if (medias.size() > 1) {
                // On the io scheduler, the chain keeps type-2 entries, turns each path into a
                // File, compresses it, gathers the results into a single list, uploads them in one
                // call, joins the returned ids and then publishes.
                Observable.fromIterable(medias)
                        .subscribeOn(Schedulers.io())
                        .filter(new Predicate<MultipleEntity>() {
                            @Override
                            public boolean test(MultipleEntity multipleEntity) {
                                return multipleEntity.type == 2;
                            }
                        })
                        .map(new Function<MultipleEntity, String>() {
                            @Override
                            public String apply(MultipleEntity multipleEntity) {
                                return multipleEntity.getPath();
                            }
                        })
                        .map(new Function<String, File>() {
                            @Override
                            public File apply(String path) {
                                return new File(path);
                            }
                        })
                        .map(new Function<File, File>() {
                            @Override
                            public File apply(File file) throws Exception {
                                // Luban's get() compresses synchronously, which is why it runs on
                                // the io thread chosen by subscribeOn.
                                return Luban.with(mFragment.getActivity())
                                        .load(file)
                                        .get();

                            }
                        })
                        .toList()
                        .toObservable()
                        .flatMap(new Function<List<File>, ObservableSource<List<Image>>>() {
                            // toList waits until every file is compressed, so the whole set goes
                            // out as one array in a single upload.
                            @Override
                            public ObservableSource<List<Image>> apply(List<File> files) throws Exception {
                                File[] arr = files.toArray(new File[files.size()]);
                                return RemoteDataSource.INSTANCE.upLoadFiles(arr);
                            }
                        })
                        .map(new Function<List<Image>, String>() {
                            @Override
                            public String apply(List<Image> images) throws Exception {
                                // Joins the ids with commas and no trailing comma; for example,
                                // images with ids 5, 8 and 9 give "5,8,9".
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < images.size(); i++) {
                                    if (i == images.size() - 1) {
                                        sb.append(images.get(i).getId());
                                    } else {
                                        sb.append(images.get(i).getId());
                                        sb.append(",");
                                    }
                                }
                                return sb.toString();
                            }
                        })
                        .flatMap(new Function<String, ObservableSource<BaseEntity>>() {
                            @Override
                            public ObservableSource<BaseEntity> apply(String ids) {
                                return RemoteDataSource.INSTANCE
                                        .publish(content.get(), ids, finalCategoryCode,
                                                type, mUserIds.get(), belongType.get());
                            }
                        })
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity o, LoadingDialog dialog) {
                                // On success it shows a toast, posts a sticky "Refresh_Publish"
                                // event and pops the fragment; a reply that is not a success does
                                // nothing here.
                                if (o.isSuccess()) {
                                    ToastUtil.INSTANCE.toast("发布成功！");
                                    EventBus.getDefault().postSticky(new CommonEvent<>("Refresh_Publish"));
                                    mFragment.pop();
                                }
                            }
                        }, mFragment.getActivity(), "正在发布..."));
            } else {
                // Text-only post: no upload is made, the image ids are an empty string, and the
                // request is bound to the fragment lifecycle.
                RemoteDataSource.INSTANCE
                        .publish(content.get(), "", finalCategoryCode,
                                type, mUserIds.get(), belongType.get())
                        .compose(mFragment.bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEntity>() {
                            @Override
                            public void onNext(BaseEntity o, LoadingDialog dialog) {
                                if (o.isSuccess()) {
                                    ToastUtil.INSTANCE.toast("发布成功！");
                                    EventBus.getDefault().postSticky(new CommonEvent<>("Refresh_Publish"));
                                    mFragment.pop();
                                }
                            }
                        }, mFragment.getActivity(), "正在发布..."));
            }

        }
    });


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled picker leaves medias unchanged.
        if (resultCode == -1) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            List<String> mPaths = Matisse.obtainPathResult(data);

            // The Uri and path lists run in parallel by index. Each item goes in just before the
            // placeholder, so picking B and C when the list is [A, +] gives [A, B, +] and then [A,
            // B, C, +], keeping the pick order.
            for (int i = 0; i < mSelected.size(); i++) {
                MultipleEntity multipleEntity = new MultipleEntity(2, mSelected.get(i), mPaths.get(i));
                medias.add(medias.size() - 1, multipleEntity);
            }
        }
    }

    /**
     * Sticky delivery lets an event posted before registration still arrive; each handled event is
     * removed so it is not replayed to a later subscriber. It runs on the main thread because it
     * sets bound fields.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CommonEvent event) {
        if (event.getTag().equals("permissionType")) {
            EventBus.getDefault().removeStickyEvent(event);
            PermissionType permissionType = (PermissionType) event.getMessage();
            // A null message is ignored, so the previous choice is kept.
            if (null != permissionType) {
                this.permissionType.set(permissionType);
            }
        } else if (event.getTag().equals("PublishPermissionFragment_UserIds")) {
            EventBus.getDefault().removeStickyEvent(event);
            String userIds = (String) event.getMessage();
            // A null id string is ignored, so any earlier selection is kept.
            if (null != userIds) {
                mUserIds.set(userIds);
            }
        }
    }
}
