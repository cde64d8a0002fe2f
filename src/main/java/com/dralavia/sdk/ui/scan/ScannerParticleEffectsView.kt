/*
 * Draws short-lived image particles over the scanner preview, around the average position of the
 * detected barcodes. spawnAtBarcodes records that point and the scan time, then calls
 * spawnParticle. spawnParticle adds at most one animating ImageView at a time and posts another
 * call 200 ms later, doing nothing once 2000 ms have passed since the last scan.
 */
package com.dralavia.sdk.ui.scan

import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import barcode.BarcodeScanner
import app.explore.Session
import kotlin.random.Random

class ScannerParticleEffectsView(context : Context, attrs : AttributeSet?)
    : FrameLayout(context, attrs, 0) {
    private var center = Point()
    private var lastScanTime = 0L
    private var animating = false

    /**
     * centerX and centerY are scaled by the view's width and height, then averaged. For example,
     * two barcodes at centerX 0.2 and 0.4 in a 1000 px wide view give left = 600 and center.x =
     * 300.
     */
    fun spawnAtBarcodes(barcodes : List<BarcodeScanner.DetectedBarcode>) {
        var top = 0F
        var left = 0F
        barcodes.forEach {
            left += it.centerX * width
            top += it.centerY * height
        }
        center.set((left / barcodes.size).toInt(), (top / barcodes.size).toInt())
        lastScanTime = System.currentTimeMillis()
        spawnParticle()
    }

    fun spawnParticle() {
        if (animating) return
        // Spawning stops 2000 ms after the most recent spawnAtBarcodes call.
        if (System.currentTimeMillis() - lastScanTime > 2000) return
        animating = true
        ImageView(context).apply {
            // Without a particle image, the flag is cleared and only the apply block is exited, so
            // the delayed call below is still posted.
            val resId = Session.state.images.scannerParticles ?: run {
                animating = false
                return@apply
            }
            setImageResource(resId)
            layoutParams = ViewGroup.MarginLayoutParams(60, 60).apply {
                // The offset is a random value from -150 up to but not including 150, minus 30.
                // That is half the 60 px size, so the image is centred on the jittered point.
                leftMargin = center.x + Random.nextInt(-150, 150) - 30
                topMargin = center.y + Random.nextInt(-150, 150) - 30
            }
            addView(this)
            animate()
                .alpha(0f)
                .scaleX(0f)
                .scaleY(0f)
                .translationXBy((Random.nextFloat() - 0.5F) * 100)
                .translationYBy((Random.nextFloat() - 0.5F) * 100)
                .setDuration(2000L)
                .withEndAction {
                    // Clearing the flag when the 2000 ms animation ends lets a later call spawn
                    // again.
                    removeView(this)
                    animating = false
                }
        }
        // If a particle is still animating when this runs, the call returns at the first guard and
        // posts nothing more.
        Handler().postDelayed({ spawnParticle() }, 200)
    }
}
