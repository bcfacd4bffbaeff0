/*
 * Shows four switches, for number, phone, email and QR, on a screen whose layout binds the view
 * model under BR.viewModel. initView wires each switch so that a flip first writes the new state
 * into the matching view-model field and then calls privacySave2. Every toggle is therefore saved
 * at once rather than when the screen is left.
 */
package com.evteza.module_main.view;

import android.os.Bundle;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.NewToolbarFragment;
import com.evteza.module_main.BR;
import com.evteza.module_main.R;
import com.evteza.module_main.databinding.MainFragmentAddWaySetBinding;
import com.evteza.module_main.viewmodel.AddWaySetViewModel;

/**
 * ARouter finds this screen by this path, so any caller that starts it by path must use the same
 * string.
 */
@Route(path = "/main/AddWaySetFragment")
public class AddWaySetFragment extends NewToolbarFragment<MainFragmentAddWaySetBinding, AddWaySetViewModel> {

    private static final String TAG = "AddWaySetFragment";

    @Override
    public Builder configToolbar() {
        return new Builder().leftTitle("添加我的方式");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_add_way_set;
    }

    @Override
    protected int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSwitchListener();
    }


    /**
     * In each listener the value is set before privacySave2 runs, so the save sees the new state.
     * CompoundButton also fires this listener on a setChecked call that changes the state, so
     * setting a switch from stored data in code triggers a save as well.
     */
    private void initSwitchListener() {
        //初始化开关事件
        binding.aiti.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.findmeNum.setValue(isChecked);
                viewModel.privacySave2();
            }
        });

        binding.phone.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.findmePhone.setValue(isChecked);
                viewModel.privacySave2();

            }
        });
        binding.email.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.findmeEmail.setValue(isChecked);
                viewModel.privacySave2();
            }
        });
        binding.qr.switchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                viewModel.findmeQr.setValue(isChecked);
                viewModel.privacySave2();
            }
        });
    }
}
