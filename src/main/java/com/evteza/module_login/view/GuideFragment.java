/*
 * The fragment acts as its own view model. mItems holds one android.resource URI per guide image,
 * and mItemView binds each one to a page layout under the model variable. A one-second timer
 * counts skipText down, and finishGuide is the single exit shared by the timer and both buttons.
 * It runs only once: it stops the timer, saves the guide flag and opens the choose screen.
 */
package com.evteza.module_login.view;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.evteza.lib_common.base.BaseFragment;
import com.evteza.module_login.BR;
import com.evteza.module_login.R;
import com.evteza.module_login.databinding.LoginFragmentGuideBinding;
import com.evteza.module_login.support.constants.Constants;
import com.kelin.mvvmlight.collectionadapter.ItemView;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * The pages shown on the first run. A countdown on the skip button ends them by itself; skip or
 * the start button on the last page end them at once. Afterwards the guide is not shown again.
 */
@Route(path = "/login/GuideFragment")
public class GuideFragment extends BaseFragment {

    /**
     * Length of the countdown and the number shown before the first tick.
     */
    private static final int SKIP_SECONDS = 5;

    /**
     * Starts at the full count, because the first tick arrives only after one second.
     */
    public final ObservableField<String> skipText = new ObservableField<>(skipText(SKIP_SECONDS));
    public final ItemView mItemView = ItemView.of(BR.model, R.layout.login_item_guide_page);
    public final ObservableArrayList<String> mItems = new ObservableArrayList<>();

    public final ReplyCommand skipCommand = new ReplyCommand<>(new Action() {
        @Override
        public void run() {
            finishGuide();
        }
    });

    // The start button on the last page ends the guide as skip does.
    public final ReplyCommand confirmCommand = skipCommand;

    private Disposable mCountDown;
    private boolean mFinished;

    @Override
    protected View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String base = "android.resource://" + inflater.getContext().getPackageName() + "/";
        mItems.add(base + R.drawable.login_guide_1);
        mItems.add(base + R.drawable.login_guide_2);
        mItems.add(base + R.drawable.login_guide_3);
        LoginFragmentGuideBinding binding = LoginFragmentGuideBinding.inflate(inflater, container, false);
        binding.setViewModel(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // take stops the timer after five ticks. observeOn moves each tick to the main thread
        // before it touches skipText or navigates.
        mCountDown = Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(SKIP_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) {
                        // Ticks count from 0, so after 1 s tick 0 gives 4 left and after 5 s tick
                        // 4 gives 0 left, which ends the guide.
                        long left = SKIP_SECONDS - tick - 1;
                        skipText.set(skipText(left));
                        if (left == 0) {
                            finishGuide();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposing stops ticks from reaching a view that no longer exists; mCountDown is still
        // null if onViewCreated never ran.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        super.onDestroyView();
    }

    private static String skipText(long seconds) {
        return "跳过 " + seconds + "s";
    }

    private void finishGuide() {
        // A skip tap and the last tick can both arrive, so this guard keeps the flag write and the
        // navigation to a single run.
        if (mFinished) {
            return;
        }
        mFinished = true;
        // Stops any remaining ticks when skip ends the guide early.
        if (mCountDown != null) {
            mCountDown.dispose();
        }
        // The flag is saved before navigation, so it is stored even though this fragment leaves
        // the screen.
        Hawk.put(Constants.IS_INTO_GUIDE_PAGE, true);
        startWithPop("/login/ChooseFragment", null);
    }
}
