package com.ixtenix.ads.interfaces;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtenix.ads.O7Ads;

import java.util.List;

/**
 * Stand-in for the ad library's banners: showing puts a plain placeholder into the container,
 * hiding takes it out.
 */
public class O7BannerAd {

    private O7AdCallbacks mCallback;
    private List<String> mManualProviders;
    private View mPlaceholder;

    public void setCallback(O7AdCallbacks callback) {
        mCallback = callback;
    }

    public void setManuallySelectedProviders(List<String> providers) {
        mManualProviders = providers;
    }

    public void show(Activity activity, FrameLayout container) {
        hide();
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x0D, 0x47, 0xA1));
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPlaceholder = placeholder;
        mCallback.onAdShowSuccess(new O7AdInfo(O7AdType.BANNER, O7Ads.selectAdapter(mManualProviders)));
    }

    public void hide() {
        if (mPlaceholder != null && mPlaceholder.getParent() != null) {
            ((ViewGroup) mPlaceholder.getParent()).removeView(mPlaceholder);
        }
        mPlaceholder = null;
    }
}
