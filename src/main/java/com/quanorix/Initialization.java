package com.quanorix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class Initialization {

    public static boolean isRunOnCreate = false;
    public static boolean isRunOnResume = false;
    public static boolean isShowLogin = false;

    private static boolean mIsDebug = false;
    private static Activity mActivity;
    private static LoginListener mListener;
    private static Context sContext;

    private static boolean mIsLoaded = false;
    private static boolean mLoadedResult = false;
    private static LoaderListener mLoaderListener;

    public static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast runs outside the try, so a non-Bundle obj throws out of handleMessage. A
            // null obj passes the cast and then fails only for codes 200 and 300, where the
            // listener is skipped and the error is just logged.
            Bundle bundle = (Bundle) msg.obj;
            try {
                // Code 200 is login, 300 is error and 400 is logout; other codes are dropped, and
                // with no listener set the message is lost.
                switch (msg.what) {
                    case 200:
                        Log.i("LogUtils", "LOGIN_SUCCESS");
                        if (mListener != null) {
                            mListener.onLoginSuccess(bundle.getString("mode"), bundle.getString("account_name"),
                                    bundle.getInt("account_type"),
                                    bundle.getString("open_id"),
                                    bundle.getString("access_token"));
                        }
                        break;
                    case 400:
                        Log.i("LogUtils", "LOGOUT_SUCCESS");
                        if (mListener != null) mListener.onLogoutSuccess();
                        break;
                    case 300:
                        Log.i("LogUtils", "ERROR");
                        if (mListener != null)
                            mListener.onError(bundle.getInt("error_code"),
                                    bundle.getString("error_message"));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Log.i("LogUtils", "mainHandler error : " + e.getCause());
            }
        }
    };


    /**
     * Does nothing when the environment check fails. The callback is set before load() starts so a
     * fast result is not missed. Errors are only logged, and getCause may be null.
     */
    public static void init(Context context) {
        try {
            if (EnvironmentCheck.isValid(context)) {
                sContext = context.getApplicationContext();
                SdkSetup.init(context);
                setBrowsingActivityName(context);
                TrackSdkBridge.setCallback(new LoadCallback() {

                    @Override
                    public void loadSuccess() {
                        // Both flags are set before the listener runs so that a listener
                        // registered later gets the same result from handleLoadListener.
                        mIsLoaded = true;
                        mLoadedResult = true;
                        if (null != mLoaderListener) mLoaderListener.onLoadSuccess();

                        // 加载完成后补执行之前被推迟的调用
                        if (mActivity != null) {
                            if (isRunOnCreate) {
                                isRunOnCreate = false;
                                onActivityCreate(mActivity);
                                // Reapplies the stored debug flag once the activity has been
                                // created.
                                TrackSdkBridge.setDebuggable(mIsDebug);
                            }
                            if (isRunOnResume) {
                                isRunOnResume = false;
                                onActivityResume();
                            }
                            if (isShowLogin) {
                                isShowLogin = false;
                                showLogin(mActivity);
                            }
                        }
                    }

                    @Override
                    public void loadFail() {
                        // Deferred flags are left set on failure and nothing is replayed.
                        mIsLoaded = true;
                        mLoadedResult = false;
                        if (null != mLoaderListener) mLoaderListener.onLoadFail();
                    }
                });
                ConfigLoader.getInstance(context).load();
            }
        } catch (Exception e) {
            Log.i("LogUtils", "init error : " + e.getCause());
        }
    }

    public static void showLogin(Activity curActivity) {
        try {
            if (curActivity == null) {
                Log.i("LogUtils", "activity is null");
            } else {
                TrackSdkBridge.showLogin(curActivity);
            }
        } catch (Exception e) {
            Log.i("LogUtils", "showLogin : " + e.getCause());
        }

    }

    public static void logout() {
        try {
            TrackSdkBridge.logout();
        } catch (Exception e) {
            Log.i("LogUtils", "logout :" + e.getCause());
        }
    }

    public static void onActivityCreate(Activity curActivity) {
        try {
            Log.i("LogUtils", "Initialization onActivityCreate");
            // Stored before the bridge call, so the activity is kept even if that call throws.
            mActivity = curActivity;
            TrackSdkBridge.onActivityCreate(mActivity);
        } catch (Exception e) {
            Log.i("LogUtils", "Initialization onActivityCreate error: " + e.getCause());
        }
    }

    public static void onActivityResume() {
        Log.i("LogUtils", "Initialization onActivityResume");
        try {
            TrackSdkBridge.onActivityResume();
        } catch (Exception e) {
            Log.i("LogUtils", "Initialization onActivityCreate error: " + e.getCause());
        }
    }

    /**
     * Unlike create and resume, these lifecycle calls have no try, so exceptions reach the caller.
     */
    public static void onActivityRestart() {
        TrackSdkBridge.onActivityRestart();
    }

    public static void onActivityPause() {
        TrackSdkBridge.onActivityPause();
    }

    public static void onActivityStop() {
        TrackSdkBridge.onActivityStop();
    }

    public static void onActivityDestroy() {
        TrackSdkBridge.onActivityDestroy();
        // Cleared so a later load callback does not replay calls on a destroyed activity.
        mActivity = null;
    }

    /**
     * 如果需要处理横竖屏切换，则请在对应Activity中调用
     */
    public static void onConfigurationChanged(Configuration newConfig) {
        TrackSdkBridge.onConfigurationChanged(newConfig);
    }

    public static void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantresults) {
        TrackSdkBridge.onRequestPermissionsResult(requestcode, permissions, grantresults);
    }

    /*
     * 开始一个Step
     * @param stepType  Step类型ID
     * @param stepName  Step名称
     * @param stepStatus  Step状态
     *
     * */
    public static void stepStart(final int stepType, String stepName, int stepStatus) {
        TrackSdkBridge.stepStart(stepType, stepName, stepStatus);
    }

    /*
     * 结束一个Step
     * @param stepType  Step类型ID
     * @param stepName  Step名称
     * @param stepStatus  Step状态
     * */
    public static void stepEnd(final int stepType, String stepName, int stepStatus) {

        TrackSdkBridge.stepEnd(stepType, stepName, stepStatus);
    }


    public static void accountAuthToGameTime() {
        TrackSdkBridge.accountAuth();
    }

    public static void taskStart(int taskType, String taskName) {
        TrackSdkBridge.taskStart(taskType, taskName);
    }

    public static void taskProcessing(int taskType, String taskName, int taskStatus) {
        TrackSdkBridge.taskProcessing(taskType, taskName, taskStatus);
    }

    public static void taskFinish(int taskType, String taskName) {
        TrackSdkBridge.taskFinish(taskType, taskName);
    }

    /**
     * 角色登录
     */
    public static void roleLogin(int roleType, final String role_id, final String role, int group_id, int vip_level, int vip_score, int power, int role_level, int vocation, int camp, int guild_level_code, int guild_rank) {
        TrackSdkBridge.roleLogin(roleType, role_id, role, group_id, vip_level, vip_score, power, role_level,
                vocation, camp, guild_level_code, guild_rank);
    }

    /**
     * 角色注册
     */
    public static void roleRegister(int roleType, String role_id, String role, int group_id, int vip_level, int vip_score, int power, int role_level, int vocation, int camp, int guild_level_code, int guild_rank) {
        TrackSdkBridge.roleRegister(roleType, role_id, role, group_id, vip_level, vip_score, power, role_level,
                vocation, camp, guild_level_code, guild_rank);
    }

    /**
     * Does nothing; the arguments are ignored.
     */
    @Deprecated
    public static void roleLogout(int roleType, String role_id, int group_id, int vip_level, int role_level) {
    }

    @Deprecated
    public static void appLogin(int roleType, String role_id, int vip_level, int role_level, int vocation) {
        TrackSdkBridge.appLogin(roleType, role_id, vip_level, role_level, vocation);

    }

    @Deprecated
    public static void appRegister(int roleType, String role_id, int vip_level, int role_level, int vocation) {
        TrackSdkBridge.appRegister(roleType, role_id, vip_level, role_level, vocation);

    }

    /**
     * Object arguments are cast to String. A non-String throws ClassCastException and null is
     * passed through. All tracking calls here share the class lock, so they never overlap.
     */
    public synchronized static void postEvent(int eventType, Object StartTime) {
        TrackSdkBridge.postEvent(eventType, (String) StartTime);
    }

    public synchronized static void postEvent(int eventType, Object param, Object subParam) {
        TrackSdkBridge.postEvent(eventType, (String) param, (String) subParam);
    }

    public synchronized static void onEvent(int eventId) {
        TrackSdkBridge.onEvent(eventId);
    }

    public synchronized static void onEvent(int eventId, Object strParam) {
        TrackSdkBridge.onEvent(eventId, (String) strParam);

    }

    public synchronized static void onEvent(int eventId, Object strEventParam, Object subId) {
        TrackSdkBridge.onEvent(eventId, (String) strEventParam, (String) subId);
    }

    public synchronized static void postEvent(int eventType) {
        TrackSdkBridge.postEvent(eventType);
    }

    public synchronized static void payRequest(int payType, String prems, int eventType, int order_id, int user_id, String extra, int amount, String currency_type, String currency_amount, String price_id, int time_stmp) {
        TrackSdkBridge.payRequest(payType, prems, eventType, order_id, user_id, extra, amount, currency_type, currency_amount, price_id, time_stmp);
    }

    public synchronized static void paySuccess(int payType, String prems, int eventType, int order_id, int user_id, String extra, int amount, String currency_type, String currency_amount, String price_id, int time_stmp) {
        TrackSdkBridge.paySuccess(payType, prems, eventType, order_id, user_id, extra, amount, currency_type, currency_amount, price_id, time_stmp);
    }

    public synchronized static void payFail(int payType, String prems, int eventType, int order_id, int user_id, String extra, int amount, String currency_type, String currency_amount, String price_id, int time_stmp) {
        TrackSdkBridge.payFail(payType, prems, eventType, order_id, user_id, extra, amount, currency_type, currency_amount, price_id, time_stmp);
    }

    public synchronized static void payCancel(int payType, String prems, int eventType, int order_id, int user_id, String extra, int amount, String currency_type, String currency_amount, String price_id, int time_stmp) {
        TrackSdkBridge.payCancel(payType, prems, eventType, order_id, user_id, extra, amount, currency_type, currency_amount, price_id, time_stmp);
    }

    public synchronized static void alterCurrency(int alterType, String item_id, String item_type, int item_amount, String currency_id, int currency_amount, int balance, int before_ch, int before_ln, int after_ch, String source, int source_type, String target) {
        TrackSdkBridge.alterCurrency(alterType, item_id, item_type, item_amount, currency_id, currency_amount, balance, before_ch, before_ln, after_ch,
                source, source_type, target);
    }

    /**
     * 记录需要监控的页面
     */
    public synchronized static void onPageStart(Activity context, String PageName) {
        TrackSdkBridge.onPageStart(context, PageName);
    }

    public synchronized static void onPageEnd() {
        TrackSdkBridge.onPageEnd();

    }

    /**
     * Stores the browsing activity name under key "0" in the private "MyShare" file. commit writes
     * before returning, and failures are ignored.
     */
    private static void setBrowsingActivityName(Context context) {
        try {
            String activityName = "com.quanorix.WebBrowsingActivity";

            SharedPreferences sh = context.getSharedPreferences(Constants.sharePrefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sh.edit();
            edit.putString("0", activityName);
            edit.commit();
        } catch (Exception e) {
        }
    }

    public static void setLoginListener(LoginListener listener) {
        mListener = listener;
    }

    /**
     * Kept so the value can be applied again after a deferred create.
     */
    public static void setDebuggable(boolean isDebug) {
        mIsDebug = isDebug;
        TrackSdkBridge.setDebuggable(mIsDebug);
    }


    /**
     * 返回刘海屏信息
     */
    public static String getPhoneNotchInfo() {
        return TrackSdkBridge.getPhoneNotchInfo();
    }

    /**
     * If loading already finished, the new listener is told the stored result at once. Otherwise
     * it is called when the load callback arrives.
     */
    public static void setLoaderListener(LoaderListener listener) {
        mLoaderListener = listener;
        handleLoadListener();
    }

    /**
     * Fires again on every call once loading has finished, so a listener can be notified more than
     * once.
     */
    public static void handleLoadListener() {
        if (mIsLoaded && mLoaderListener != null) {
            if (mLoadedResult) {
                mLoaderListener.onLoadSuccess();
            } else {
                mLoaderListener.onLoadFail();
            }
        }
    }
}
