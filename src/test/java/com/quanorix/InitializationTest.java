/*
 * Tests Initialization, which fetches an SDK jar from the server at Constants.hotUpdateUrl, keeps
 * it under .bradedex in the app's files, loads it and forwards activity, login, tracking and pay
 * calls to it. RunningApp supplies startMain, awaitLoad, the loaded result and assertSdkGot, which
 * checks the calls the loaded SDK received. Listener callbacks are collected in heard. Most tests
 * only start MainActivity and then compare the SDK's calls, in order, with the arguments given.
 */
package com.quanorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;


import com.ixtenix.talkingtomcamp.MainActivity;
import com.ixtenix.talkingtomcamp.RunningApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import host.HotUpdateServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InitializationTest extends RunningApp {

    /**
     * Holds callbacks from this class's listeners in arrival order; JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void loadFetchesTheJarReplaysDeferredCallsAndTellsALaterListener() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Both calls come right after setup, before awaitLoad, while the SDK is not loaded yet;
        // the expected list shows they still arrive after init and onActivityCreate.
        Initialization.setDebuggable(true);
        Initialization.showLogin(controller.get());
        awaitLoad();

        assertTrue(loaded);
        Context context = RuntimeEnvironment.getApplication();
        // The stored jar name comes back under jarNameKey, and the jar itself is kept under
        // .bradedex.
        assertEquals(Constants.sdkJarName, PrefsUtils.getString(context, Constants.jarNameKey));
        assertTrue(new File(context.getFilesDir(), ".bradedex/" + Constants.sdkJarName).exists());
        assertSdkGot("init [com.ixtenix.talkingtomcamp]", "onActivityCreate [com.ixtenix.talkingtomcamp.MainActivity]",
                "setDebuggable [true]", "onActivityResume []", "showLogin [com.ixtenix.talkingtomcamp.MainActivity]");

        // A listener set after the load has finished is told at once, so heard holds "loaded"
        // without a second load.
        Initialization.setLoaderListener(listener());
        assertEquals("[loaded]", heard.toString());
    }

    @Test
    public void noMetaDataLoadsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Without application meta-data nothing is fetched: the SDK root folder is never made, a
        // listener hears neither success nor failure, and notch info stays empty.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        Initialization.setLoaderListener(listener());

        assertFalse(new File(context.getFilesDir(), Constants.sdkRootDir).exists());
        assertTrue(heard.isEmpty());
        assertEquals("", Initialization.getPhoneNotchInfo());
    }

    @Test
    public void serverDownWithoutAJarFailsTheLoad() throws Exception {
        // The server starts on a free port and is stopped at once, so its url points at a port
        // nothing listens on.
        HotUpdateServer down = new HotUpdateServer(new File("target", Constants.sdkJarName));
        down.stop();
        Constants.hotUpdateUrl = down.url();
        startMain();

        assertFalse(loaded);
        assertTrue(logs("TrackSDK").isEmpty());
    }

    @Test
    public void aCorruptStoredJarIsDroppedAndTheNextStartLoadsAFreshOne() throws Exception {
        File jar = new File(RuntimeEnvironment.getApplication().getFilesDir(), ".bradedex/" + Constants.sdkJarName);
        jar.getParentFile().mkdirs();
        // Three bytes are not a valid jar, so the load fails and the stored file is deleted.
        Files.write(jar.toPath(), new byte[]{1, 2, 3});
        startMain();
        assertFalse(loaded);
        assertFalse(jar.exists());

        // Cleared so the next assert reads the second start's outcome rather than the first
        // start's false.
        loaded = null;
        // With the bad file gone, this start fetches the jar again and loads it.
        startMain();
        assertTrue(loaded);
    }

    @Test
    public void loginLogoutAndErrorReachTheLoginListener() throws Exception {
        MainActivity activity = startMain().get();
        Initialization.setLoginListener(new LoginListener() {
            @Override
            public void onLoginSuccess(String mode, String accountName, int accountType, String openId, String accessToken) {
                heard.add("login " + mode + " " + accountName + " " + accountType + " " + !openId.isEmpty() + " " + !accessToken.isEmpty());
            }

            @Override
            public void onLogoutSuccess() {
                heard.add("logout");
            }

            @Override
            public void onError(int code, String message) {
                heard.add("error " + code + " " + message);
            }
        });
        Initialization.showLogin(activity);
        // A call with a null activity does not reach the SDK; the last assert counts a single
        // showLogin.
        Initialization.showLogin(null);
        Initialization.logout();
        Bundle error = new Bundle();
        error.putInt("error_code", 7);
        error.putString("error_message", "network");
        // Message 300 with a Bundle holding error_code and error_message reaches onError as code 7
        // and message "network"; idling the main looper runs it before the asserts.
        Initialization.mainHandler.obtainMessage(300, error).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();

        // The guest login gives "guest" as both mode and account name, type 0, and a non-empty
        // openId and accessToken.
        assertEquals("[login guest guest 0 true true, logout, error 7 network]", heard.toString());
        assertEquals(1, logs("TrackSDK").stream().filter(line -> line.startsWith("showLogin")).count());
    }

    @Test
    public void activityLifecycleReachesTheSdk() throws Exception {
        ActivityController<MainActivity> controller = startMain();
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Landscape reaches the SDK as 2, the value of Configuration.ORIENTATION_LANDSCAPE.
        controller.get().onConfigurationChanged(landscape);
        // The request code, the permission names and the grant results are all passed on
        // unchanged.
        controller.get().onRequestPermissionsResult(5, new String[]{"android.permission.CAMERA"}, new int[]{0});
        controller.pause().stop().restart().start().resume().pause().stop().destroy();

        assertSdkGot("onConfigurationChanged [2]", "onRequestPermissionsResult [5, [android.permission.CAMERA], [0]]",
                "onActivityPause []", "onActivityStop []", "onActivityRestart []", "onActivityResume []",
                "onActivityDestroy []");
    }

    @Test
    public void stepsTasksAndAccountAuthReachTheSdk() throws Exception {
        startMain();
        Initialization.stepStart(1, "tutorial", 0);
        Initialization.stepEnd(1, "tutorial", 2);
        Initialization.taskStart(4, "camp");
        Initialization.taskProcessing(4, "camp", 50);
        Initialization.taskFinish(4, "camp");
        Initialization.accountAuthToGameTime();

        assertSdkGot("stepStart [1, tutorial, 0]", "stepEnd [1, tutorial, 2]", "taskStart [4, camp]",
                "taskProcessing [4, camp, 50]", "taskFinish [4, camp]", "accountAuth []");
    }

    @Test
    public void roleAndAppLoginAndRegisterReachTheSdk() throws Exception {
        startMain();
        // All twelve arguments reach roleLogin and roleRegister in the order given.
        Initialization.roleLogin(1, "r9", "Tom", 2, 3, 4, 5, 6, 7, 8, 9, 10);
        Initialization.roleRegister(1, "r9", "Tom", 2, 3, 4, 5, 6, 7, 8, 9, 10);
        Initialization.appLogin(1, "r9", 2, 3, 4);
        Initialization.appRegister(1, "r9", 2, 3, 4);

        assertSdkGot("roleLogin [1, r9, Tom, 2, 3, 4, 5, 6, 7, 8, 9, 10]",
                "roleRegister [1, r9, Tom, 2, 3, 4, 5, 6, 7, 8, 9, 10]",
                "appLogin [1, r9, 2, 3, 4]", "appRegister [1, r9, 2, 3, 4]");
    }

    @Test
    public void eventsReachTheSdk() throws Exception {
        startMain();
        Initialization.onEvent(1);
        Initialization.onEvent(2, "a");
        Initialization.onEvent(3, "a", "b");
        Initialization.postEvent(4);
        Initialization.postEvent(5, "c");
        Initialization.postEvent(6, "c", "d");

        assertSdkGot("onEvent [1]", "onEvent [2, a]", "onEvent [3, a, b]",
                "postEvent [4]", "postEvent [5, c]", "postEvent [6, c, d]");
    }

    @Test
    public void payEventsAndCurrencyReachTheSdk() throws Exception {
        startMain();
        // The four pay calls share one argument list apart from the order id, so their expected
        // lines can be told apart.
        Initialization.payRequest(1, "o1", 2, 3, 4, "gems", 5, "Tom", "z", "9", 6);
        Initialization.paySuccess(1, "o1", 2, 3, 4, "gems", 5, "Tom", "z", "9", 6);
        Initialization.payFail(1, "o2", 2, 3, 4, "gems", 5, "Tom", "z", "9", 6);
        Initialization.payCancel(1, "o3", 2, 3, 4, "gems", 5, "Tom", "z", "9", 6);
        Initialization.alterCurrency(1, "gem", "shop", 10, "i1", 2, 30, 40, 5, 6, "Tom", 7, "z");

        assertSdkGot("payRequest [1, o1, 2, 3, 4, gems, 5, Tom, z, 9, 6]",
                "paySuccess [1, o1, 2, 3, 4, gems, 5, Tom, z, 9, 6]",
                "payFail [1, o2, 2, 3, 4, gems, 5, Tom, z, 9, 6]", "payCancel [1, o3, 2, 3, 4, gems, 5, Tom, z, 9, 6]",
                "alterCurrency [1, gem, shop, 10, i1, 2, 30, 40, 5, 6, Tom, 7, z]");
    }

    @Test
    public void pageStartAndEndReachTheSdk() throws Exception {
        // The activity reaches onPageStart as its class name, followed by the page name.
        Initialization.onPageStart(startMain().get(), "camp");
        Initialization.onPageEnd();

        assertSdkGot("onPageStart [com.ixtenix.talkingtomcamp.MainActivity, camp]", "onPageEnd []");
    }

    @Test
    public void setDebuggableReachesTheSdkLogUtils() throws Exception {
        startMain();
        Initialization.setDebuggable(true);

        assertSdkGot("setDebuggable [true]");
    }

    @Test
    public void phoneNotchInfoIsTheSdkAnswerOnceLoaded() throws Exception {
        // Before MainActivity starts the answer is an empty string; once the SDK is loaded it is
        // the SDK's JSON.
        assertEquals("", Initialization.getPhoneNotchInfo());
        startMain();

        assertEquals("{\"hasNotch\":false,\"notchHeight\":0}", Initialization.getPhoneNotchInfo());
    }

    @Test
    public void webBrowsingActivityShowsTheSdkPage() throws Exception {
        startMain();
        Context context = RuntimeEnvironment.getApplication();
        // The browsing activity's class name is read from shared preferences under key "0", which
        // has been written by the time startMain returns.
        Intent intent = new Intent().setClassName(context,
                context.getSharedPreferences(Constants.sharePrefsName, Context.MODE_PRIVATE).getString("0", null));
        intent.putExtra("url", "https://pages.example/terms");
        Activity browser = Robolectric.buildActivity(WebBrowsingActivity.class, intent).setup().get();

        // The WebView is the first child of the content view, and it has loaded the url extra.
        WebView webView = (WebView) ((ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://pages.example/terms", shadowOf(webView).getLastLoadedUrl());
        // The browser's resume reaches the SDK as well.
        assertSdkGot("browser onResume []");
    }

    /**
     * Records load success and load failure in heard as "loaded" and "failed".
     */
    private LoaderListener listener() {
        return new LoaderListener() {
            @Override
            public void onLoadSuccess() {
                heard.add("loaded");
            }

            @Override
            public void onLoadFail() {
                heard.add("failed");
            }
        };
    }
}
