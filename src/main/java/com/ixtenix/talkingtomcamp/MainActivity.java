package com.ixtenix.talkingtomcamp;

import android.content.res.Configuration;
import android.os.Bundle;

import com.bradedex.demand.BradedexRealize;
import com.ixtenix.ads.interfaces.O7EventLogger;
import com.ixtenix.funnetworks.grid.GridManager;
import com.ixtenix.talkingfriends.event.EventBus;
import com.ixtenix.talkingtomcamp.ads.O7AdsManager;
import com.quanorix.Initialization;

/**
 * The activity the phone starts: it shows the game with its banner container, joins the tracking
 * loader, the ads manager, the channel helper and the purchase manager, and forwards its lifecycle
 * to them.
 */
public class MainActivity extends Main {

    private static MainActivity sInstance;

    private O7AdsManager mAdsManager;
    private boolean mLibO7Inited;

    public static MainActivity getInstance() {
        return sInstance;
    }

    public boolean isLibO7Inited() {
        return mLibO7Inited;
    }

    public O7AdsManager getAdsManager() {
        return mAdsManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        sInstance = this;
        mPurchaseManagerImpl = new PurchaseManagerImpl(this);
        BradedexRealize.Init(this);
        Initialization.init(this);
        Initialization.onActivityCreate(this);
        mAdsManager = new O7AdsManager();
        mAdsManager.onCreate(this, new O7EventLogger(), new GridManager());
        mAdsManager.initializeInterstitialManager(this);
        mLibO7Inited = true;
        EventBus.getInstance().addListener(-10, new EventBus.EventListener() {
            @Override
            public void onEvent(int eventId) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Initialization.onActivityResume();
        mAdsManager.onResume(this);
    }

    @Override
    protected void onPause() {
        Initialization.onActivityPause();
        mAdsManager.onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Initialization.onActivityRestart();
    }

    @Override
    protected void onStop() {
        Initialization.onActivityStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Initialization.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Initialization.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Initialization.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (!mAdsManager.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
