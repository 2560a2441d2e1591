package com.quanorix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Asks the hot-update server for the SDK jar's file name, downloads the jar when it is not in the
 * SDK folder yet, and then loads the SDK on the main thread. When the server cannot be reached the
 * jar already stored is loaded.
 */
public class ConfigLoader {

    private static ConfigLoader sInstance;
    private Context mContext;

    public static synchronized ConfigLoader getInstance(Context context) {
        if (sInstance == null) sInstance = new ConfigLoader();
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public void load() {
        final Context context = mContext;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String query = Constants.querySeparator
                            + param(Constants.appIdKey, EnvironmentCheck.getMetaData(context, Constants.appIdMetaDataKey))
                            + Constants.ampersand
                            + param(Constants.appKeyKey, EnvironmentCheck.getMetaData(context, Constants.appKeyMetaDataKey))
                            + Constants.ampersand
                            + param(Constants.channelKey, EnvironmentCheck.getMetaData(context, Constants.channelMetaDataKey));
                    JSONObject answer = new JSONObject(new String(request(Constants.hotUpdateUrl + query), "UTF-8"));
                    String filename = answer.getString(Constants.filenameKey);
                    File jar = new File(SdkSetup.getSdkDir(context), filename);
                    if (!jar.exists()) {
                        byte[] bytes = request(Constants.hotUpdateUrl + Constants.querySeparator
                                + param(Constants.filenameKey, filename));
                        File part = new File(jar.getPath() + ".part");
                        FileOutputStream out = new FileOutputStream(part);
                        try {
                            out.write(bytes);
                        } finally {
                            out.close();
                        }
                        part.renameTo(jar);
                        Log.i("LogUtils", "hot update downloaded : " + filename);
                    }
                    String current = PrefsUtils.getString(context, Constants.jarNameKey);
                    if (!filename.equals(current)) {
                        PrefsUtils.putString(context, Constants.preJarNameKey, current);
                        PrefsUtils.putString(context, Constants.jarNameKey, filename);
                    }
                } catch (Exception e) {
                    Log.i("LogUtils", "hot update error : " + e);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TrackSdkBridge.init(context);
                    }
                });
            }
        }).start();
    }

    private static String param(String key, String value) throws Exception {
        return key + Constants.equalsSign + URLEncoder.encode(value, "UTF-8");
    }

    private static byte[] request(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(Constants.httpMethod);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buffer.write(chunk, 0, n);
            }
            return buffer.toByteArray();
        } finally {
            connection.disconnect();
        }
    }
}
