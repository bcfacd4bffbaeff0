package com.evteza.lib_common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's screens: while its view exists it is registered with EventBus when
 * getUseEventBus() says so. Sticky events posted while the screen was away arrive when its view
 * is made again.
 */
public abstract class EventFragment extends SupportFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs again each time the view is remade; the isRegistered check keeps
        // EventBus from being asked to register this screen twice, which it refuses.
        if (getUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // This goes by isRegistered, not getUseEventBus, so the screen never stays registered
        // after its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * true to receive EventBus events (the screen then needs an @Subscribe method).
     */
    public Boolean getUseEventBus() {
        return false;
    }
}
