/*
 * Loads a tracking SDK jar from the app's private files directory with a DexClassLoader and
 * forwards lifecycle, account, analytics, payment and task calls to it through reflection. init
 * must run first: it builds the loader through loadSdkJar, resolves the two SDK classes, calls
 * their static init with the context and Initialization.mainHandler, and stores the sInstance
 * field. Every other method first checks whether its class field is still null. If so, it either
 * returns quietly or, for showLogin, onActivityCreate and onActivityResume, sets a pending flag on
 * Initialization. All state lives in static fields shared by every caller, and reflection failures
 * are logged instead of being thrown to the caller.
 */
package com.quanorix;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Method;

public class TrackSdkBridge {
    /**
     * Cached loader. It stays null until a load succeeds and is reset to null when loading fails,
     * which also turns setDebuggable into a no-op.
     */
    private static DexClassLoader classLoader = null;
    /**
     * Resolved once in init. While it is null, the instance-side forwarders below return without
     * calling anything.
     */
    private static Class trackSdkClass;
    /**
     * Receiver class for the static analytics calls (role, app, event, payment, currency and
     * page). It is checked independently of trackSdkClass.
     */
    private static Class trackGaClass;
    /**
     * Notified at the end of init with loadSuccess or loadFail. It must be set through setCallback
     * before init runs, or that result is missed.
     */
    private static LoadCallback callback;

    /**
     * Value of the SDK class's static sInstance field, read right after the static init call. It
     * is passed as the receiver for instance calls such as logout and the activity callbacks.
     */
    private static Object sdkInstance;

    /**
     * Builds the loader only when none is cached; later calls return the cached one. The path is
     * the files directory, then sdkRootDir, then the name stored under jarNameKey. For example, a
     * stored name of a.jar gives <filesDir>/.bradedex/a.jar. Returns null if any step throws.
     */
    protected static DexClassLoader loadSdkJar(Context context) {
        try {
            if (classLoader == null) {
                String dirPath = context.getFilesDir().getPath() + File.separator + Constants.sdkRootDir + File.separator;
                String jar_path = dirPath + PrefsUtils.getString(context, Constants.jarNameKey);
                // Uses the app loader's parent rather than the app loader itself. Lookups from the
                // new loader therefore delegate to that parent and skip the app's own classes.
                ClassLoader parent = context.getClassLoader().getParent();

                // The jar's directory doubles as the optimized dex output directory. The null
                // library search path adds no native library directories.
                classLoader = new DexClassLoader(jar_path, dirPath, null, parent);
                // Loading the main SDK class immediately makes an unreadable or incomplete jar
                // fail here, inside this try block, instead of later in init.
                classLoader.loadClass(Constants.trackSdkClassName);
            }
        } catch (Exception e) {
            Log.i("LogUtils", "error : " + e.getCause());
            e.printStackTrace();
            // Cleared so that a failed loader is never cached and the next call builds a new one.
            classLoader = null;

            // The stored jar could not be loaded, so drop it
            try {
                // Rebuilds the same path and deletes that file, so the next attempt does not load
                // the same jar again. The name stored under jarNameKey is left as it is.
                String dirPath = context.getFilesDir().getPath() + File.separator + Constants.sdkRootDir + File.separator;
                String jar_path = dirPath + PrefsUtils.getString(context, Constants.jarNameKey);
                File jar_sdk_file = new File(jar_path);
                if (jar_sdk_file.exists()) {
                    jar_sdk_file.delete();

                }
            } catch (Exception ex) {
                Log.i("LogUtils", "error : " + e.getCause());
                ex.printStackTrace();

            }
        }
        return classLoader;
    }

    /**
     * Each stage is guarded by its own null check, so repeated calls reuse whatever earlier calls
     * resolved and redo only the missing steps. The callback is notified on every call, not only
     * the first. If loadSdkJar left classLoader null, invoking loadClass with a null receiver
     * throws NullPointerException. That exception lands in the catch block and is reported as
     * loadFail.
     */
    public static void init(Context context) {
        loadSdkJar(context);
        try {
            // Gets loadClass through Class.forName on the DexClassLoader class name and invokes it
            // on the cached loader instance.
            Method classMethod = Class.forName(Constants.dexClassLoaderClassName).getMethod(Constants.loadClassMethodName, String.class);
            classMethod.setAccessible(true);
            if (trackSdkClass == null) {
                trackSdkClass = (Class) classMethod.invoke(classLoader, Constants.trackSdkClassName);
            }
            if (trackGaClass == null) {
                trackGaClass = (Class) classMethod.invoke(classLoader, Constants.trackGaClassName);
            }
            if (sdkInstance == null) {
                Class[] types = new Class[]{Context.class, Handler.class};
                Object[] args = new Object[]{context, Initialization.mainHandler};
                // The static init is invoked with a null receiver. sInstance is read only
                // afterwards, so any value that init assigns to it is picked up.
                ReflectUtils.invokeMethod(trackSdkClass, null, Constants.initMethodName, types, args);
                sdkInstance = ReflectUtils.getFieldValue(trackSdkClass, null, "sInstance");
            }
            // Reached only when every step above completed without throwing.
            if (callback != null) callback.loadSuccess();
        } catch (Exception e) {
            Log.i("LogUtils", "error : " + e.getCause());
            e.printStackTrace();
            // Exceptions from the callback's loadFail are caught here too, so init itself never
            // throws.
            try {
                if (callback != null) callback.loadFail();
            } catch (Exception ex) {
                Log.i("LogUtils", "error : " + e.getCause());
                ex.printStackTrace();
            }
        }
    }


    /**
     * Does nothing until a loader exists, so it takes effect only after a successful init. It
     * resolves the SDK's LogUtils class through the same loader and invokes its static
     * setDebuggable with the given flag.
     */
    public static void setDebuggable(boolean debuggable) {
        if (classLoader == null) {
            return;
        }
        try {
            Method loadClassMethod = Class.forName(Constants.dexClassLoaderClassName).getMethod(Constants.loadClassMethodName,
                    String.class);
            loadClassMethod.setAccessible(true);
            Class logUtilsClass = (Class) loadClassMethod.invoke(classLoader, "com.track.sdk.utils.LogUtils");
            Method setDebuggableMethod = logUtilsClass.getDeclaredMethod("setDebuggable", boolean.class);
            setDebuggableMethod.invoke(null, debuggable);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "error : " + e.getCause());
        }
    }

    /**
     * If the SDK class is not resolved yet, the request is recorded in Initialization.isShowLogin
     * instead of being dropped. Once the class is resolved, the static showLogin is invoked with
     * the activity.
     */
    public static void showLogin(Activity activity) {
        if (trackSdkClass == null) {
            Initialization.isShowLogin = true;
        } else {
            Class[] types = new Class[]{Activity.class};
            Object[] args = new Object[]{activity};
            try {
                ReflectUtils.invokeMethod(trackSdkClass, null, "showLogin", types, args);
            } catch (Exception e) {
                Log.i("LogUtils", "showLogin1 error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    public static void logout() {
        if (trackSdkClass == null) return;
        try {
            Object[] args = new Object[]{};
            // invokeMethodByArgs takes only argument values, with no type array. Here the empty
            // array targets a no-argument logout on sInstance.
            ReflectUtils.invokeMethodByArgs(trackSdkClass, sdkInstance, "logout", args);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "logout error : " + e.getCause());
        }
    }

    /**
     * Like showLogin, this records a pending call in Initialization.isRunOnCreate while the SDK is
     * not ready. Once it is ready, the call goes to sInstance with the activity.
     */
    public static void onActivityCreate(Activity activity) {
        if (trackSdkClass == null) {
            Initialization.isRunOnCreate = true;
        } else {
            Class[] types = new Class[]{Activity.class};
            Object[] args = new Object[]{activity};
            try {
                ReflectUtils.invokeMethod(trackSdkClass, sdkInstance, "onActivityCreate", types, args);
            } catch (Exception e) {
                Log.i("LogUtils", "onActivityCreate error : " + e.getCause());
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets Initialization.isRunOnResume when the SDK class is not yet resolved, so the resume is
     * not lost.
     */
    public static void onActivityResume() {
        if (trackSdkClass == null) {
            Initialization.isRunOnResume = true;
        } else {
            try {
                ReflectUtils.invokeMethodByArgs(trackSdkClass, sdkInstance, "onActivityResume", new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("LogUtils", "onActivityResume error : " + e.getCause());
            }
        }
    }

    /**
     * Restart, pause, stop and destroy are dropped silently when the SDK is not loaded, because no
     * pending flag exists for them.
     */
    public static void onActivityRestart() {
        if (trackSdkClass == null) return;
        try {
            ReflectUtils.invokeMethodByArgs(trackSdkClass, sdkInstance, "onActivityRestart", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onActivityRestart error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onActivityPause() {
        if (trackSdkClass == null) return;
        try {
            ReflectUtils.invokeMethodByArgs(trackSdkClass, sdkInstance, "onActivityPause", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onActivityPause error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onActivityStop() {
        if (trackSdkClass == null) return;
        try {
            ReflectUtils.invokeMethodByArgs(trackSdkClass, sdkInstance, "onActivityStop", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onActivityStop error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onActivityDestroy() {
        if (trackSdkClass == null) return;
        try {

            ReflectUtils.invokeMethodByArgs(trackSdkClass, sdkInstance, "onActivityDestroy", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onActivityDestroy error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * The type array has to match the SDK method's parameter list exactly for the lookup to find
     * it. The Configuration is passed through unchanged.
     */
    public static void onConfigurationChanged(Configuration configuration) {
        if (trackSdkClass == null) return;
        Class[] types = new Class[]{Configuration.class};
        Object[] args = new Object[]{configuration};
        try {
            ReflectUtils.invokeMethod(trackSdkClass, sdkInstance, "onConfigurationChanged", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "onConfigurationChanged error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (trackSdkClass == null) return;
        // The parameters are declared as primitive int and int[]. requestCode is autoboxed into
        // the args array and unboxed again by reflection.
        Class[] types = new Class[]{int.class, String[].class, int[].class};
        Object[] args = new Object[]{requestCode, permissions, grantResults};
        try {
            ReflectUtils.invokeMethod(trackSdkClass, sdkInstance, "onRequestPermissionsResult", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "onRequestPermissionsResult error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * The twelve types and twelve values are matched by position. Adding or reordering a parameter
     * means editing both arrays in the same order, or the lookup or the call fails and is only
     * logged.
     */
    public static void roleLogin(int zoneArea, String zoneName, String roleName, int loginChannelSrc, int roleLevel,
                                 int vipLevel, int engineVersion, int gmVersion, int roleGender, int professionId, int power,
                                 int roleId) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, String.class, int.class, int.class, int.class, int.class, int.class,
                int.class, int.class, int.class, int.class,
        };
        Object[] args = new Object[]{zoneArea, zoneName, roleName, loginChannelSrc, roleLevel, vipLevel, engineVersion, gmVersion,
                roleGender, professionId, power, roleId,
        };
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "roleLogin", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "roleLogin error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Same signature and argument order as roleLogin; only the target method name differs.
     */
    public static void roleRegister(int zoneArea, String zoneName, String roleName, int loginChannelSrc, int roleLevel,
                                    int vipLevel, int engineVersion, int gmVersion, int roleGender, int professionId, int power,
                                    int roleId) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, String.class, int.class, int.class, int.class, int.class, int.class,
                int.class, int.class, int.class, int.class,
        };
        Object[] args = new Object[]{zoneArea, zoneName, roleName, loginChannelSrc, roleLevel, vipLevel, engineVersion, gmVersion,
                roleGender, professionId, power, roleId,
        };
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "roleRegister", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "roleRegister error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Here roleId is a String, unlike the int roleId in roleLogin and the payment methods.
     */
    public static void appLogin(int loginChannelSrc, String roleId, int engineVersion, int gmVersion, int power) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class, int.class, int.class,};
        Object[] args = new Object[]{loginChannelSrc, roleId, engineVersion, gmVersion, power,};
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "appLogin", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "appLogin error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void appRegister(int loginChannelSrc, String roleId, int engineVersion, int gmVersion, int power) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class, int.class, int.class,};
        Object[] args = new Object[]{loginChannelSrc, roleId, engineVersion, gmVersion, power,};
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "appRegister", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "appRegister error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * The overloads below are told apart only by the type array. For example, onEvent(5, "x")
     * builds {int, String} and so looks up onEvent(int, String) on the analytics class.
     */
    public static void onEvent(int eventId) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class};
        Object[] args = new Object[]{eventId};
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "onEvent", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "onEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onEvent(int eventId, String eventValue) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class};
        Object[] args = new Object[]{eventId, eventValue};
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "onEvent", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "onEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void onEvent(int eventId, String eventKey, String eventValue) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, String.class};
        Object[] args = new Object[]{eventId, eventKey, eventValue};
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "onEvent", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "onEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * The postEvent overloads mirror the onEvent shapes but target the SDK's postEvent methods.
     */
    public static void postEvent(int eventId) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class};
        Object[] args = new Object[]{eventId};
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "postEvent", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "postEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void postEvent(int eventId, String eventValue) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class};
        Object[] args = new Object[]{eventId, eventValue};
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "postEvent", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "postEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void postEvent(int eventId, String eventKey, String eventValue) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, String.class};
        try {
            Object[] args = new Object[]{eventId, eventKey, eventValue};
            ReflectUtils.invokeMethod(trackGaClass, null, "postEvent", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "postEvent error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Being static synchronized, this method locks the TrackSdkBridge class object. payRequest,
     * paySuccess, payFail, payCancel and alterCurrency therefore never run concurrently with each
     * other. Note that zoneId is a String while zoneArea is an int.
     */
    public static synchronized void payRequest(int payChannel, String orderId, int amount,
                                               int currencyType, int itemCount, String itemName,
                                               int roleId, String roleName, String zoneName, String zoneId, int zoneArea) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class,
                int.class, int.class, String.class,
                int.class, String.class, String.class,
                String.class, int.class,
        };
        Object[] args = new Object[]{payChannel, orderId, amount,
                currencyType, itemCount, itemName,
                roleId, roleName, zoneName,
                zoneId, zoneArea,
        };
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "payRequest", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "payRequest error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Same eleven-parameter shape and order as payRequest.
     */
    public static synchronized void paySuccess(int payChannel, String orderId, int amount,
                                               int currencyType, int itemCount, String itemName,
                                               int roleId, String roleName, String zoneName, String zoneId, int zoneArea) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class,
                int.class, int.class, String.class,
                int.class, String.class, String.class,
                String.class, int.class,
        };
        Object[] args = new Object[]{payChannel, orderId, amount,
                currencyType, itemCount, itemName,
                roleId, roleName, zoneName,
                zoneId, zoneArea,
        };
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "paySuccess", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "paySuccess error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Same eleven-parameter shape and order as payRequest.
     */
    public static synchronized void payFail(int payChannel, String orderId, int amount,
                                            int currencyType, int itemCount, String itemName,
                                            int roleId, String roleName, String zoneName, String zoneId, int zoneArea) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class,
                int.class, int.class, String.class,
                int.class, String.class, String.class,
                String.class, int.class,
        };
        Object[] args = new Object[]{payChannel, orderId, amount,
                currencyType, itemCount, itemName,
                roleId, roleName, zoneName,
                zoneId, zoneArea,
        };
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "payFail", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "payFail error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Same eleven-parameter shape and order as payRequest.
     */
    public static synchronized void payCancel(int payChannel, String orderId, int amount,
                                              int currencyType, int itemCount, String itemName,
                                              int roleId, String roleName, String zoneName, String zoneId, int zoneArea) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class,
                int.class, int.class, String.class,
                int.class, String.class, String.class,
                String.class, int.class,
        };
        Object[] args = new Object[]{payChannel, orderId, amount,
                currencyType, itemCount, itemName,
                roleId, roleName, zoneName,
                zoneId, zoneArea,
        };
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "payCancel", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "payCancel error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Thirteen parameters, matched by position. currencyType is a String here, unlike the int
     * currencyType in the payment methods.
     */
    public static synchronized void alterCurrency(int changeType, String currencyType, String reason,
                                                  int amount, String itemId, int itemCount,
                                                  int balanceBefore, int balanceAfter, int roleLevel,
                                                  int vipLevel, String roleName, int zoneArea, String zoneName) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{int.class, String.class, String.class,
                int.class, String.class, int.class,
                int.class, int.class, int.class,

                int.class, String.class, int.class,
                String.class
        };
        Object[] args = new Object[]{changeType, currencyType, reason,
                amount, itemId, itemCount,
                balanceBefore, balanceAfter, roleLevel,

                vipLevel, roleName, zoneArea,
                zoneName
        };
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "alterCurrency", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "alterCurrency error : " + e.getCause());
        }
    }

    /**
     * Static call on the analytics class with the activity and page name. It is dropped when that
     * class is not resolved.
     */
    public static void onPageStart(Activity activity, String pageName) {
        if (trackGaClass == null) return;
        Class[] types = new Class[]{Activity.class, String.class};
        Object[] args = new Object[]{activity, pageName};
        try {
            ReflectUtils.invokeMethod(trackGaClass, null, "onPageStart", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "onPageStart error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * No-argument static call, resolved from the empty value array.
     */
    public static void onPageEnd() {
        if (trackGaClass == null) return;
        try {
            ReflectUtils.invokeMethodByArgs(trackGaClass, null, "onPageEnd", new Object[0]);
        } catch (Exception e) {
            Log.i("LogUtils", "onPageEnd error : " + e.getCause());
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier callback. Passing null turns notifications off, since init checks for
     * null before each notification.
     */
    public static void setCallback(LoadCallback _callback) {
        callback = _callback;
    }

    /**
     * Instance call on sInstance with step, description and time, in that order.
     */
    public static void stepStart(int step, String desc, int time) {
        if (trackSdkClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class,};
        Object[] args = new Object[]{step, desc, time,};
        try {
            ReflectUtils.invokeMethod(trackSdkClass, sdkInstance, "stepStart", types, args);

        } catch (Exception e) {
            Log.i("LogUtils", "stepStart error : " + e.getCause());
            e.printStackTrace();
        }

    }

    /**
     * Same shape as stepStart, targeting stepEnd.
     */
    public static void stepEnd(int step, String desc, int time) {
        if (trackSdkClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class,};
        Object[] args = new Object[]{step, desc, time,};
        try {
            ReflectUtils.invokeMethod(trackSdkClass, sdkInstance, "stepEnd", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "stepEnd error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void accountAuth() {
        if (trackSdkClass == null) return;
        try {
            // Instance call with no arguments on sInstance.
            ReflectUtils.invokeMethodByArgs(trackSdkClass, sdkInstance, "accountAuth", new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("LogUtils", "accountAuth error : " + e.getCause());
        }
    }

    /**
     * taskStart, taskProcessing and taskFinish are all instance calls on sInstance. taskProcessing
     * adds an int progress after the description.
     */
    public static void taskStart(int id, String desc) {
        if (trackSdkClass == null) return;
        Class[] types = new Class[]{int.class, String.class,};
        Object[] args = new Object[]{id, desc,};
        try {
            ReflectUtils.invokeMethod(trackSdkClass, sdkInstance, "taskStart", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "taskStart error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void taskProcessing(int id, String desc, int progress) {
        if (trackSdkClass == null) return;
        Class[] types = new Class[]{int.class, String.class, int.class,};
        Object[] args = new Object[]{id, desc, progress,};
        try {
            ReflectUtils.invokeMethod(trackSdkClass, sdkInstance, "taskProcessing", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "taskProcessing error : " + e.getCause());
            e.printStackTrace();
        }
    }

    public static void taskFinish(int id, String desc) {
        if (trackSdkClass == null) return;
        Class[] types = new Class[]{int.class, String.class,};
        Object[] args = new Object[]{id, desc,};
        try {
            ReflectUtils.invokeMethod(trackSdkClass, sdkInstance, "taskFinish", types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "taskFinish error : " + e.getCause());
            e.printStackTrace();
        }
    }
    /**
     * Returns the empty string when the SDK class is not resolved or the call fails. Otherwise it
     * returns whatever the static getPhoneNotchInfo produced. Because that result is cast to
     * String, a non-String value throws ClassCastException, which is caught and leaves result
     * empty.
     */
    public static String getPhoneNotchInfo ()
    {
       String result = "";
       if (trackSdkClass == null) return result;
        Object[] args = new Object[]{};
        try {
            result = (String) ReflectUtils.invokeMethodByArgs(trackSdkClass, null, "getPhoneNotchInfo", args);
        } catch (Exception e) {
            Log.i("LogUtils", "getPhoneNotchInfo error : " + e.getCause());
            e.printStackTrace();
        }
        return result;
    }
}
