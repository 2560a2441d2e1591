/*
 * Calls NativeBillingClient's static callbacks directly and checks what reaches the game by
 * reading the lines NativeLib logs, one "IAP_SendEventToApp <event id> <data>" line per event.
 * Most tests call startMain first, because product info sent before it leaves the game log empty.
 * NativeBillingClient keeps its init flag and its grid lists in static fields, so clearGrid resets
 * them before each test.
 */
package com.ixtenix.talkingtomcamp.billing;

import com.ixtenix.talkingtomcamp.MainActivity;
import com.ixtenix.talkingtomcamp.RunningApp;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NativeBillingClientTest extends RunningApp {

    /** MainActivity as an m4399 package builds it. */
    public static class M4399Activity extends MainActivity {
        /**
         * Only the package name differs from MainActivity, so the refused purchase in
         * m4399PurchaseRefusedByValidationIsCanceled follows from this value alone.
         */
        @Override
        public String getPackageName() {
            return "com.m4399.camp";
        }
    }

    /**
     * The exact text the game should receive for receipt(), compared as one string, so key order
     * matters; isRetry is 0 for a new purchase and 1 when ReadOrder resends it.
     */
    private static final String RECEIPT = "{\"transactionID\":\"t1\",\"productId\":\"gems_small\",\"date\":\"1700\","
            + "\"purchaseToken\":\"tok\",\"isRetry\":0,\"signature\":\"sig\"}";

    /**
     * Static fields outlive a test, so without this reset gridIapsKeepOnlyKnownIdsOnce could see
     * ids left by an earlier test.
     */
    @Before
    public void clearGrid() {
        NativeBillingClient.isInit = false;
        NativeBillingClient.gridIAP.clear();
        NativeBillingClient.skuMap.clear();
    }

    private static List<String> game() {
        return logs("NativeLib");
    }

    private static BillingReceiptAvailableData receipt() {
        // The empty fifth field and the null seventh appear nowhere in RECEIPT, while the sixth
        // becomes its signature.
        return new BillingReceiptAvailableData("t1", "gems_small", "1700", "tok", "", "sig", null);
    }

    @Test
    public void productInfoReachesTheGameOnlyOnceItIsReady() throws Exception {
        NativeBillingClient.productInfoAvailable(new BillingInfoAvailableData("gems_small", "Gems", "A few", "$1", "USD", "990000"));
        // Product info sent before startMain leaves no line at all.
        assertTrue(game().isEmpty());

        startMain();
        NativeBillingClient.productInfoAvailable(new BillingInfoAvailableData("gems_small", "Gems", "A few", "$1", "USD", "990000"));
        // An empty priceMicros is left out of the event: the expected coins_pack JSON stops at
        // currencyCode.
        NativeBillingClient.productInfoAvailable(new BillingInfoAvailableData("coins_pack", "Coins", "Many", "$2", "USD", ""));

        // Only the last two lines are compared, since lines from startup may come first; both
        // products arrive as event 37, in call order.
        assertEquals(Arrays.asList(
                "IAP_SendEventToApp 37 {\"productID\":\"gems_small\",\"title\":\"Gems\",\"description\":\"A few\","
                        + "\"price\":\"$1\",\"currencyCode\":\"USD\",\"priceMicros\":\"990000\"}",
                "IAP_SendEventToApp 37 {\"productID\":\"coins_pack\",\"title\":\"Coins\",\"description\":\"Many\","
                        + "\"price\":\"$2\",\"currencyCode\":\"USD\"}"), game().subList(game().size() - 2, game().size()));
    }

    @Test
    public void purchaseIsSavedAndSentAsEvent38() throws Exception {
        startMain();
        NativeBillingClient.purchaseSuccessful(receipt());

        assertTrue(game().contains("IAP_SendEventToApp 38 " + RECEIPT));
        // 100 means an order is saved for compensation; the other tests show -100 when none is.
        assertEquals(100, NativeBillingClient.IsCompensation());
    }

    @Test
    public void m4399PurchaseRefusedByValidationIsCanceled() throws Exception {
        Robolectric.buildActivity(M4399Activity.class).setup();
        NativeBillingClient.purchaseSuccessful(receipt());

        // The validation refusal reaches the game as event 39 with errorCode 1, the same code
        // purchaseError gives for BILLING_ERROR_PURCHASE_CANCELED.
        assertTrue(game().contains("IAP_SendEventToApp 39 {\"productId\":\"gems_small\",\"errorCode\":1}"));
        assertTrue(game().stream().noneMatch(line -> line.startsWith("IAP_SendEventToApp 38")));
        assertEquals(-100, NativeBillingClient.IsCompensation());
    }

    @Test
    public void errorStatusConsumeAndRestoreReachTheGame() throws Exception {
        startMain();
        NativeBillingClient.purchaseError("gems_large", BillingError.BILLING_ERROR_PURCHASE_CANCELED);
        NativeBillingClient.sendStatus(true);
        NativeBillingClient.sendStatus(false);
        NativeBillingClient.onConsumePurchase("gems_large");
        NativeBillingClient.onRestoreComplete();

        // Each call has its own event id: error 39, connected 36, disconnected 40, consume 50 with
        // the product id, restore 51 with empty data.
        assertEquals(Arrays.asList("IAP_SendEventToApp 39 {\"productId\":\"gems_large\",\"errorCode\":1}",
                "IAP_SendEventToApp 36 connected", "IAP_SendEventToApp 40 disconnected",
                "IAP_SendEventToApp 50 gems_large", "IAP_SendEventToApp 51 "), game().subList(game().size() - 5, game().size()));
    }

    @Test
    public void gridIapsKeepOnlyKnownIdsOnce() throws Exception {
        startMain();
        // Unknown ids are dropped and the order of the rest is kept.
        NativeBillingClient.initWithGridIAP(new JSONArray("[{\"id\":\"gems_small\"},{\"id\":\"unknown\"},{\"id\":\"coins_pack\"}]"));
        // This second call adds nothing, so getNativeIAPId later gives an empty string for
        // gems_large.
        NativeBillingClient.initWithGridIAP(new JSONArray("[{\"id\":\"gems_large\"}]"));

        assertEquals(Arrays.asList("gems_small", "coins_pack"), NativeBillingClient.gridIAP);
        assertEquals("coins_pack", NativeBillingClient.getNativeIAPId("coins_pack"));
        assertEquals("", NativeBillingClient.getNativeIAPId("gems_large"));
        // The native list is taken as given, without the filtering the grid ids go through.
        NativeBillingClient.initNativeIAP(Arrays.asList("a", "b"));
        assertEquals(Arrays.asList("a", "b"), NativeBillingClient.nativeIAP);
    }

    @Test
    public void compensationResendsTheSavedOrderUntilDeleted() throws Exception {
        startMain();
        // With no saved order, ReadOrder sends nothing.
        NativeBillingClient.ReadOrder();
        assertEquals(-100, NativeBillingClient.IsCompensation());
        assertTrue(game().stream().noneMatch(line -> line.startsWith("IAP_SendEventToApp 38")));

        NativeBillingClient.purchaseSuccessful(receipt());
        NativeBillingClient.ReadOrder();
        // Once purchaseSuccessful has saved the order, ReadOrder sends it again as event 38 with
        // isRetry set to 1.
        assertTrue(game().contains("IAP_SendEventToApp 38 " + RECEIPT.replace("\"isRetry\":0", "\"isRetry\":1")));

        NativeBillingClient.DeleteOrder();
        assertEquals(-100, NativeBillingClient.IsCompensation());
    }
}
