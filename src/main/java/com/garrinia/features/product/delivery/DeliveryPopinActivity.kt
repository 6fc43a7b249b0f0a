/*
 * Shows a shipping-information screen for the ProductDeliveryData passed through newIntent.
 * onCreate sets the layout and toolbar. It formats the begin and end dates as day/month and
 * inserts them into the step-four sentence with both dates in bold. It then fills the title, draws
 * outlined circles behind the step markers and renders the HTML fast-delivery text. Every close
 * that goes through finish sends a tracking event before the activity ends.
 */
package com.garrinia.features.product.delivery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.dornero.kawaui.utils.resolveThemeData
import com.garrinia.R
import com.garrinia.core.utils.DateFormatter
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.core.utils.kotlinx.android.text.setBoldSpans
import com.garrinia.core.utils.kotlinx.lang.toPx
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.features.product.base.model.ProductDeliveryData
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker

/**
 * Popin screen showing shipping information.
 */
class DeliveryPopinActivity : ToolbarBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delivery_popin)
        setupToolbar()

        // The extra can be absent; a null value flows through the safe calls into DateFormatter
        // instead of failing here.
        val productDeliveryData =
            intent.getParcelableExtra<ProductDeliveryData>(EXTRA_PRODUCT_DELIVERY_DATA)

        val fromToTextView = findViewById<TextView>(R.id.popin_delivery_from_to)
        val beginDate = DateFormatter.format(productDeliveryData?.beginDate, "dd/MM")
        val endDate = DateFormatter.format(productDeliveryData?.endDate, "dd/MM")
        // The two dates are format arguments, e.g. "12/03" and "19/03" become part of the
        // step-four sentence.
        val deliveryStep4 = ResourceProvider.getFormattedString(
            R.string.mobile_sales_catalog_popin_shipping_info_step4_text,
            this,
            beginDate,
            endDate
        )
        val spannableStringBuilder = SpannableStringBuilder(deliveryStep4)
        // setBoldSpans receives the same strings that were inserted, so the text it searches for
        // is present in the builder.
        spannableStringBuilder.setBoldSpans(beginDate)
        spannableStringBuilder.setBoldSpans(endDate)
        fromToTextView.text = spannableStringBuilder

        bindTitle()
        applyStepStyles()
        bindFastDeliveryText()
    }

    /**
     * Returns a new white oval with a one-unit stroke converted to pixels. Each view gets its own
     * drawable, so no view shares drawable state with another.
     */
    private fun createStrokeBackground(color: Int): GradientDrawable {
        val stroke = 1.toPx
        return GradientDrawable().apply {
            setColor(Color.WHITE)
            shape = GradientDrawable.OVAL
            setStroke(stroke, color)
        }
    }

    /**
     * Joins the two title strings with a single space.
     */
    private fun bindTitle() {
        findViewById<KawaUiTextView>(R.id.delivery_title).text =
            ResourceProvider.getString(R.string.mobile_sales_catalog_popin_shipping_info_title1, this) +
                " " +
                ResourceProvider.getString(R.string.mobile_sales_catalog_popin_shipping_info_title2, this)
    }

    /**
     * The string holds HTML markup; legacy mode turns it into styled text.
     */
    private fun bindFastDeliveryText() {
        findViewById<KawaUiTextView>(R.id.popin_delivery_text2).text =
            HtmlCompat.fromHtml(
                ResourceProvider.getString(
                    R.string.mobile_sales_catalog_popin_shipping_info_fastdelivery_text,
                    this
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
    }

    /**
     * The three numbered steps are outlined in the theme's primary colour, and the final check
     * mark is outlined in green.
     */
    private fun applyStepStyles() {
        findViewById<TextView>(R.id.popin_delivery_step1).background =
            createStrokeBackground(resolveThemeData(R.attr.colorPrimary))
        findViewById<TextView>(R.id.popin_delivery_step2).background =
            createStrokeBackground(resolveThemeData(R.attr.colorPrimary))
        findViewById<TextView>(R.id.popin_delivery_step3).background =
            createStrokeBackground(resolveThemeData(R.attr.colorPrimary))
        findViewById<ImageView>(R.id.popin_delivery_check).background =
            createStrokeBackground(getColorCompat(R.color.green))
    }

    /**
     * The close event is sent before the activity finishes, for every path that calls finish.
     */
    override fun finish() {
        MixpanelTracker.event("Fermer info livraison").track(this)
        super.finish()
    }

    companion object {
        /**
         * Prefixing the key with the class name keeps the extra key distinct from other extras.
         */
        private val CLASS_NAME = DeliveryPopinActivity::class.java.name

        private val EXTRA_PRODUCT_DELIVERY_DATA = "$CLASS_NAME:ARG_PRODUCT_DELIVERY_DATA"

        /**
         * The key is private, so this factory is the way shown to build an intent that onCreate
         * can read.
         */
        fun newIntent(context: Context, productDeliveryData: ProductDeliveryData) =
            Intent(context, DeliveryPopinActivity::class.java)
                .putExtra(EXTRA_PRODUCT_DELIVERY_DATA, productDeliveryData)
    }
}
