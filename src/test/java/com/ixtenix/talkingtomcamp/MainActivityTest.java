package com.ixtenix.talkingtomcamp;

import android.content.Intent;
import android.webkit.WebView;

import com.bradedex.demand.BradedexRealize;
import com.bradedex.demand.TheLawWebview;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends RunningApp {

    @Test
    public void startJoinsTheParts() throws Exception {
        MainActivity activity = startMain().get();

        assertTrue(loaded);
        assertEquals(activity, MainActivity.getInstance());
        assertTrue(activity.isLibO7Inited());
        assertNotNull(activity.findViewById(R.id.layout_banner));
        assertNotNull(activity.getAdsManager());
        assertEquals("Small gem pack", Main.mPurchaseManagerImpl.getName("gems_small"));
    }

    @Test
    public void exitFiresMinusTenAndTheGameFinishes() throws Exception {
        MainActivity activity = startMain().get();
        BradedexRealize.onExit();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void legalPagesOpenInTheLawWebview() throws Exception {
        MainActivity activity = startMain().get();

        assertEquals("file:///android_asset/html/eula.htm", showPage(activity, "eula"));
        assertEquals("file:///android_asset/html/privacy.htm", showPage(activity, "privacy_policy"));
        assertEquals("file:///android_asset/html/privacy.htm", showPage(activity, "faq"));
    }

    private static String showPage(MainActivity activity, String page) {
        BradedexRealize.showWbeView(page);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TheLawWebview.class.getName(), started.getComponent().getClassName());
        TheLawWebview webview = Robolectric.buildActivity(TheLawWebview.class, started).setup().get();
        WebView view = (WebView) ((android.view.ViewGroup) webview.findViewById(android.R.id.content)).getChildAt(0);
        return shadowOf(view).getLastLoadedUrl();
    }
}
