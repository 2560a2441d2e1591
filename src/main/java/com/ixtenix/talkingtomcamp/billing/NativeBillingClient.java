/*
 * Bridges the store billing layer to the native game code by turning billing callbacks (product
 * info, purchase success or error, connection status, consume, restore) into JSON strings or plain
 * text and handing them to NativeLib with a numeric event code. Most senders first check that
 * MainActivity exists and reports isLibO7Inited, and drop the event otherwise. Successful
 * purchases are also written to the "CompensationOrders" preferences, so ReadOrder can resend the
 * latest one and DeleteOrder can clear it. initWithGridIAP fills the shared static id lists and
 * map once.
 */
package com.ixtenix.talkingtomcamp.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lcao.validation.LcaoCheckout;
import com.ixtenix.talkingtomcamp.Main;
import com.ixtenix.talkingtomcamp.MainActivity;
import com.ixtenix.talkingtomcamp.NativeLib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBillingClient {
    /**
     * Set by initWithGridIAP before it parses anything, so later calls are ignored even if the
     * first one failed partway.
     */
    public static boolean isInit = false;
    /**
     * Can be replaced by initNativeIAP with the caller's list object; initWithGridIAP then appends
     * into that same list.
     */
    public static List<String> nativeIAP = new ArrayList<>();
    public static List<String> gridIAP = new ArrayList<>();
    /**
     * Filled only with identity pairs (id to itself) by initWithGridIAP.
     */
    public static Map<String, String> skuMap = new HashMap<>();

    public static void productInfoAvailable(BillingInfoAvailableData data) {
        try {
            JSONObject node = new JSONObject();
            node.put("productID", data.getProductID());
            node.put("title", data.getTitle());
            node.put("description", data.getDescription());
            node.put("price", data.getPrice());
            node.put("currencyCode", data.getCurrencyCode());
            // priceMicros is added only when non-empty; a JSONException is swallowed, so nothing
            // is sent.
            if (data.priceMicros != null && !data.priceMicros.equals("")) {
                node.put("priceMicros", data.priceMicros);
            }
            Log.d("Billing", "productInfoAvailable JAVA" + node.toString());
            if (MainActivity.getInstance() != null && MainActivity.getInstance().isLibO7Inited()) {
                NativeLib.native_NativeLib_IAP_SendEventToApp(37, node.toString());
            }
        } catch (JSONException e) {
        }
    }

    public static void purchaseSuccessful(BillingReceiptAvailableData data) {
        try {
            Log.d("Billing", "purchaseSuccessful JAVA" + data.getProductId());
            JSONObject node = new JSONObject();
            node.put("transactionID", data.getTransactionID());
            node.put("productId", data.getProductId());
            node.put("date", data.getDate());
            node.put("purchaseToken", data.getPurchaseToken());
            // Marks a fresh delivery; ReadOrder resends the stored copy with isRetry set to 1.
            node.put("isRetry", 0);
            if (data.purchaseStatus != null && !data.purchaseStatus.equals("")) {
                node.put("purchaseStatus", data.getPurchaseStatus());
            }
            if (data.signature != null && !data.signature.equals("")) {
                node.put("signature", data.getSignature());
            }
            if (data.jSON != null && !data.jSON.equals("")) {
                node.put("jSON", data.getjSON());
            }
            if (MainActivity.getInstance() != null && MainActivity.getInstance().isLibO7Inited()) {
                if (MainActivity.getInstance().getPackageName().contains("m4399")) {
                    // For package names containing "m4399", the purchase is passed on only when
                    // LcaoCheckout.a() returns true; otherwise it is reported through
                    // purchaseError as canceled, which sends event 39.
                    if (LcaoCheckout.a()) {
                        // Saving before sending leaves a copy that IsCompensation and ReadOrder
                        // can find until DeleteOrder runs.
                        SaveOrder(node.toString());
                        NativeLib.native_NativeLib_IAP_SendEventToApp(38, node.toString());
                    } else {
                        purchaseError(data.getProductId(), BillingError.BILLING_ERROR_PURCHASE_CANCELED);
                    }
                } else {
                    SaveOrder(node.toString());
                    NativeLib.native_NativeLib_IAP_SendEventToApp(38, node.toString());
                }
            }
            Log.d("Billing", "purchaseSuccessful JAVA" + node.toString());
        } catch (JSONException e) {
            Log.d("Billing", "JSONException JAVA" + e);
        }
    }

    public static void purchaseError(String productId, BillingError errorCode) {
        try {
            JSONObject node = new JSONObject();
            node.put("productId", productId);
            node.put("errorCode", errorCode.code);
            if (MainActivity.getInstance() != null && MainActivity.getInstance().isLibO7Inited()) {
                NativeLib.native_NativeLib_IAP_SendEventToApp(39, node.toString());
            }
        } catch (JSONException e) {
            Log.d("Billing", "JSONException JAVA" + e);
        }
    }

    public static void sendStatus(boolean status) {
        Log.d("Billing", "sendStatus JAVA" + status);
        if (MainActivity.getInstance() != null && MainActivity.getInstance().isLibO7Inited()) {
            if (status) {
                NativeLib.native_NativeLib_IAP_SendEventToApp(36, "connected");
            } else {
                NativeLib.native_NativeLib_IAP_SendEventToApp(40, "disconnected");
            }
        }
    }

    public static void initWithGridIAP(JSONArray array) {
        Log.d("Billing", "initWithGridIAP size: " + array.length() + " " + array.toString());
        // One-shot guard: the flag is set first, so a JSONException halfway through leaves only
        // the entries already added.
        if (!isInit) {
            isInit = true;
            try {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String o7iapid = obj.getString("id");
                    // Keeps only ids that mPurchaseManagerImpl can name; e.g.
                    // [{"id":"a"},{"id":"b"}] with getName("b") null gives gridIAP [a], skuMap
                    // {a=a}, and appends a to nativeIAP.
                    if (Main.mPurchaseManagerImpl.getName(o7iapid) != null) {
                        gridIAP.add(o7iapid);
                        skuMap.put(o7iapid, o7iapid);
                        nativeIAP.add(o7iapid);
                        Log.d("Billing", "initWithGridIAP mapping nativeIAPs: " + o7iapid + " gridIAP: " + gridIAP.get(gridIAP.size() - 1));
                    }
                }
            } catch (JSONException e) {
                Log.d("Billing", "NativeLib_IAP_UpdatePrices " + e.getMessage());
            }
        }
    }

    public static void initNativeIAP(List<String> nativeiap) {
        nativeIAP = nativeiap;
    }

    /**
     * Returns the key of the last matching entry in HashMap iteration order, or "" when none
     * matches; with identity pairs this is the input id if it was registered.
     */
    public static String getNativeIAPId(String o7iapid) {
        String nativeIapID = "";
        for (Map.Entry<String, String> entry : skuMap.entrySet()) {
            if (entry.getValue().equals(o7iapid)) {
                nativeIapID = entry.getKey();
            }
        }
        return nativeIapID;
    }

    public static void onConsumePurchase(String productId) {
        NativeLib.native_NativeLib_IAP_SendEventToApp(50, productId);
    }

    public static void onRestoreComplete() {
        NativeLib.native_NativeLib_IAP_SendEventToApp(51, "");
    }

    public static void DeleteOrder() {
        // Requires MainActivity.getInstance() to be non-null. clear() wipes the whole preferences
        // file, not just the "Orders" key.
        SharedPreferences prefs = MainActivity.getInstance().getSharedPreferences("CompensationOrders", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public static int IsCompensation() {
        SharedPreferences prefs = MainActivity.getInstance().getSharedPreferences("CompensationOrders", Context.MODE_PRIVATE);
        String orders = prefs.getString("Orders", "");
        // Returns 100 when a stored order exists and -100 when the key is missing or empty.
        return !"".equals(orders) ? 100 : -100;
    }

    // Resends the stored order to the app, marked as a retry.
    public static void ReadOrder() {
        try {
            SharedPreferences prefs = MainActivity.getInstance().getSharedPreferences("CompensationOrders", Context.MODE_PRIVATE);
            String orders = prefs.getString("Orders", "");
            // Does nothing when no order is stored; a stored string that is not valid JSON only
            // prints a stack trace.
            if (!"".equals(orders)) {
                JSONObject json = new JSONObject(orders);
                json.put("isRetry", 1);
                NativeLib.native_NativeLib_IAP_SendEventToApp(38, json.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void SaveOrder(String order) {
        SharedPreferences prefs = MainActivity.getInstance().getSharedPreferences("CompensationOrders", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Overwrites any earlier value, so only the most recent successful purchase is kept.
        editor.putString("Orders", order);
        editor.commit();
    }
}
