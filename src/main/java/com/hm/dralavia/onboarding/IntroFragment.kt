/*
 * Runs a two-page horizontal onboarding pager whose background image, optional video and typed
 * header change with the page that is showing. The fragment sets up the RecyclerView with a snap
 * helper and with scroll and attach listeners. Each time scrolling settles, updatePage works out
 * the page from the scroll offset, fades the prev and next buttons, swaps the background media and
 * replays the header animation with a flash overlay. The view model's state fills selectedStore,
 * and a payload change makes the adapter rebind only the store controls on the store page. The
 * page holders navigate onward, and resetAnimation cancels header animations when a page detaches
 * or is fully rebound.
 */
package com.hm.dralavia.onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.PagerSnapHelper
import com.melsanor.apputils.appcompat.ui.viewBinding
import com.hm.dralavia.databinding.IntroBinding
import com.hm.dralavia.databinding.IntroPageBinding
import com.hm.weekday.R
import app.helpers.buildResourceUri
import app.helpers.dpToPx
import kotlin.math.roundToInt
import flows.collectIn
import app.onboarding.IntroVideoErrorListener
import app.onboarding.IntroVideoPreparedListener
import app.onboarding.StartScreenComponent
import repository2.Store
import app.protobuf.setLightNavigationBarsCompat
import app.protobuf.setLightStatusBars
import app.ui.RemoveViewOnEndListener
import app.ui.TerminalAnimatorListener
import app.onboarding.IntroToMenu
import app.util2.isEnabledFlag

internal class IntroFragment : Fragment(R.layout.intro) {
    private val viewModel by viewModels<StartScreenComponent>()
    val binding by viewBinding(IntroBinding::bind)
    /**
     * Holds the last non-null store from the view model; the adapter reads it when binding the
     * store page, and while it is null the done button stays invisible.
     */
    private var selectedStore: Store? = null

    /**
     * Lazy because requireActivity only works once the fragment is attached; updatePage reads it
     * first.
     */
    private val reduceMotion by lazy { requireActivity().isEnabledFlag() }

    /**
     * Also serves as the adapter's item count; storePageIndex must stay below it.
     */
    private val pageCount = 2
    private val storePageIndex = 1

    /**
     * Reapplied on each start, so the bar styling holds again after returning from another screen.
     */
    override fun onStart() {
        super.onStart()

        val window = requireActivity().window
        window.setLightNavigationBarsCompat(false)
        window.setLightStatusBars(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps the top and bottom bars clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            binding.introTop.updatePadding(top = insets.systemWindowInsetTop)
            binding.introBottom.updatePadding(bottom = insets.systemWindowInsetBottom)
            insets
        }

        binding.introBackgroundVideo.apply {
            setOnPreparedListener(IntroVideoPreparedListener.instance)
            setOnErrorListener(IntroVideoErrorListener(this@IntroFragment))
        }

        binding.introPageRecycler.apply {
            layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = IntroPageAdapter(view.context, controller = this@IntroFragment)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Runs once a fling or snap has settled, so the page is computed from a
                    // resting offset.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) updatePage()
                }
            })
            addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(child: View) {
                    // Only the first attach, before any page is recorded, forces an initial
                    // update; later attaches wait for the scroll to go idle.
                    if (currentPage == -1) updatePage()
                }

                override fun onChildViewDetachedFromWindow(child: View) {
                    // A detached page stops its typing and blink animations, so when the view is
                    // reused it does not go on animating stale text.
                    val holder = binding.introPageRecycler.getChildViewHolder(child)
                            as? IntroPageAdapter.PageViewHolder
                    holder?.resetAnimation()
                }
            })
        }

        // Offsets are relative to currentPage and get clamped in scrollToPage.
        binding.introPrevButton.setOnClickListener { scrollToPage(offset = -1) }
        binding.introNextButton.setOnClickListener { scrollToPage(offset = 1) }
        binding.introPageIndicator.attachToRecyclerView(binding.introPageRecycler)

        // Enable snapping.
        PagerSnapHelper().attachToRecyclerView(binding.introPageRecycler)

        // Null states are ignored, so a store picked earlier stays. The payload makes the adapter
        // skip the full bind, so the header text is not reset.
        collectIn(viewModel.state) { state ->
            if (state != null) {
                selectedStore = state

                val adapter = binding.introPageRecycler.adapter
                adapter?.notifyItemChanged(storePageIndex, IntroPageAdapter.PAYLOAD_STORES)
            }
        }

        // Asks for insets at once so the padding listener runs for this view.
        ViewCompat.requestApplyInsets(view)
    }

    private fun scrollToPage(offset: Int) {
        // Clamped to valid pages; with currentPage 1 and offset 1 the target is 2, which is
        // coerced to 1. Before the first update, -1 + 1 gives 0.
        val page = (currentPage + offset).coerceIn(0, pageCount - 1)
        binding.introPageRecycler.smoothScrollToPosition(page)
    }

    /**
     * -1 means no page has been shown yet; scrollToPage and updatePage both rely on that.
     */
    private var currentPage = -1

    private fun updatePage() {
        val scrollOffset = binding.introPageRecycler.computeHorizontalScrollOffset().toDouble()
        val pageWidth = binding.introPageRecycler.width.toDouble()
        // Rounds to the nearest page: an offset of 1080 on a 1080-pixel width gives 1, and 500
        // gives 0.46, which rounds to 0. A zero width before layout falls back to page 0.
        val pageInt = if (pageWidth > 0) (scrollOffset / pageWidth).roundToInt() else 0

        // Leaving early keeps a small scroll back to the same page from restarting the animations.
        if (currentPage == pageInt) return

        // The first update fades nothing and just sets the end state at once, with duration 0.
        val animated = currentPage > -1

        AnimatorSet().apply {
            duration = if (animated) 200 else 0
            // The prev button is hidden on page 0 and the next button on the last page.
            playTogether(
                ObjectAnimator.ofFloat(binding.introPrevButton, View.ALPHA,
                    if (pageInt <= 0) 0f else 1f),
                ObjectAnimator.ofFloat(binding.introNextButton, View.ALPHA,
                    if (pageInt >= pageCount - 1) 0f else 1f)
            )
        }.start()

        currentPage = pageInt

        // Every page other than 0 uses the second image.
        binding.introBackgroundImage.setImageResource(
            if (pageInt == 0) R.drawable.intro1 else R.drawable.intro2)

        // With reduced motion the video is hidden and no URI is set, so only the still image
        // shows.
        if (reduceMotion) {
            binding.introBackgroundVideo.visibility = View.GONE
        } else {
            // If the fragment is detached, context is null and a null URI is passed.
            binding.introBackgroundVideo.setVideoURI(
                if (pageInt == 0) context?.let { buildResourceUri(it, "installed", "raw", "intro1") }
                else context?.let { buildResourceUri(it, "installed", "raw", "intro2") }
            )
        }

        // The new page's holder can be missing if it is not laid out yet; then the header
        // animation is skipped.
        val viewHolder = binding.introPageRecycler.findViewHolderForLayoutPosition(currentPage)
                as? IntroPageAdapter.PageViewHolder

        if (viewHolder != null) {
            val header = viewHolder.binding.introPageHeader
            val headerText = viewHolder.headerText
            // The flash is added to the fragment's root view. If that root is not a ViewGroup,
            // addView is skipped and the flash still animates, off-screen.
            val container = viewHolder.controller.view as? ViewGroup

            // Cancels any earlier run, then puts in the full text with position 0 so the typing
            // animator can reveal it from the start.
            header.apply {
                clearAnimation()
                animator?.cancel()
                showCursor = false
                text = headerText ?: ""
                requestLayout()
                position = 0
            }

            // A full-size overlay that starts fully transparent.
            val flashView = ImageView(header.context).apply {
                setImageResource(R.drawable.terminal_flash)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                scaleType = ImageView.ScaleType.FIT_XY
                alpha = 0f
            }

            container?.addView(flashView)

            // The fade takes 300 ms in and 700 ms out, 1000 ms in all, which matches the 1000 ms
            // slide from (-200dp, -200dp) to the origin, so both end together and the listener
            // then removes the overlay.
            val flashAnimatorSet = AnimatorSet().apply {
                playTogether(
                    AnimatorSet().apply {
                        playSequentially(
                            ObjectAnimator.ofFloat(flashView, View.ALPHA, 0f, 1f).apply {
                                duration = 300
                            },
                            ObjectAnimator.ofFloat(flashView, View.ALPHA, 1f, 0f).apply {
                                duration = 700
                            }
                        )
                    },
                    ObjectAnimator.ofFloat(flashView, View.TRANSLATION_X, View.TRANSLATION_Y, Path().apply {
                        moveTo(dpToPx(-200).toFloat(), dpToPx(-200).toFloat())
                        lineTo(0f, 0f)
                    }).apply { duration = 1000 }
                )

                addListener(RemoveViewOnEndListener(container, flashView))
            }

            // Typing advances position at 60 ms per character, so a 20-character header takes 1200
            // ms; the cursor blink follows only after typing ends.
            val headerAnimatorSet = AnimatorSet().apply {
                playTogether(
                    flashAnimatorSet,
                    AnimatorSet().apply {
                        playSequentially(
                            ObjectAnimator.ofInt(header, "position", 0, header.text.length).apply {
                                duration = (header.text.length * 60f).toLong()
                                interpolator = LinearInterpolator()
                                addListener(TerminalAnimatorListener(header))
                            },
                            header.blinkAnimator
                        )
                    }
                )
            }

            // Kept on the header so resetAnimation or the next updatePage can cancel it.
            header.animator = headerAnimatorSet

            headerAnimatorSet.apply {
                // Starts 300 ms late, after the button fade of up to 200 ms.
                startDelay = 300
                start()
            }
        }
    }

    /**
     * Pages are told apart only by position: 0 is the first header, and any other page uses the
     * second header.
     */
    internal class IntroPageAdapter(
        private val context: Context,
        private val controller: IntroFragment
    ) : RecyclerView.Adapter<IntroPageAdapter.PageViewHolder>() {

        companion object {
            const val PAYLOAD_STORES = "store"
        }

        override fun getItemCount() = controller.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.intro_page, parent, false)
            val binding = IntroPageBinding.bind(view)
            return PageViewHolder(binding, controller)
        }

        /**
         * All binding happens in the payload overload below, which RecyclerView calls in place of
         * this one.
         */
        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // Payloads take care of everything.
        }

        override fun onBindViewHolder(
            holder: PageViewHolder,
            position: Int,
            payloads: MutableList<Any>
        ) {
            // An empty payload list means a full bind: animations reset and header text set. A
            // store payload goes straight to the store block.
            if (payloads.isEmpty()) {
                holder.resetAnimation()

                val headerResId = if (position == 0) R.string.intro_page1_header
                                  else R.string.intro_page2_header
                val isStorePage = position == controller.storePageIndex
                holder.headerText = context.resources.getString(headerResId)
                holder.binding.introPageStore.visibility = if (isStorePage) View.VISIBLE else View.GONE
                // The store page shows it again in the block below.
                holder.binding.introPageStore.visibility = View.GONE
            }

            // Runs for both full and payload binds of the store page, so the label and done button
            // follow selectedStore.
            if (position == controller.storePageIndex) {
                val store = controller.selectedStore
                // Falls back to the select_store string until a store has been chosen.
                val label = store?.description ?: context.resources.getString(R.string.select_store)
                val isDoneButtonVisible = controller.selectedStore != null

                holder.binding.introPageStore.visibility = View.VISIBLE
                holder.binding.introPageStoreLabel.text = label
                // INVISIBLE rather than GONE, so the layout keeps its space whether or not a store
                // is picked.
                holder.binding.introPageStoreDoneButton.visibility =
                    if (isDoneButtonVisible) View.VISIBLE else View.INVISIBLE
            }
        }

        internal class PageViewHolder(
            val binding: IntroPageBinding,
            val controller: IntroFragment
        ) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Set on a full bind and read by updatePage to restart the typing from this text.
             */
            var headerText: String? = null

            init {
                with(binding) {
                    // Both buttons navigate through the owning fragment's NavController.
                    introPageStoreButton.setOnClickListener {
                        controller.findNavController().navigate(R.id.introToStorePicker)
                    }

                    introPageStoreDoneButton.setOnClickListener {
                        controller.findNavController().navigate(IntroToMenu())
                    }
                }
            }

            /**
             * Stops the blink and any stored header animator and rewinds the typing position,
             * without changing the text.
             */
            fun resetAnimation() {
                binding.introPageHeader.apply {
                    showCursor = false
                    blinkAnimator.cancel()
                    animator?.cancel()
                    position = 0
                }
            }
        }
    }
}
