/*
 * Fills the subscription screen's price and saving labels from a billing product query result. For
 * each of the product ids one_week, one_month and three_months it takes the matching product, its
 * first offer and that offer's first pricing phase, then shows the formatted price. The monthly
 * and three-month saving percentages are worked out against the weekly price in micros, so they
 * appear only when a positive weekly price was found.
 */
package app.actions

import android.widget.TextView
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.wellelin.whatstracker.Activities.SubscriptionActivity

class PriceUpdateCoroutine(private val productDetailsResult: ProductDetailsResult,private val activity: SubscriptionActivity) {

    /**
     * Nothing is changed when the result list is null or empty; any product, offer or phase that
     * is absent leaves its labels untouched.
     */
    fun updatePrices(){
        if (productDetailsResult.productDetailsList.isNullOrEmpty().not()) {
            var weeklyProduct: ProductDetails? = null
            // The loop stops at the first product with the matching id, so a later duplicate is
            // ignored.
            for (oneProductDetail in productDetailsResult.productDetailsList!!) {
                if (oneProductDetail.productId == "one_week") {
                    weeklyProduct = oneProductDetail
                    break
                }
            }
            val weeklyOfferDetails = weeklyProduct?.subscriptionOfferDetails
            val weeklyOffer = if (weeklyProduct != null && !weeklyOfferDetails.isNullOrEmpty())
                weeklyOfferDetails.firstOrNull() else null
            val weeklyPricing = weeklyOffer?.pricingPhases
            val weeklyPhases = weeklyPricing?.pricingPhaseList
            val weeklyPrice = if (weeklyOffer != null && weeklyPricing != null && !weeklyPhases.isNullOrEmpty())
                weeklyPhases.firstOrNull() else null
            val weeklyPriceString = weeklyPrice?.formattedPrice
            val weeklyPriceValue: Long? = weeklyPrice?.priceAmountMicros
            // Every ".00" is removed from the formatted text, so a price written as 4.00 shows as
            // 4.
            if (weeklyPriceString != null) {
                (activity.binding().weeklyPriceText as TextView).text =
                    weeklyPriceString.replace(".00", "", false)
            }
            var monthlyProduct: ProductDetails? = null
            for (oneProductDetail in productDetailsResult.productDetailsList!!) {
                if (oneProductDetail.productId == "one_month") {
                    monthlyProduct = oneProductDetail
                    break
                }
            }
            val monthlyOfferDetails = monthlyProduct?.subscriptionOfferDetails
            val monthlyOffer = if (monthlyProduct != null && !monthlyOfferDetails.isNullOrEmpty())
                monthlyOfferDetails.firstOrNull() else null
            val monthlyPricing = monthlyOffer?.pricingPhases
            val monthlyPhases = monthlyPricing?.pricingPhaseList
            val monthlyPrice = if (monthlyOffer != null && monthlyPricing != null && !monthlyPhases.isNullOrEmpty())
                monthlyPhases.firstOrNull() else null
            val monthlyPriceString = monthlyPrice?.formattedPrice
            val monthlyPriceValue: Long? = monthlyPrice?.priceAmountMicros
            if (monthlyPriceString != null) {
                (activity.binding().monthlyPriceText as TextView).text =
                    monthlyPriceString.replace(".00", "", false)
            }
            if (
                monthlyPriceValue != null &&
                weeklyPriceValue != null &&
                weeklyPriceValue > 0
            ) {
                // The monthly price is compared to four weekly payments, and dividing the Long by
                // a Float gives a float result. With weekly 2,000,000 and monthly 6,000,000
                // micros: 6,000,000 / 8,000,000 = 0.75, times 100 is 75, so saving is 25.0. A
                // monthly price above four weeks gives a negative saving.
                val saving = 100 - ((monthlyPriceValue / (weeklyPriceValue.toFloat() * 4)) * 100)
                // Splitting the float's text at the dot keeps only the whole-number part, so 25.0
                // shows as Save 25% and 33.3 as Save 33%.
                val parts = saving.toString().split(".")
                (activity.binding().monthlySavingText as TextView).text =
                    "Save ${parts[0]}%"
            }
            var sectionProduct: ProductDetails? = null
            for (oneProductDetail in productDetailsResult.productDetailsList!!) {
                if (oneProductDetail.productId == "three_months") {
                    sectionProduct = oneProductDetail
                    break
                }
            }
            val sectionOfferDetails = sectionProduct?.subscriptionOfferDetails
            val sectionOffer = if (sectionProduct != null && !sectionOfferDetails.isNullOrEmpty())
                sectionOfferDetails.firstOrNull() else null
            val sectionPricing = sectionOffer?.pricingPhases
            val threeMonthPhases = sectionPricing?.pricingPhaseList
            val threeMonthPrice = if (sectionOffer != null && sectionPricing != null && !threeMonthPhases.isNullOrEmpty())
                threeMonthPhases.firstOrNull() else null
            val threeMonthPriceString = threeMonthPrice?.formattedPrice
            val threeMonthPriceValue: Long? = threeMonthPrice?.priceAmountMicros
            if (threeMonthPriceString != null) {
                (activity.binding().threeMonthPriceText as TextView).text =
                    threeMonthPriceString.replace(".00", "", false)
            }
            if (
                threeMonthPriceValue != null &&
                weeklyPriceValue != null &&
                weeklyPriceValue > 0
            ) {
                // Same calculation against twelve weekly payments: weekly 2,000,000 and three
                // months 18,000,000 micros give 18,000,000 / 24,000,000 = 0.75, shown as Save 25%.
                val saving = 100 - ((threeMonthPriceValue / (weeklyPriceValue.toFloat() * 12)) * 100)
                val parts = saving.toString().split(".")
                (activity.binding().threeMonthSavingText as TextView).text =
                    "Save ${parts[0]}%"
            }
        }
    }

}
