package com.bradedex.demand;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixtenix.talkingfriends.event.EventBus;

public class  BradedexRealize  implements BradedexInterface {
	
	/**
	 * Keeps this value until AppId is called.
	 */
	private static String mAppId   = "33";
	private static String mOpenId  = "";
	private static Activity mActivity    = null ;
	public  static String mUrl  = null;

	public static void Init(Activity activity){
		mActivity = activity;
	}
	
	@Override
	public void AppId(String AppId) {
		mAppId = AppId;
	}
	
	@Override
	public void OpenId(String OpenId) {
		Log.e("jrlog","----反射openid ： " + OpenId);
		mOpenId = OpenId;
	}
	
	@Override
	public void PhoneBang(String BangData) {
		
	}
	/**
	 * Init must run first; with no activity this throws before anything is posted.
	 */
	public static void onExit() {
		
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("jrlog","------------退出调用 ");
				EventBus.getInstance().fireEvent(-10);
			}
		});
		
	}
	/**
	 * Any value other than the two names leaves mUrl as it was, so the page shown earlier, or
	 * null, is used again.
	 */
	public static void showWbeView(String  url){
		if("eula".equals(url)){
			mUrl = "file:///android_asset/html/eula.htm";
		}else if("privacy_policy".equals(url)){
			mUrl = "file:///android_asset/html/privacy.htm";
		}
		// mUrl is set before the activity starts, so it can read the page through getUrl.
		Intent in = new Intent(mActivity,TheLawWebview.class);
		mActivity.startActivity(in);
	}
	
	public static String getUrl(){
		return mUrl;
	}
	
}
