package com.wellelin.whatstracker.Activities

import android.os.Bundle
import app.actions.PriceUpdateCoroutine
import app.actions.ProductQueryCoroutine
import app.actions.PurchaseFlowCoroutine
import app.actions.SubscriptionClickListener
import app.actions.SubscriptionLoadCoroutine
import app.actions.acknowledgePurchase
import app.actions.queryPurchases
import app.dispatch.MultiCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.wellelin.whatstracker.databinding.ActivitySubscriptionBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Subscription screen: the three plans with their prices and savings, the chosen plan, and the
 * Play purchase flow for it. Purchase results arrive in MultiCallback.onPurchasesUpdated, which
 * launches purchases.PurchaseHandler.
 */
class SubscriptionActivity : SuperBaseActivity() {

    private lateinit var viewBinding: ActivitySubscriptionBinding

    lateinit var billingClient: BillingClient

    /**
     * Plan codes as SubscriptionClickListener uses them: 7 is one_week, 1 is one_month and 3 is
     * three_months.
     */
    @JvmField
    var selectedPlan = 1

    // Main-thread scope for the billing work of this screen; cancelled in onDestroy.
    private val scope = MainScope()

    fun binding(): ActivitySubscriptionBinding = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivitySubscriptionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        billingClient = BillingClient.newBuilder(this)
            .setListener(MultiCallback(this, 20))
            .enablePendingPurchases()
            .build()

        // SubscriptionClickListener kinds: 0 back, 1 terms page, 2-4 plan cards, any other buys.
        viewBinding.backButton.setOnClickListener(SubscriptionClickListener(this, 0))
        viewBinding.termsText.setOnClickListener(SubscriptionClickListener(this, 1))
        viewBinding.weeklyCard.setOnClickListener(SubscriptionClickListener(this, 2))
        viewBinding.monthlyCard.setOnClickListener(SubscriptionClickListener(this, 3))
        viewBinding.threeMonthCard.setOnClickListener(SubscriptionClickListener(this, 4))
        viewBinding.buyButton.setOnClickListener(SubscriptionClickListener(this, 5))
        updatePlanSelection()

        scope.launch { SubscriptionLoadCoroutine(this@SubscriptionActivity, 0).run() }
    }

    override fun onDestroy() {
        scope.cancel()
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
        super.onDestroy()
    }

    /** Highlights the card of [selectedPlan]. */
    fun updatePlanSelection() {
        viewBinding.weeklyCard.isSelected = selectedPlan == 7
        viewBinding.monthlyCard.isSelected = selectedPlan == 1
        viewBinding.threeMonthCard.isSelected = selectedPlan == 3
    }

    fun launchPurchase(productId: String) {
        scope.launch { startPurchase(this@SubscriptionActivity, productId) }
    }

    /** Suspends until the billing client is connected (or its setup has answered). */
    suspend fun connectBillingClient() {
        if (billingClient.isReady) {
            return
        }
        suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) {
                        continuation.resume(Unit)
                    }
                }
            })
        }
    }

    /** Queries the three subscription products and shows their prices and savings. */
    suspend fun loadSubscriptions() {
        connectBillingClient()
        val products = PRODUCT_IDS.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val result = ProductQueryCoroutine(this, params, 0).queryProducts()
        if (!isFinishing && !isDestroyed) {
            PriceUpdateCoroutine(result, this).updatePrices()
        }
    }

    /**
     * Checks the subscription with Play: lists the subscription purchases, acknowledges each bought
     * one that is not acknowledged yet, and answers whether a bought, acknowledged one exists.
     */
    suspend fun verifyPurchase(): Boolean {
        var verified = false
        for (purchase in queryPurchases().purchasesList) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                continue
            }
            if (purchase.isAcknowledged) {
                verified = true
                continue
            }
            val builder = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            if (acknowledgePurchase(builder).responseCode == BillingClient.BillingResponseCode.OK) {
                verified = true
            }
        }
        return verified
    }

    companion object {
        const val initMarker = 0

        /** Product ids of the plans: one_week (7), one_month (1), three_months (3). */
        private val PRODUCT_IDS = listOf("one_week", "one_month", "three_months")

        /** Connects and starts the Play purchase flow for [productId]; a null id starts none. */
        @JvmStatic
        suspend fun startPurchase(activity: SubscriptionActivity, productId: String?) {
            if (productId == null) {
                return
            }
            activity.connectBillingClient()
            PurchaseFlowCoroutine(productId, activity).launchPurchase()
        }
    }
}
