package host;

import android.os.Looper;
import android.util.Log;

import com.ixtenix.talkingtomcamp.MainActivity;
import com.ixtenix.talkingtomcamp.R;
import com.quanorix.Constants;
import com.quanorix.Initialization;
import com.quanorix.LoaderListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches MainActivity under Robolectric (the phone), with the hot-update stand-in
 * serving the SDK stand-in's jar, runs the main looper until the SDK has loaded, then closes the
 * activity. The app's log goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMainActivity {

    private volatile Boolean mLoaded;

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        HotUpdateServer server = new HotUpdateServer(new File("target", Constants.sdkJarName));
        Constants.hotUpdateUrl = server.url();
        Initialization.setLoaderListener(new LoaderListener() {
            @Override
            public void onLoadSuccess() {
                Log.i("Start", "tracking SDK loaded");
                mLoaded = true;
            }

            @Override
            public void onLoadFail() {
                Log.i("Start", "tracking SDK failed to load");
                mLoaded = false;
            }
        });
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Log.i("Start", "banner container: " + controller.get().findViewById(R.id.layout_banner));
        for (int i = 0; i < 1000 && mLoaded == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.pause().stop().destroy();
        server.stop();
    }
}
