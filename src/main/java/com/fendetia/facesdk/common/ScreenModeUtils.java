/*
 * Temporarily forces full screen brightness. setOnNightMode saves the system brightness mode and
 * level into fields, then switches to manual mode at 255; setOffNightMode writes the saved values
 * back. Calling setOffNightMode before any setOnNightMode writes the field defaults, mode 0 and
 * brightness 0. Writing Settings.System needs the WRITE_SETTINGS permission; write failures are
 * printed and otherwise ignored.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.provider.Settings;

public class ScreenModeUtils {
    private int mScreenMode;
    private int mScreenBrightness;
    private Context sContext;

    public ScreenModeUtils(Context context) {
        sContext = context;
    }

    /**
     * 保存当前设置，切换为手动模式并调到最亮
     */
    public void setOnNightMode() {
        // Both getters store into the fields, and their return values go unused. They run before
        // the writes, so the saved state is the one in force beforehand.
        getScreenMode();
        getScreenBrightness();
        setScreenMode(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        // 255 is the top of the 0–255 SCREEN_BRIGHTNESS range. Manual mode is set first so the
        // fixed level is not overridden by automatic adjustment.
        setScreenBrightness(255);
    }

    /**
     * 还原显示模式
     */
    public void setOffNightMode() {
        setScreenMode(mScreenMode);
        setScreenBrightness(mScreenBrightness);
    }

    /**
     * 获取当前显示模式 0 手动 1 自动
     */
    private int getScreenMode() {
        // If the read fails, 0 is saved, so a later restore sets manual mode.
        int screenMode = 0;
        try {
            screenMode = Settings.System.getInt(sContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Exception e) {
        }
        mScreenMode = screenMode;
        return mScreenMode;
    }

    /**
     * 获取当前屏幕亮度
     */
    private int getScreenBrightness() {
        // If the read fails, 255 is saved, so a later restore leaves the screen at full
        // brightness.
        int screenBrightness = 255;
        try {
            screenBrightness = Settings.System.getInt(sContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
        }
        mScreenBrightness = screenBrightness;
        return screenBrightness;
    }

    /**
     * 设置显示模式
     */
    private void setScreenMode(int screenMode) {
        try {
            Settings.System.putInt(sContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    screenMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置屏幕亮度
     */
    private void setScreenBrightness(int screenBrightness) {
        try {
            Settings.System.putInt(sContext.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, screenBrightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
