package com.track.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.track.sdk.utils.LogUtils;

import java.util.UUID;

/**
 * Stand-in for the tracking and sign-in SDK, served as a jar by the hot-update stand-in. Sign-in
 * gives a guest account; logout and login are posted to the game's handler as messages 400 and
 * 200. Each call is logged with its arguments.
 */
public class TrackSDK {

    public static TrackSDK sInstance;

    private final Handler mHandler;
    private Activity mActivity;

    private TrackSDK(Handler handler) {
        mHandler = handler;
    }

    public static void init(Context context, Handler handler) {
        LogUtils.call("init", context.getPackageName());
        sInstance = new TrackSDK(handler);
    }

    public static void showLogin(Activity activity) {
        LogUtils.call("showLogin", activity.getClass().getName());
        Bundle account = new Bundle();
        account.putString("mode", "guest");
        account.putString("account_name", "guest");
        account.putInt("account_type", 0);
        account.putString("open_id", UUID.randomUUID().toString());
        account.putString("access_token", UUID.randomUUID().toString());
        sInstance.mHandler.obtainMessage(200, account).sendToTarget();
    }

    public void logout() {
        LogUtils.call("logout");
        mHandler.obtainMessage(400).sendToTarget();
    }

    /**
     * The display cutout of the created activity as JSON; no cutout gives a zero height.
     */
    public static String getPhoneNotchInfo() {
        Activity activity = sInstance == null ? null : sInstance.mActivity;
        WindowInsets insets = activity == null ? null : activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        int height = cutout == null ? 0 : cutout.getSafeInsetTop();
        String info = "{\"hasNotch\":" + (height > 0) + ",\"notchHeight\":" + height + "}";
        LogUtils.call("getPhoneNotchInfo", info);
        return info;
    }

    public void onActivityCreate(Activity activity) {
        mActivity = activity;
        LogUtils.call("onActivityCreate", activity.getClass().getName());
    }

    public void onActivityResume() {
        LogUtils.call("onActivityResume");
    }

    public void onActivityRestart() {
        LogUtils.call("onActivityRestart");
    }

    public void onActivityPause() {
        LogUtils.call("onActivityPause");
    }

    public void onActivityStop() {
        LogUtils.call("onActivityStop");
    }

    public void onActivityDestroy() {
        mActivity = null;
        LogUtils.call("onActivityDestroy");
    }

    public void onConfigurationChanged(Configuration configuration) {
        LogUtils.call("onConfigurationChanged", configuration.orientation);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.call("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public void stepStart(int step, String desc, int time) {
        LogUtils.call("stepStart", step, desc, time);
    }

    public void stepEnd(int step, String desc, int time) {
        LogUtils.call("stepEnd", step, desc, time);
    }

    public void accountAuth() {
        LogUtils.call("accountAuth");
    }

    public void taskStart(int id, String desc) {
        LogUtils.call("taskStart", id, desc);
    }

    public void taskProcessing(int id, String desc, int progress) {
        LogUtils.call("taskProcessing", id, desc, progress);
    }

    public void taskFinish(int id, String desc) {
        LogUtils.call("taskFinish", id, desc);
    }
}
