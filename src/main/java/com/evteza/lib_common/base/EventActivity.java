package com.evteza.lib_common.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities: registers with EventBus while it exists when getUseEventBus()
 * says so, and draws text at the font size chosen in the font settings (Hawk "fontSizeScale").
 */
public abstract class EventActivity extends SupportActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // The font scale is applied here so the activity's resources are made with it; views
        // inflated before a later change would keep the old size.
        super.attachBaseContext(applyFontScale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getUseEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // This is checked again here, so getUseEventBus must not change between onCreate and
        // onDestroy, or the activity stays registered after it is gone.
        if (getUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * true to receive EventBus events; it must return the same value for the whole life of the
     * activity.
     */
    public Boolean getUseEventBus() {
        return false;
    }

    /**
     * The context with the font scale saved by the font settings. As there, a stored value of 0.5
     * or less means none was chosen.
     */
    static Context applyFontScale(Context base) {
        // Without Hawk built, the stored scale can't be read, so the system font scale stays.
        if (!Hawk.isBuilt()) {
            return base;
        }
        float scale = Hawk.get("fontSizeScale", 0f);
        // For example, a stored 1.2 draws text 1.2 times the normal size, while 0 (the default
        // when nothing is stored) keeps the system scale.
        if (scale <= 0.5f) {
            return base;
        }
        // This is a copy, so the base context's own configuration is left unchanged.
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.fontScale = scale;
        return base.createConfigurationContext(config);
    }
}
