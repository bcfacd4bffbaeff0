/*
 * Base fragment that builds its view in onCreateView. It inflates the layout without attaching it
 * and paints the window background color. It resolves the ViewModel the same way NewBaseActivity
 * does, passes on the arguments and binds the variable, then calls initView and initData. Only
 * after that does it observe the dialog flag and the starter and finish events. Because LiveData
 * gives a new observer its latest value, values set during initData still reach those observers.
 */
package com.evteza.lib_common.base;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.lib_common.R;
import com.evteza.lib_common.http.AndroidBug5497Workaround;
import com.weavey.loading.lib.LoadingDialog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * desc：Fragment基类
 * <p>
 * getArguments() 由外部传入，会交给ViewModel
 */

public abstract class NewBaseFragment<V extends ViewDataBinding, VM extends BaseViewModel>
    extends EventFragment

{
    //提供绑定的ViewModel
    protected VM viewModel;
    //提供关联的ViewDataBinding
    protected V binding;
    //ViewModel的id
    protected int viewModelId;
    protected LoadingDialog dialog;

    //提供一些模式方法的简单实现
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return initViewDataBinding(inflater, container, savedInstanceState);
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
    private View initViewDataBinding(LayoutInflater inflater, @Nullable ViewGroup container,
                                     @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        binding.getRoot().setBackgroundColor(getResources().getColor(R.color.windowBackground));
        viewModelId = initVariableId();
        viewModel = initViewModel();

        if (viewModel == null) {
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class<VM> modelClass =
                    ((Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[1]);
                viewModel = createViewModel(this, modelClass);
            } else {
                //如果没有指定泛型参数，则默认使用BaseViewModel
                viewModel = (VM) createViewModel(this, BaseViewModel.class);
            }
        }

        binding.setLifecycleOwner(this);
        if (getArguments() != null) {
            // Arguments are set before initData, so a ViewModel can read them while loading.
            viewModel.setArguments(getArguments());
        }
        // Unlike the activity, this binds even when the id is 0.
        binding.setVariable(viewModelId, viewModel);

        // The keyboard workaround is applied to the host activity, not to the fragment's view.
        AndroidBug5497Workaround.assistActivity(getActivity());  //初始化键盘事件
        initView(savedInstanceState);
        viewModel.initData();
        initSimpleDialog();
        initStarterObserver();
        return binding.getRoot();
    }

    public <T extends ViewModel> T createViewModel(Fragment fragment, Class<T> cls) {
        // Scoped to the fragment, so a ViewModel is not shared with the activity or with sibling
        // fragments.
        return ViewModelProviders.of(fragment).get(cls);
    }

    protected void initStarterObserver() {
        //界面跳转的监听
        viewModel.starter.observe(this, new Observer<Pair<String, Bundle>>() {
            @Override
            public void onChanged(@Nullable Pair<String, Bundle> starterInfo) {
                // A pair with a null first element is ignored; second may be null and is passed to
                // start as is.
                if (starterInfo != null && starterInfo.first != null) {
                    start(starterInfo.first, starterInfo.second);
                }

            }
        });
        //关闭界面的监听
        viewModel.finishCommand.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void nothing) {
                pop();
            }
        });
    }

    protected void initSimpleDialog() {

        // 根据 viewModel.dialog 显示或隐藏加载对话框
        if (dialog == null) {
            LoadingDialog dialogNew = new LoadingDialog(getContext());
            viewModel.dialog.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean show) {
                    // A null value counts as false; since dialog starts false, the first delivery
                    // dismisses the dialog.
                    if (show != null && show){
                        dialogNew.show();
                    } else{
                        dialogNew.dismiss();
                    }
                }
            });
        }

    }
}
