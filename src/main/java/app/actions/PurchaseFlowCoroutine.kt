/*
 * Starts the subscription purchase flow for one product id: it queries that product's details on
 * the IO dispatcher, builds billing flow parameters from the first returned product and its first
 * offer, and launches the flow on the main dispatcher.
 */
package app.actions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.wellelin.whatstracker.Activities.SubscriptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PurchaseFlowCoroutine(
    private val productId: String,
    private val activity: SubscriptionActivity
) {
    suspend fun launchPurchase() {
        val queryProduct = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()


        val queryProducts = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(queryProduct)
            )
            .build()

        // Suspend until we have the product details
        val currentContext=withContext(
            Dispatchers.IO
        ) {
            ProductQueryCoroutine(activity,queryProducts,1).queryProducts()
        }

        // An empty or null product list ends the method silently, with no flow launched.
        if (
            currentContext.productDetailsList.isNullOrEmpty()
                .not()
        ) {

            // The query holds a single SUBS product, so only the first entry of the result is
            // used.
            val productDetails = currentContext.productDetailsList!![0]
            val productOfferDetailsList = productDetails.subscriptionOfferDetails
            val productOffer = if (productOfferDetailsList !=null)
                productOfferDetailsList.firstOrNull() else null
            // The offer token stays null when the product has no offers, and then setOfferToken is
            // skipped.
            val offerToken = productOffer?.offerToken

            val productDetailsParamsBuilder =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)

            offerToken?.let { nonNullToken ->
                productDetailsParamsBuilder.setOfferToken(nonNullToken)
            }
            val productDetailsParams = productDetailsParamsBuilder.build()


            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(productDetailsParams)
                )
                .build()

            // launchBillingFlow is called on the main dispatcher because it opens the purchase
            // screen over the activity.
            withContext(Dispatchers.Main) {
                activity.billingClient.launchBillingFlow(activity, billingFlowParams)
            }

        }
    }
}
