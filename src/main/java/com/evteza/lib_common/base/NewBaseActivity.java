/*
 * Base activity that connects the layout, data binding and ViewModel in onCreate. It sets the
 * content view, then gets the ViewModel from initViewModel, or from the second type argument of
 * the direct superclass, or else uses BaseViewModel. It then hands over the intent, binds the
 * variable, applies the keyboard workaround, calls initView and finally initData.
 */
package com.evteza.lib_common.base;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evteza.lib_common.http.AndroidBug5497Workaround;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * desc：Activity的基类
 * <p>
 */

public abstract class NewBaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends EventActivity


{
    //提供绑定的viewModel
    protected VM viewModel;
    //提供关联的ViewDataBinding
    protected V binding;
    //ViewModel的id
    protected int viewModelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewDataBinding(savedInstanceState);

    }

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    protected abstract int initVariableId();


    /**
     * 初始化根布局
     *
     * @return 布局layout的id
     */
    protected abstract int getLayoutId();


    /**
     * 初始化ViewModel
     *
     * @return 继承BaseViewModel的ViewModel
     */
    public VM initViewModel() {
        return null;
    }

    /**
     * 初始化ViewDataBinding
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        viewModelId = initVariableId();
        viewModel = initViewModel();

        // 判断泛型在子类调用时是否指定
        if (viewModel == null) {
            // Only the direct superclass is checked: a subclass of a non-generic intermediate
            // class gets a plain Class here and falls back to BaseViewModel.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class<VM> modelClass =
                    (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1];
                viewModel = createViewModel(this, modelClass);
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                viewModel = (VM) createViewModel(this, BaseViewModel.class);
            }
        }

        //绑定
        binding.setLifecycleOwner(this);
        if (getIntent() != null) {
            viewModel.setIntent(getIntent());
        }
        // An id of 0 (BR._all) leaves the variable unbound.
        if (viewModelId != 0 && viewModel != null) {
            binding.setVariable(viewModelId, viewModel);
        }
        AndroidBug5497Workaround.assistActivity(this);
        initView(savedInstanceState);
        //在databinding赋值之后加载数据
        if (viewModel != null) {
            // initData runs on every onCreate, including after a rotation, when ViewModelProviders
            // returns the retained instance.
            viewModel.initData();
        }
    }

    public <T extends ViewModel> T createViewModel(AppCompatActivity activity, Class<T> cls) {
        return ViewModelProviders.of(activity).get(cls);
    }

}
