package com.quanorix;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * The host activity the SDK starts for its web pages (its name is registered by Initialization).
 * It loads the SDK's browser class from the SDK jar and forwards its lifecycle to it.
 */
public class WebBrowsingActivity extends Activity {

    private Class mProxyClass;
    private Object mProxy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Method loadClass = Class.forName(Constants.dexClassLoaderClassName)
                    .getMethod(Constants.loadClassMethodName, String.class);
            mProxyClass = (Class) loadClass.invoke(TrackSdkBridge.loadSdkJar(this), Constants.webBrowsingActivityClassName);
            mProxy = mProxyClass.newInstance();
            ReflectUtils.invokeMethod(mProxyClass, mProxy, Constants.setProxyMethodName,
                    new Class[]{Activity.class}, new Object[]{this});
        } catch (Exception e) {
            Log.i("LogUtils", "WebBrowsingActivity error : " + e.getCause());
        }
        forward(Constants.onCreateMethodName, new Class[]{Bundle.class}, new Object[]{savedInstanceState});
    }

    @Override
    protected void onResume() {
        super.onResume();
        forward(Constants.onResumeMethodName, new Class[0], new Object[0]);
    }

    @Override
    protected void onPause() {
        forward(Constants.onPauseMethodName, new Class[0], new Object[0]);
        super.onPause();
    }

    @Override
    protected void onStop() {
        forward(Constants.onStopMethodName, new Class[0], new Object[0]);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        forward(Constants.onDestroyMethodName, new Class[0], new Object[0]);
        super.onDestroy();
    }

    private void forward(String methodName, Class[] types, Object[] args) {
        if (mProxy == null) return;
        try {
            ReflectUtils.invokeMethod(mProxyClass, mProxy, methodName, types, args);
        } catch (Exception e) {
            Log.i("LogUtils", "WebBrowsingActivity " + methodName + " error : " + e.getCause());
        }
    }
}
