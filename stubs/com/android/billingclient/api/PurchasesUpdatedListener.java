// Stand-in for Google Play Billing's PurchasesUpdatedListener (billing 5+), which no registry here serves.
// Told the outcome of a purchase flow (see BillingClient.launchBillingFlow).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
