package com.track.sdk;

import android.app.Activity;

import com.track.sdk.utils.LogUtils;

/**
 * Stand-in for the tracking SDK's analytics calls: each is logged with its arguments.
 */
public class TrackGA {

    public static void roleLogin(int zoneArea, String zoneName, String roleName, int loginChannelSrc, int roleLevel,
                                 int vipLevel, int engineVersion, int gmVersion, int roleGender, int professionId,
                                 int power, int roleId) {
        LogUtils.call("roleLogin", zoneArea, zoneName, roleName, loginChannelSrc, roleLevel, vipLevel, engineVersion,
                gmVersion, roleGender, professionId, power, roleId);
    }

    public static void roleRegister(int zoneArea, String zoneName, String roleName, int loginChannelSrc, int roleLevel,
                                    int vipLevel, int engineVersion, int gmVersion, int roleGender, int professionId,
                                    int power, int roleId) {
        LogUtils.call("roleRegister", zoneArea, zoneName, roleName, loginChannelSrc, roleLevel, vipLevel, engineVersion,
                gmVersion, roleGender, professionId, power, roleId);
    }

    public static void appLogin(int loginChannelSrc, String roleId, int engineVersion, int gmVersion, int power) {
        LogUtils.call("appLogin", loginChannelSrc, roleId, engineVersion, gmVersion, power);
    }

    public static void appRegister(int loginChannelSrc, String roleId, int engineVersion, int gmVersion, int power) {
        LogUtils.call("appRegister", loginChannelSrc, roleId, engineVersion, gmVersion, power);
    }

    public static void onEvent(int eventId) {
        LogUtils.call("onEvent", eventId);
    }

    public static void onEvent(int eventId, String eventValue) {
        LogUtils.call("onEvent", eventId, eventValue);
    }

    public static void onEvent(int eventId, String eventKey, String eventValue) {
        LogUtils.call("onEvent", eventId, eventKey, eventValue);
    }

    public static void postEvent(int eventId) {
        LogUtils.call("postEvent", eventId);
    }

    public static void postEvent(int eventId, String eventValue) {
        LogUtils.call("postEvent", eventId, eventValue);
    }

    public static void postEvent(int eventId, String eventKey, String eventValue) {
        LogUtils.call("postEvent", eventId, eventKey, eventValue);
    }

    public static void payRequest(int payChannel, String orderId, int amount, int currencyType, int itemCount,
                                  String itemName, int roleId, String roleName, String zoneName, String zoneId,
                                  int zoneArea) {
        LogUtils.call("payRequest", payChannel, orderId, amount, currencyType, itemCount, itemName, roleId, roleName,
                zoneName, zoneId, zoneArea);
    }

    public static void paySuccess(int payChannel, String orderId, int amount, int currencyType, int itemCount,
                                  String itemName, int roleId, String roleName, String zoneName, String zoneId,
                                  int zoneArea) {
        LogUtils.call("paySuccess", payChannel, orderId, amount, currencyType, itemCount, itemName, roleId, roleName,
                zoneName, zoneId, zoneArea);
    }

    public static void payFail(int payChannel, String orderId, int amount, int currencyType, int itemCount,
                               String itemName, int roleId, String roleName, String zoneName, String zoneId,
                               int zoneArea) {
        LogUtils.call("payFail", payChannel, orderId, amount, currencyType, itemCount, itemName, roleId, roleName,
                zoneName, zoneId, zoneArea);
    }

    public static void payCancel(int payChannel, String orderId, int amount, int currencyType, int itemCount,
                                 String itemName, int roleId, String roleName, String zoneName, String zoneId,
                                 int zoneArea) {
        LogUtils.call("payCancel", payChannel, orderId, amount, currencyType, itemCount, itemName, roleId, roleName,
                zoneName, zoneId, zoneArea);
    }

    public static void alterCurrency(int changeType, String currencyType, String reason, int amount, String itemId,
                                     int itemCount, int balanceBefore, int balanceAfter, int roleLevel, int vipLevel,
                                     String roleName, int zoneArea, String zoneName) {
        LogUtils.call("alterCurrency", changeType, currencyType, reason, amount, itemId, itemCount, balanceBefore,
                balanceAfter, roleLevel, vipLevel, roleName, zoneArea, zoneName);
    }

    public static void onPageStart(Activity activity, String pageName) {
        LogUtils.call("onPageStart", activity.getClass().getName(), pageName);
    }

    public static void onPageEnd() {
        LogUtils.call("onPageEnd");
    }
}
