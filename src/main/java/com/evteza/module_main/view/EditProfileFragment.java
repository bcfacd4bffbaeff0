/*
 * Edits the signed-in user's profile; the layout is bound to EditProfileViewModel, which holds the
 * field values and fires events that this fragment observes. Each observer opens a picker or
 * dialog: birthday, sex, marital status and occupation. Each choice is written back into a
 * view-model field, and the toolbar menu calls update() to save everything. The avatar takes two
 * activity results in turn: the Matisse picker returns an image, which is handed to UCrop, and
 * UCrop's output becomes the new avatar path and Uri in the view model.
 */
package com.evteza.module_main.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.lib_common.util.ToastUtil;
import com.evteza.lib_common.util.UriUtil;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentEditProfileBinding;
import com.evteza.module_main.support.constants.MaritalStatus_Type;
import com.evteza.module_main.support.constants.Occupation_Type;
import com.evteza.module_main.viewmodel.EditProfileViewModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description 修改个人信息页面
 **/

@Route(path = "/main/EditProfileFragment")
public class EditProfileFragment extends NewToolbarFragment<MainFragmentEditProfileBinding, EditProfileViewModel> {

    private static final String TAG = "EditProfileFragment";
    /**
     * Request code for the Matisse picker; onActivityResult matches on it to start cropping.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Built once in initBirthDayPicker and reused; only its preselected date changes before each
     * show.
     */
    private TimePickerView birthDayDialog;
    /**
     * The three MaterialDialog fields are rebuilt on every show event, so each one preselects the
     * view model's current value.
     */
    private MaterialDialog mSexDialog;
    private MaterialDialog mZhiyeDialog;
    private MaterialDialog mHunyinDialog;

    @Override
    public EditProfileViewModel initViewModel() {
        return new EditProfileViewModel(this);
    }

    @Override
    public Builder configToolbar() {
        // The right menu item saves the whole profile through viewModel.update().
        return new Builder().leftTitle("个人资料")
                .rightMenuRes(R.menu.main_menu_edit_profile)
                .rightMenuClickListener(item -> viewModel.update());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_edit_profile;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each init method below subscribes to view-model events with this fragment as lifecycle
        // owner, so the dialogs only open while the fragment is active.
        initPhotoAlbum();
        initSexDialog();
        initHunYinDialog();
        initZhiYeDialog();
        initBirthDayPicker();//生日选择
        initCityPicker();
        initObserver();
        //展开收起堂口信息
        binding.expandTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the collapsible section between VISIBLE and GONE on every tap of its
                // title.
                if (binding.settingAboutContent.getVisibility() == View.VISIBLE) {
                    binding.settingAboutContent.setVisibility(View.GONE);
                } else {
                    binding.settingAboutContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initObserver() {
        //名字
        viewModel.changeNameEdit.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                // Once a name is set it is locked: the field can no longer take focus or clicks,
                // so it cannot be edited here. An empty or null name leaves the field editable.
                if (!StringUtils.isEmpty(viewModel.name.getValue())) {
                    final EditText editText = binding.acccountName;
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    editText.setClickable(false);
                }
                //推荐人
                if (!StringUtils.isEmpty(viewModel.tuijianrenNum.getValue())) {
                    // The referrer number gets the same one-way lock once it has a value.
                    final EditText editText2 = binding.tuijianrenNum;
                    editText2.setFocusable(false);
                    editText2.setFocusableInTouchMode(false);
                    editText2.setClickable(false);
                }
            }
        });
    }

    /**
     * 生日选择控件
     */
    private void initBirthDayPicker() {
        // Both calendars start at the current moment; only the start is moved back, so the
        // selectable range runs from 1 January 1900 (Calendar months are zero-based) up to the
        // time the picker was built.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        birthDayDialog = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date goes straight into the view model's birthday field.
                viewModel.birthday.postValue(date);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "点", "分", "秒")
                .setDividerColor(ContextCompat.getColor(getActivity(), R.color.line_d6d6d6))
                .setItemVisibleCount(3)
                .setRangDate(startDate, endDate)
                .setLineSpacingMultiplier(2.0f)
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.colorPrimary))
                .setTextColorOut(ContextCompat.getColor(getActivity(), R.color.tc_gray))
                .isDialog(true)
                .build();

        viewModel.showBirthDayPicker.observe(this, new Observer<Date>() {
            @Override
            public void onChanged(@Nullable Date date) {
                // An existing birthday is preselected. With no birthday set, the wheel opens on
                // today's date instead.
                if (date != null) {
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.setTime(date);
                    birthDayDialog.setDate(selectedDate);
                } else {
                    birthDayDialog.setDate(Calendar.getInstance());// 控制器年月日选择默认时间。每次进入时都是系统当前时间
                }
                birthDayDialog.show();
            }
        });
    }

    private void initSexDialog() {
        //性别
        viewModel.showSexDialog.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Maps the current sex string to its item position: "男" to 0, "女" to 1, "保密" to 2.
                // A null or unknown value keeps -1, which leaves no item preselected.
                int i = -1;
                if (viewModel.sex.getValue() != null) {
                    switch (viewModel.sex.getValue()) {
                        case "男":
                            i = 0;
                            break;
                        case "女":
                            i = 1;
                            break;
                        case "保密":
                            i = 2;
                            break;
                        default:
                            break;
                    }
                }
                mSexDialog = new MaterialDialog.Builder(_mActivity)
                        .title("选择性别")
                        .items("男", "女", "保密")
                        .itemsCallbackSingleChoice(i, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                // Returning true accepts the choice; a null text is rejected and
                                // the value stays unchanged.
                                if (text == null) return false;
                                viewModel.sex.setValue(String.valueOf(text));
                                return true;
                            }
                        })
                        .positiveText("确定")
                        .build();
                mSexDialog.show();
            }
        });
    }

    /**
     * 婚姻状态
     */
    private void initHunYinDialog() {
        viewModel.showHunyinDialog.observe(this, new Observer<MaritalStatus_Type>() {
            @Override
            public void onChanged(@Nullable MaritalStatus_Type obj) {
                // Linear search for the current status among the enum constants. A null or
                // unmatched value keeps -1, so nothing is preselected.
                int i = -1;
                MaritalStatus_Type[] types = MaritalStatus_Type.values();
                for (int j = 0; j < types.length; j++) {
                    if (types[j] == obj) {
                        i = j;
                        break;
                    }
                }
                mHunyinDialog = new MaterialDialog.Builder(_mActivity)
                        .title("选择婚姻状态")
                        .items(MaritalStatus_Type.getNames())
                        .itemsCallbackSingleChoice(i, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if (text == null) return false;
                                // Turns the displayed name back into the enum constant through
                                // getByName before storing it.
                                viewModel.hunyin.setValue(MaritalStatus_Type.getByName((String) text));
                                return true;
                            }
                        })
                        .positiveText("确定")
                        .build();
                mHunyinDialog.show();
            }
        });
    }

    /**
     * 职业
     */
    private void initZhiYeDialog() {
        viewModel.showZhiYeDialog.observe(this, new Observer<Occupation_Type>() {
            @Override
            public void onChanged(@Nullable Occupation_Type obj) {
                // Same lookup as the marital dialog: the enum position of the current occupation,
                // or -1 when none matches.
                int index = -1;
                Occupation_Type[] types = Occupation_Type.values();
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == obj) {
                        index = i;
                        break;
                    }
                }
                mZhiyeDialog = new MaterialDialog.Builder(_mActivity)
                        .title("选择职业")
                        .items(Occupation_Type.getNames())
                        .itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                if (text == null) return false;
                                viewModel.zhiye.setValue(Occupation_Type.getByName((String) text));
                                return true;
                            }
                        })
                        .positiveText("确定")
                        .build();
                mZhiyeDialog.show();
            }
        });
    }

    /**
     * 打开相册，获取本地图片库图片
     */
    @SuppressLint("CheckResult")
    private void initPhotoAlbum() {
        viewModel.openPhotoAlbum.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Asks for storage permission each time the album is requested; the picker opens
                // only if it is granted.
                new RxPermissions(_mActivity)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            @SuppressLint("CheckResult")
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Matisse.from(EditProfileFragment.this)
                                            .choose(MimeType.ofAll())
                                            .theme(R.style.MatisseApp)
                                            .countable(false)
                                            .maxSelectable(1)
                                            .imageEngine(new GlideEngine())
                                            .forResult(REQUEST_CODE_CHOOSE);
                                } else {
                                    ToastUtil.INSTANCE.toast("请赋予App相关权限");
                                }
                            }
                        });
            }
        });

    }

    private void initCityPicker() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which leaves the avatar as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE:
                    List<Uri> mSelected = Matisse.obtainResult(data);
                    // An empty selection does nothing. Otherwise only the first Uri is used,
                    // matching the single-item limit of the picker.
                    if (mSelected.size() > 0) {
                        // Each crop writes to a new cache file named after the current time in
                        // milliseconds, so one crop never overwrites an earlier one.
                        Uri mDestinationUri = Uri.fromFile(new File(_mActivity.getCacheDir(), System.currentTimeMillis() + ".jpg"));
                        Uri uri = mSelected.get(0);
                        UCrop.Options options = new UCrop.Options();
                        options.setToolbarColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                        options.setStatusBarColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
                        options.setActiveWidgetColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
                        // Crops to a square of at most 400 by 400 pixels. Starting UCrop with this
                        // fragment sends its result back here under UCrop.REQUEST_CROP.
                        UCrop.of(uri, mDestinationUri)
                                .withAspectRatio(1f, 1f)
                                .withMaxResultSize(400,400)
                                .withOptions(options)
                                .start(_mActivity, this, UCrop.REQUEST_CROP);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    if (resultUri != null) {
                        // The flag, the file path and the Uri are set together so the view model
                        // knows a new avatar is waiting to be saved.
                        viewModel.avatarIsChanged = true;
                        viewModel.headUrl.setValue(UriUtil.getRealFilePath(_mActivity, resultUri));
                        viewModel.headUri = resultUri;
                        // The disk cache is skipped so that Glide loads the freshly cropped file
                        // directly.
                        Glide.with(EditProfileFragment.this)
                                .load(viewModel.headUrl.getValue()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(binding.avatar);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
