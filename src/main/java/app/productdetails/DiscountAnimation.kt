/*
 * Values for a discount animation; every field but animation has a default, with NoOpAction as the
 * end callback and zero color resources.
 */
package app.productdetails

import app.explore.Animation

data class DiscountAnimation(
    val animation: Animation,
    val discountText: String? = null,
    val promotionText: String? = null,
    val tagPromotionText: String? = null,
    val campaignBanner: CampaignBanner? = null,
    val doOnEndOfAnimation: () -> Unit = NoOpAction,
    val foregroundColorRes: Int = 0,
    val backgroundColorRes: Int = 0,

    )
