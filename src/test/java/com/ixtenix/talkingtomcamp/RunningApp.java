package com.ixtenix.talkingtomcamp;

import android.os.Handler;
import android.os.Looper;

import com.quanorix.Constants;
import com.quanorix.Initialization;
import com.quanorix.LoaderListener;
import com.quanorix.TrackSdkBridge;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import host.HotUpdateServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as the phone starts it: MainActivity under Robolectric, with the hot-update stand-in
 * serving the SDK stand-in's jar. Each test starts from a loader that has not loaded yet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {

    protected static HotUpdateServer server;
    protected volatile Boolean loaded;

    @Before
    public void startFresh() throws Exception {
        for (Class<?> type : new Class<?>[]{Initialization.class, TrackSdkBridge.class, MainActivity.class}) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() != Handler.class) {
                    field.setAccessible(true);
                    field.set(null, field.getType() == boolean.class ? false : null);
                }
            }
        }
        if (server == null) server = new HotUpdateServer(new File("target", Constants.sdkJarName));
        Constants.hotUpdateUrl = server.url();
        Initialization.setLoaderListener(new LoaderListener() {
            @Override
            public void onLoadSuccess() {
                loaded = true;
            }

            @Override
            public void onLoadFail() {
                loaded = false;
            }
        });
    }

    /** Starts MainActivity and runs the main looper until the tracking SDK's load has ended. */
    protected ActivityController<MainActivity> startMain() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        awaitLoad();
        return controller;
    }

    protected void awaitLoad() throws InterruptedException {
        for (int i = 0; i < 1000 && loaded == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static List<String> logs(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** The tracking SDK stand-in logged each of these calls. */
    protected static void assertSdkGot(String... calls) {
        List<String> received = logs("TrackSDK");
        for (String call : calls) assertTrue(call + " not in " + received, received.contains(call));
    }
}
