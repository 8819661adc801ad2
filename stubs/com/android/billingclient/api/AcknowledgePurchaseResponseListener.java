// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener (billing 5+), which no registry here serves.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
