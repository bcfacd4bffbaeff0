/*
 * Lets the user pick a text size on a stepped slider and previews it on three sample texts. Each
 * slider position maps to a scale of 0.875 plus 0.125 per step. Saving asks for confirmation,
 * stores the scale under "fontSizeScale" and restarts the app at the launcher with the task
 * cleared, because the new size only takes effect after a restart. On opening, the stored scale is
 * turned back into a slider position.
 */
package com.evteza.module_main.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.MenuItem;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.lib_common.manager.UserManager;
import com.evteza.lib_common.model.User;
import com.evteza.lib_common.util.DensityUtils;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentFontResizeBinding;
import com.evteza.module_main.view.widget.FontSizeView;
import com.evteza.module_main.viewmodel.FontResizeViewModel;
import com.orhanobut.hawk.Hawk;

@Route(path = "/main/FontResizeFragment")
public class FontResizeFragment extends NewToolbarFragment<MainFragmentFontResizeBinding, FontResizeViewModel> {

    private static final String TAG = "FontResizeFragment";
    private int defaultPos;
    private boolean isChange;
    /**
     * Last scale chosen on the slider; this is the value that gets saved.
     */
    private float fontSizeScale;

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("设置字体大小")
                .rightMenuRes(R.menu.main_menu_font_resize)
                .rightMenuClickListener(new Builder.RightMenuClickListener() {
                    @Override
                    public void onClick(MenuItem item) {
                        new MaterialDialog.Builder(getActivity())
                                .title("提示")
                                .content("修改字体，重启app后生效，确定保存吗？！")
                                .positiveText("确定")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        // The current user is marked for auto-login before the
                                        // restart, so the relaunch does not ask for credentials
                                        // again.
                                        User user = UserManager.INSTANCE.getCurrentLoginUser();
                                        user.setAutoLogin(true);
                                        UserManager.INSTANCE.updateCurrentUser(user);
                                        Hawk.put("fontSizeScale", fontSizeScale);
                                        // New task plus clear task drops the whole back stack, so
                                        // the app starts again from the launcher.
                                        ARouter.getInstance().build("/login/LauncherActivity")
                                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                                .navigation();
                                    }
                                }).build().show();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_font_resize;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.fsvFontSize.setChangeCallbackListener(new FontSizeView.OnChangeCallbackListener() {
            @Override
            public void onChangeListener(int position) {
                int defSizeInPx = getResources().getDimensionPixelSize(R.dimen.sp_stander);
                // Position 0 gives 0.875, 1 gives 1.0, 2 gives 1.125. For example, with a 16 sp
                // standard size, position 2 gives 18.
                fontSizeScale = (float) (0.875 + position * 0.125);
                double newSize = fontSizeScale * DensityUtils.px2sp(getActivity(), defSizeInPx);
                changeTextSize((int) newSize);
                // Records whether the slider has moved away from the position it opened on.
                isChange = position != defaultPos;
            }
        });

        float scale = 0f;
        int defValue = 0;
        // Without a stored value, Hawk returns 0f and the slider starts at position 0. A stored
        // 1.125 gives (1.125 - 0.875) / 0.125 = 2.
        if (Hawk.get("fontSizeScale", 0f) > 0.5) {
            scale = Hawk.get("fontSizeScale", 0f);
            defValue = (int) ((scale - 0.875) / 0.125);
        }
        defaultPos = defValue;
        binding.fsvFontSize.setDefaultPosition(defaultPos);

    }

    private void changeTextSize(int size) {
        // setTextSize with a single argument uses sp units, matching how newSize was computed.
        binding.tvFontSize1.setTextSize(size);
        binding.tvFontSize2.setTextSize(size);
        binding.tvFontSize3.setTextSize(size);
    }

}
