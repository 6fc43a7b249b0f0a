/*
 * Builds a product-page banner that advertises the delivery pass. On construction it inflates its
 * layout and picks eligible or non-eligible copy from CountryManager. The eligible copy is filled
 * with the country's formatted price, and tagged segments are coloured through the tag formatter.
 * The learn-more link is underlined. Until a caller invokes setLearnMoreAction, the link has no
 * click listener and keeps the visibility set in the layout.
 */
package com.garrinia.features.product.delivery

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.garrinia.R
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.manager.CountryManager
import com.garrinia.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider
import com.garrinia.utils.ResourceUtils
import com.garrinia.utils.tagformatter.ColorSpanProvider
import com.garrinia.utils.tagformatter.TagFormatterConfig
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import java.util.Locale

class DeliveryPassAdvertisementView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * No locking is used; the first access happens in init after inflate, so the child view
     * already exists when it is looked up.
     */
    private val content: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.view_delivery_pass_advertisement_content)
    }

    private val learnMore: TextView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.view_delivery_pass_advertisement_learn_more)
    }

    /**
     * Colours tagged segments of the content text pink; it is created on the first format call in
     * init.
     */
    private val tagFormatter: TagFormatterConfig by lazy {
        TagFormatterConfig(ColorSpanProvider(context.getColorCompat(R.color.pink)))
    }

    init {
        inflate(context, R.layout.view_delivery_pass_advertisement, this)

        val resourceProvider = ResourceProvider
        val learnMoreText = resourceProvider.getString(
            R.string.mobile_sales_operation_delivery_vpassnoteligiblediscover_text,
            context
        )

        // The eligible copy is a template whose format argument receives the current country's
        // formatted price; the non-eligible copy is used as is.
        val contentText = if (CountryManager.isDeliveryPassEligible()) {
            val template = resourceProvider.getString(
                R.string.mobile_sales_operation_delivery_vpasseligible_text,
                context
            )
            // The default locale controls how the format call renders its arguments.
            String.format(
                Locale.getDefault(),
                template,
                PriceFormatter.formatPrice(CountryManager.getCurrentCountry(), context)
            )
        } else {
            ResourceUtils.getString(context, R.string.mobile_sales_operation_delivery_vpassnoteligible_text)
        }

        content.text = tagFormatter.format(contentText)
        // The underline covers the whole text, from 0 to length; exclusive bounds keep text
        // inserted at either edge from inheriting it.
        learnMore.text = SpannableString(learnMoreText).apply {
            setSpan(UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    fun trackDiscoverClick() {
        MixpanelTracker.event("Discover Delivery Pass")
            .screen("Product Page")
            .build()
            .send(context)
    }

    /**
     * A null action hides the link but still installs a listener; a later non-null call replaces
     * that listener and shows the link again.
     */
    fun setLearnMoreAction(action: (() -> Unit)?) {
        learnMore.setOnClickListener {
            action?.invoke()
            // The tracking event is sent after the caller's action runs, on every click.
            trackDiscoverClick()
        }
        learnMore.isVisible = action != null
    }
}
