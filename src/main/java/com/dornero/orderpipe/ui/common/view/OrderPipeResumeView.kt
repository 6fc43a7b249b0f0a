/*
 * Shows a total price, a saving line, an information note and a continue action inside a material
 * card, using views inflated from ViewBottomResumeBinding. Construction reads the elevated
 * attribute once and derives both the card elevation and a clip outline from it. Callers then fill
 * the views through the setters, and setTotalSaving fills its text later inside a lifecycle
 * coroutine. One layout listener is registered on the total price while the card is attached, and
 * removed on detach.
 */
package com.dornero.orderpipe.ui.common.view

import com.garrinia.core.utils.lifecycle.LifecycleCoroutineScopeProvider
import com.garrinia.core.utils.SnackbarHelper
import kotlinx.coroutines.launch
import com.dornero.orderpipe.common.utils.bindPrice
import com.garrinia.R.color as ColorResources
import com.garrinia.R.string as StringResources
import com.garrinia.R.styleable as StyleableResources
import com.dornero.orderpipe.ui.databinding.ViewBottomResumeBinding
import com.dornero.orderpipe.common.utils.format
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show

import com.garrinia.core.utils.kotlinx.lang.dpToPixels as dpToPx

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.google.android.material.card.MaterialCardView
import com.dornero.kawaui.atom.textview.TextViewType.BODY_BOLD_LARGE_HK
import com.dornero.kawaui.atom.textview.price.PriceType.PRICE_MEDIUM_PLUS_DARK_GRAY

/**
 * Custom view that presents the basic elements of the bottom sheet resume
 * With or without elevation
 */
class OrderPipeResumeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : MaterialCardView(context, attrs, 0) {

    /**
     * Passing this as the parent puts the inflated views directly into the card; resumeBinding
     * exposes this same instance.
     */
    private val binding: ViewBottomResumeBinding =
        ViewBottomResumeBinding.inflate(LayoutInflater.from(context), this)

    /** The resume's views, for the pages that show it. */
    val resumeBinding: ViewBottomResumeBinding
        get() = binding

    /**
     * Lazy, so the listener is built once, on first attach. Removal on detach must pass this same
     * instance, or the listener stays registered on the observer.
     */
    private val savingTextLayoutListener: ViewTreeObserver.OnGlobalLayoutListener by lazy {
        SavingTextLayoutListener(this)
    }

    private var elevated: Boolean = true

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            StyleableResources.OrderPipeResumeView,
            0,
            0
        )
        // When the attribute is not set in XML, the card is elevated.
        elevated = typedArray.getBoolean(StyleableResources.OrderPipeResumeView_elevated, true)
        // The typed array must be recycled once its value has been read.
        typedArray.recycle()

        // When elevated, the card gets a 12dp shadow and 10dp corners. Otherwise it gets no shadow
        // and a plain rectangle, since a zero radius rounds nothing.
        setCardElevation(if (elevated) 12 else 0)
        setCardRoundedCorner(if (elevated) 10 else 0)
    }

    private fun setCardElevation(elevation: Int) {
        cardElevation = elevation.dpToPx().toFloat()
    }

    private fun setCardRoundedCorner(cornerRadius: Int) {
        // Example at density 2 with a radius of 10: a 360x200 px card gets the outline 0,0,360,220
        // with a 20 px radius, so the two lower corners fall below the visible area.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // The extra height keeps the bottom corners outside the clip, so only the top ones are rounded
                outline?.setRoundRect(0, 0, view!!.width, view.height + cornerRadius.dpToPx(), cornerRadius.dpToPx().toFloat())
            }
        }
        // Without this, the outline would only shape the shadow, and the children would be drawn
        // over the rounded corners.
        clipToOutline = true
    }

    /**
     * The label defaults to the common total string. The price is formatted with the total price
     * view's context.
     */
    fun setTotalAmount(price: Double, @StringRes stringResId: Int = StringResources.checkout_common_total) {
        with(binding) {
            totalPrice.text = price.format(totalPrice.context, false)
            total.setTranslatableRes(stringResId)
        }
    }

    /**
     * Paired with the removal in onDetachedFromWindow, so the listener is only registered while
     * the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.run {
            totalPrice.viewTreeObserver.addOnGlobalLayoutListener(savingTextLayoutListener)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.run {
            totalPrice.viewTreeObserver.removeOnGlobalLayoutListener(savingTextLayoutListener)
        }
    }

    fun setContinueActionClick(onViewClickListener: OnClickListener) {
        binding.continueAction.setOnClickListener(onViewClickListener)
    }

    /**
     * Wraps the callback in a click listener, so callers don't need to build a View listener.
     */
    fun setContinueActionClick(callback: OrderPipeBottomResumeActionCallback) {
        binding.continueAction.setOnClickListener { callback.onContinueActionClick() }
    }

    interface OrderPipeBottomResumeActionCallback {
        fun onContinueActionClick()
    }

    fun setContinueActionText(@StringRes textId: Int) {
        binding.continueAction.setTranslatableRes(textId)
    }

    /**
     * The note takes the place of continueShopping: continueShopping is hidden and the note is
     * shown.
     */
    fun setInformationText(@StringRes textId: Int) {
        binding.run {
            billNote.setTranslatableRes(textId)
            continueShopping.hide()
            billNote.show()
        }
    }

    /**
     * Restyles the label and the price for the cheapest-fee case. It switches the label to the
     * checkout_common_total_from string in darker gray and applies the dark gray price type.
     */
    fun setTotalCheapestAmount(totalAmount: Double) {
        binding.run {
            total.run {
                setViewType(BODY_BOLD_LARGE_HK)
                setTextColor(ContextCompat.getColor(context, ColorResources.gray_darker))
                setTranslatableRes(StringResources.checkout_common_total_from)
            }
            totalPrice.run {
                setPriceType(PRICE_MEDIUM_PLUS_DARK_GRAY)
                text = totalAmount.format(context, false)
            }
        }
    }

    fun setTotalSaving(amount: Double?) {
        // The saving string is awaited inside a coroutine tied to this view's lifecycle, so the
        // price is bound only once the string resolves. The ${price} placeholder is replaced with
        // the formatted price, or with an empty string when the formatter passes null. For
        // example, a formatted price of 5.00 yields the template with 5.00 in the placeholder's
        // position.
        LifecycleCoroutineScopeProvider.from(this).launch {
            val saving = SnackbarHelper.awaitString(StringResources.checkout_checkout_saving)
            binding.totalSaving.bindPrice(amount) { formattedPrice ->
                saving.replace("\${price}", formattedPrice?.toString().orEmpty())
            }
        }
    }
}
