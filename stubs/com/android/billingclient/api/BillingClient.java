// Stand-in for Google Play Billing's BillingClient (billing 5+ API), which no registry here serves.
//
// It answers as an account that owns nothing:
//  * startConnection: the setup succeeds (OK); the listener is told on the main looper.
//  * queryPurchasesAsync: OK with an empty list.
//  * queryProductDetailsAsync: OK with the requested products found in the stand-in's settings file
//    (ids, types, offer tokens and prices), read on each query from the file named by the Java
//    system property "billing.products", else from the class-path resource "/billing-products.json";
//    with neither, no products are found. An unreadable or malformed file gives ERROR.
//  * launchBillingFlow: returns OK (the flow was shown); then the PurchasesUpdatedListener is told,
//    on the main looper, USER_CANCELED (code 1) with no purchases: every purchase flow ends unpaid,
//    as if the user closed the purchase sheet. (Not connected: SERVICE_DISCONNECTED, returned and
//    told to the listener.)
//  * acknowledgePurchase: ITEM_NOT_OWNED, since nothing is owned.
//  * Before the connection is set up (or after endConnection) every call answers SERVICE_DISCONNECTED.
// Query and acknowledge answers are given on the calling thread.
//
// Only test code may make it answer paid, through the one hook ownedForTests: for each product id
// in it, purchase queries of that product's type return a PURCHASED Purchase, a purchase flow for it
// ends OK with that Purchase, and acknowledging its token succeeds. No app code touches the hook.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BillingClient {
    private static final String TAG = "BillingStandIn";

    /**
     * Test hook, for test code only: product ids that the account owns. Empty by default (unpaid).
     * Tests add ids to make the stand-in answer paid and clear the list afterwards.
     */
    public static final List<String> ownedForTests = new CopyOnWriteArrayList<>();

    /** Purchase tokens acknowledged through acknowledgePurchase. */
    private static final Set<String> acknowledgedTokens = ConcurrentHashMap.newKeySet();

    private static final String TOKEN_PREFIX = "stand-in-purchase-token:";

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;
    private volatile int connectionAttempt;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        final int attempt = ++connectionAttempt;
        mainHandler.post(() -> {
            if (attempt != connectionAttempt) {
                return; // ended (or restarted) before the setup finished
            }
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        connectionAttempt++;
        ready = false;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult notConnected = disconnected();
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(notConnected, null));
            return notConnected;
        }
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        final BillingResult outcome;
        final List<Purchase> purchases;
        if (ownedForTests.contains(productId)) {
            outcome = result(BillingResponseCode.OK, "");
            purchases = Collections.singletonList(purchaseOf(productId));
        } else {
            outcome = result(BillingResponseCode.USER_CANCELED, "The purchase flow ended without a purchase.");
            purchases = null;
        }
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, purchases));
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        if (!ownedForTests.isEmpty()) {
            List<ProductDetails> catalog;
            try {
                catalog = readCatalog();
            } catch (IOException | JSONException e) {
                catalog = new ArrayList<>();
            }
            for (String productId : ownedForTests) {
                String type = ProductType.SUBS;
                for (ProductDetails details : catalog) {
                    if (details.getProductId().equals(productId)) {
                        type = details.productType;
                    }
                }
                if (type.equals(params.productType)) {
                    purchases.add(purchaseOf(productId));
                }
            }
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            listener.onProductDetailsResponse(disconnected(), new ArrayList<>());
            return;
        }
        List<ProductDetails> catalog;
        try {
            catalog = readCatalog();
        } catch (IOException | JSONException e) {
            Log.w(TAG, "Cannot read the billing products file", e);
            listener.onProductDetailsResponse(
                    result(BillingResponseCode.ERROR, "Cannot read the billing products file: " + e), new ArrayList<>());
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product wanted : params.productList) {
            for (ProductDetails details : catalog) {
                if (details.getProductId().equals(wanted.productId) && details.productType.equals(wanted.productType)) {
                    found.add(details);
                    break;
                }
            }
        }
        listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(disconnected());
            return;
        }
        String token = params.purchaseToken;
        if (token.startsWith(TOKEN_PREFIX) && ownedForTests.contains(token.substring(TOKEN_PREFIX.length()))) {
            acknowledgedTokens.add(token);
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, ""));
        } else {
            listener.onAcknowledgePurchaseResponse(
                    result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token."));
        }
    }

    private static Purchase purchaseOf(String productId) {
        String token = TOKEN_PREFIX + productId;
        return new Purchase(productId, token, acknowledgedTokens.contains(token));
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "The billing client is not connected.");
    }

    /**
     * Reads the products of the settings file: {"products": [{"productId", "productType",
     * "offers": [{"offerToken", "pricingPhases": [{"formattedPrice", "priceAmountMicros"}]}]}]}.
     */
    private static List<ProductDetails> readCatalog() throws IOException, JSONException {
        String text;
        String path = System.getProperty("billing.products");
        if (path != null && !path.isEmpty()) {
            try (InputStream in = new FileInputStream(path)) {
                text = readAll(in);
            }
        } else {
            InputStream in = BillingClient.class.getResourceAsStream("/billing-products.json");
            if (in == null) {
                return new ArrayList<>();
            }
            try {
                text = readAll(in);
            } finally {
                in.close();
            }
        }
        JSONArray products = new JSONObject(text).getJSONArray("products");
        List<ProductDetails> catalog = new ArrayList<>();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            String type = product.optString("productType", ProductType.SUBS);
            List<ProductDetails.SubscriptionOfferDetails> offers = null;
            JSONArray offerArray = product.optJSONArray("offers");
            if (offerArray != null) {
                offers = new ArrayList<>();
                for (int j = 0; j < offerArray.length(); j++) {
                    JSONObject offer = offerArray.getJSONObject(j);
                    JSONArray phaseArray = offer.getJSONArray("pricingPhases");
                    List<ProductDetails.PricingPhase> phases = new ArrayList<>();
                    for (int k = 0; k < phaseArray.length(); k++) {
                        JSONObject phase = phaseArray.getJSONObject(k);
                        phases.add(new ProductDetails.PricingPhase(
                                phase.getString("formattedPrice"), phase.getLong("priceAmountMicros")));
                    }
                    offers.add(new ProductDetails.SubscriptionOfferDetails(offer.getString("offerToken"),
                            new ProductDetails.PricingPhases(Collections.unmodifiableList(phases))));
                }
                offers = Collections.unmodifiableList(offers);
            }
            catalog.add(new ProductDetails(product.getString("productId"), type, offers));
        }
        return catalog;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    /** Product types, as QueryProductDetailsParams.Product and QueryPurchasesParams take them. */
    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** Response codes of BillingResult.getResponseCode(). */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }
}
