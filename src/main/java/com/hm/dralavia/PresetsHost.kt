package com.hm.dralavia

import android.app.Application
import app.explore.Animations
import app.explore.Images
import app.explore.Session
import app.explore.Texts
import com.hm.weekday.R

/** The kinds of discount (an item's typeOfDiscount) that have their own discount animation and background. */
private val DISCOUNT_KINDS = mapOf("Sale" to R.drawable.sl_discount_background, "LastChance" to R.drawable.sl_discount_last_chance_background)

/** The item tags with their own label and discount animation. */
private const val TAG_NEW = "New"

/** The levels of the basket discount that have a level-up label. */
private val LEVELS = 1..5

/**
 * The host's presets for the screens: the images (logo, scanner particles, payment results,
 * discount backgrounds), the animations (the level-up after an add, the product screen's discount
 * animation by kind of discount or tag, each PlaceholderAnimation playing over 3 s) and the texts
 * (level-up labels, tag labels, the scanner's messages).
 */
internal fun Application.setUpPresets() {
    Session.state.images = Images(
        logotype = R.drawable.sl_explore_logo,
        itemDiscounts = DISCOUNT_KINDS,
        scannerParticles = R.drawable.sl_scanner_particle,
        paymentSuccess = R.drawable.sl_payment_success,
        paymentFailed = R.drawable.sl_payment_failed,
    )
    Session.state.animations = Animations(
        levelUp = PlaceholderAnimation(this, R.drawable.sl_animation_level_up, 3000),
        itemDiscounts = DISCOUNT_KINDS.mapValues { PlaceholderAnimation(this, R.drawable.sl_animation_discount, 3000) },
        tags = mapOf(TAG_NEW to PlaceholderAnimation(this, R.drawable.sl_animation_discount, 3000)),
    )
    Session.state.texts = Texts(
        tags = mapOf(TAG_NEW to getString(R.string.sl_tag_new)),
        levelUp = LEVELS.associateWith { getString(R.string.sl_level_up_label, it) },
        scannerMessages = resources.getStringArray(R.array.sl_scanner_messages).toList(),
    )
}
