/*
 * Compound view that inflates a layout holding a message ViewPager2, a TabLayout step indicator
 * and two action buttons. During construction it reads the buttonsSpacing attribute, turns it into
 * three pixel margins through the companion's resolver, and applies them to the buttons. Callers
 * then hand in a pages adapter and set each button's text and click listener. Child views are
 * looked up lazily, so the first access must come after the inflate call in init.
 */
package com.garrinia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.core.view.marginStart
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornero.kawaui.atom.button.KawaUiButton
import com.garrinia.R
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import kotlin.LazyThreadSafetyMode

class ActionableStepPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * No locking is used, and the lookup runs on first access. Because inflate runs first in init,
     * the view exists by then.
     */
    private val lazyMessagesPager: Lazy<ViewPager2> = lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.message_pager)
    }
    val messagesPager: ViewPager2
        get() = lazyMessagesPager.value

    private val lazyPrimaryActionButton: Lazy<KawaUiButton> = lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.primary_action_btn)
    }
    private val primaryActionButton: KawaUiButton
        get() = lazyPrimaryActionButton.value

    private val lazySecondaryActionButton: Lazy<KawaUiButton> = lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.secondary_action_btn)
    }
    private val secondaryActionButton: KawaUiButton
        get() = lazySecondaryActionButton.value

    private val lazyMessagesStepIndicator: Lazy<TabLayout> = lazy(LazyThreadSafetyMode.NONE) {
        findViewById(R.id.message_step_indicator)
    }
    private val messagesStepIndicator: TabLayout
        get() = lazyMessagesStepIndicator.value

    init {
        // The layout must be attached before the margins are applied, because applyButtonMargins
        // reads the buttons' existing layout params.
        inflate(context, R.layout.step_pager_view, this)
        context.obtainStyledAttributes(attrs, R.styleable.ActionableStepPager, 0, 0)
            .apply {
                try {
                    // If the attribute is absent, the default of 1 selects the packed spacing set.
                    val buttonSpacingConfig = getInt(R.styleable.ActionableStepPager_buttonsSpacing, 1)
                    val (left, middle, right) = resolveButtonSpacing(buttonSpacingConfig, context)
                    applyButtonMargins(context, left, middle, right)
                } finally {
                    // Recycling in finally releases the TypedArray even if resolving a dimension
                    // throws.
                    recycle()
                }
            }
    }

    fun setMessagesAdapter(adapter: RecyclerView.Adapter<*>) {
        // The cast relies on the pager's first child being its internal RecyclerView. The guard is
        // added to that RecyclerView so swipes stay inside the pager.
        val recyclerView = messagesPager[0] as RecyclerView
        recyclerView.addOnItemTouchListener(ParentTouchGuard())
        messagesPager.adapter = adapter
        // The indicator is linked and shown only for two or more pages. With zero or one page it
        // is hidden and no mediator is attached. The empty tab lambda leaves the tabs without
        // labels.
        if (adapter.itemCount > 1) {
            TabLayoutMediator(messagesStepIndicator, messagesPager, true) { _, _ -> }.attach()
            messagesStepIndicator.show()
        } else {
            messagesStepIndicator.hide()
        }
    }

    /**
     * The primary button gets leftMargin as its left margin and middleMargin as its right margin.
     * The secondary button keeps its current start margin and gets rightMargin on its right. Both
     * buttons take top and bottom margins from the spacing_large and spacing_default dimensions.
     */
    fun applyButtonMargins(context: Context, leftMargin: Int, middleMargin: Int, rightMargin: Int) {
        val topMargin = context.resources.getDimension(R.dimen.spacing_large).toInt()
        val bottomMargin = context.resources.getDimension(R.dimen.spacing_default).toInt()
        primaryActionButton.apply {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                // Copying the params into a new object and assigning it back makes the view take
                // up the new margins.
                val newLayoutParams = ConstraintLayout.LayoutParams(it)
                newLayoutParams.setMargins(leftMargin, topMargin, middleMargin, bottomMargin)
                layoutParams = newLayoutParams
            }
        }
        secondaryActionButton.apply {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                val newLayoutParams = ConstraintLayout.LayoutParams(it)
                // Reusing the button's current start margin means only the top, right and bottom
                // margins change.
                newLayoutParams.setMargins(secondaryActionButton.marginStart, topMargin, rightMargin, bottomMargin)
                layoutParams = newLayoutParams
            }
        }
    }

    fun setPrimaryActionListener(listener: () -> Unit) {
        primaryActionButton.setOnClickListener { listener() }
    }

    fun setPrimaryActionText(actionText: String?) {
        primaryActionButton.text = actionText
    }

    fun setSecondaryActionListener(listener: () -> Unit) {
        secondaryActionButton.setOnClickListener { listener() }
    }

    /**
     * A null text hides the secondary button and leaves its previous text in place.
     */
    fun setSecondaryActionText(actionText: String?) {
        if (actionText != null) {
            secondaryActionButton.text = actionText
            secondaryActionButton.show()
        } else {
            secondaryActionButton.hide()
        }
    }

    fun setPrimaryActionText(@StringRes actionTextResId: Int) {
        primaryActionButton.setTranslatableRes(actionTextResId)
    }

    fun setSecondaryActionText(@StringRes actionTextResId: Int) {
        // Zero is treated as meaning no resource, so the button is hidden, just like null in the
        // String overload.
        if (actionTextResId != 0) {
            secondaryActionButton.setTranslatableRes(actionTextResId)
            secondaryActionButton.show()
        } else {
            secondaryActionButton.hide()
        }
    }

    // Stops parent views from intercepting the pager's swipe gestures.
    private class ParentTouchGuard : RecyclerView.OnItemTouchListener {
        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            // This runs on every intercept check and tells the pager and its ancestors not to take
            // the gesture away. Returning false lets the RecyclerView go on handling the event
            // itself.
            rv.parent.requestDisallowInterceptTouchEvent(true)
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    companion object Resolver {
        @JvmStatic
        fun resolveButtonSpacing(spacingStyle: Int, context: Context): Triple<Int, Int, Int> {
            // Style 1 maps to packed, 2 to loose and 3 to single, and any other value falls back
            // to loose. For example, the default of 1 resolves the three button_spacing_*_packed
            // dimensions.
            val (leftResource, middleResource, rightResource) = when (spacingStyle) {
                2 -> Triple(R.dimen.button_spacing_left_loose, R.dimen.button_spacing_middle_loose, R.dimen.button_spacing_right_loose)
                1 -> Triple(R.dimen.button_spacing_left_packed, R.dimen.button_spacing_middle_packed, R.dimen.button_spacing_right_packed)
                3 -> Triple(R.dimen.button_spacing_left_single, R.dimen.button_spacing_middle_single, R.dimen.button_spacing_right_single)
                else -> Triple(R.dimen.button_spacing_left_loose, R.dimen.button_spacing_middle_loose, R.dimen.button_spacing_right_loose)
            }

            // getDimension returns pixels as a float, and toInt truncates them. For example, 12.75
            // becomes 12.
            val left = context.resources.getDimension(leftResource).toInt()
            val middle = context.resources.getDimension(middleResource).toInt()
            val right = context.resources.getDimension(rightResource).toInt()
            return Triple(left, middle, right)
        }
    }
}
