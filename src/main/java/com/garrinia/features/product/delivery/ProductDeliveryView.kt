/*
 * Shows a product's delivery fee and estimated delivery dates inside a ConstraintLayout that
 * inflates its own child layout on first use. bindProductDelivery is the entry point: it inflates
 * the layout, then bindDeliveryFees and bindDeliveryDates each decide which group to show or hide
 * from the data and the shipping-fees flag. Fee texts are computed on the io scheduler and applied
 * on the main thread, while date texts are formatted synchronously with both dates coloured black.
 * The lazy view lookups must not be read before inflateIfNeeded has run.
 */
package com.garrinia.features.product.delivery

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.garrinia.R
import com.garrinia.core.utils.DateFormatter
import com.garrinia.core.utils.kotlinx.android.text.setColorSpans
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.features.product.base.model.ProductDeliveryData
import com.garrinia.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import kotlin.math.min

/**
 * Layout to display delivery information in products details screen.
 */
class ProductDeliveryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each lookup is cached on first read, so it must first be read after inflateIfNeeded has
     * attached the layout; the lookups are only read from the main thread, hence no
     * synchronisation.
     */
    private val deliveryTitle by lazy(LazyThreadSafetyMode.NONE) { findViewById<KawaUiTextView>(R.id.product_livraison_title_lbl) }
    private val deliveryLbl by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.product_livraison_text_lbl) }
    private val deliveryFeesGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.product_delivery_fees_group) }
    private val deliveryEstimationLbl by lazy(LazyThreadSafetyMode.NONE) { findViewById<TextView>(R.id.product_livraison_estim_lbl) }
    private val deliveryDateGroup by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.product_delivery_date_group) }
    private val deliveryMore by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.product_livraison_more_btn) }

    /**
     * Non-null once the layout has been inflated into this view, which is how inflateIfNeeded runs
     * at most once.
     */
    private var inflatedView: View? = null

    init {
        // In the layout editor the content is inflated at once so a preview renders; at runtime
        // inflation waits until data is bound.
        if (isInEditMode) {
            inflateIfNeeded()
        }
    }

    /**
     * Set product data.
     * @param productDeliveryData The product information.
     * @param areShippingFeesActive Indicates whether the shipping fees should be displayed.
     */
    fun bindProductDelivery(
        productDeliveryData: ProductDeliveryData?,
        areShippingFeesActive: Boolean
    ) {
        // Nothing to display (there's no visual element in this case)
        if (productDeliveryData == null) return

        // Inflation happens only after a non-null check, so a view never given data stays empty.
        inflateIfNeeded()

        // Order matters: with fees inactive, the date group shown by bindDeliveryFees is hidden
        // again by bindDeliveryDates.
        bindDeliveryFees(productDeliveryData, areShippingFeesActive)
        bindDeliveryDates(productDeliveryData, areShippingFeesActive)
    }

    @VisibleForTesting
    fun createDeliveryTextsObservable(productDeliveryData: ProductDeliveryData): Flowable<Pair<String, String>> =
        Flowable.fromCallable {
            // The priced branch wins over isShippingIncluded: price 5 with express delivery gives
            // computed texts; price 0 with shipping included gives the included texts; anything
            // else yields an empty pair, which bindDeliveryFees treats as hide.
            when {
                // Set delivery price only if delivery price is set & there is a standard or express delivery
                productDeliveryData.deliveryPriceTTC > 0 && (productDeliveryData.isExpressDelivery || productDeliveryData.isStandardDelivery) ->
                    computeDeliveryTexts(productDeliveryData)

                // Free delivery
                productDeliveryData.isShippingIncluded -> deliveryFeesIncludedTexts
                else -> Pair("", "")
            }
        }

    @VisibleForTesting
    fun computeDeliveryTexts(productDeliveryData: ProductDeliveryData): Pair<String, String> {
        val deliveryPrice = productDeliveryData.deliveryPriceTTC
        val shippingCost = productDeliveryData.shippingCost

        // Example: shippingCost 3 and price 5 show the lower value, 3, with the amount template; a
        // null, zero or equal shippingCost falls to the flat-rate texts using the price.
        return if (shippingCost != null && shippingCost > 0 && shippingCost != deliveryPrice) {
            val lowestValue = min(shippingCost, deliveryPrice)
            Pair(
                ResourceProvider.getString(R.string.mobile_sales_catalog_delivery_title, context),
                ResourceProvider.formatString(
                    R.string.mobile_sales_catalog_delivery_amount_text2,
                    context,
                    PriceFormatter.formatPriceWithZeros(lowestValue.toDouble(), context)
                )
            )
        } else {
            Pair(
                ResourceProvider.getString(R.string.mobile_sales_catalog_alert_flat_rate_title, context),
                ResourceProvider.formatString(
                    R.string.mobile_sales_catalog_alert_flat_rate_text,
                    context,
                    PriceFormatter.formatPriceWithZeros(deliveryPrice.toDouble(), context)
                )
            )
        }
    }

    /**
     * The returned Disposable is not kept, hence the suppressed lint check.
     */
    @SuppressLint("CheckResult")
    @VisibleForTesting
    internal fun bindDeliveryFees(
        productDeliveryData: ProductDeliveryData,
        areShippingFeesActive: Boolean
    ) {
        // Applied before and independent of the fees flag, so included shipping always gets the
        // gray description colour.
        if (productDeliveryData.isShippingIncluded) {
            deliveryLbl.setTextColor(ContextCompat.getColor(context, R.color.medium_gray))
        }

        // The callable runs on the io scheduler and results are delivered on the main thread
        // because they touch views; errors are only logged and leave the views unchanged.
        if (areShippingFeesActive) {
            createDeliveryTextsObservable(productDeliveryData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (title, description) ->
                        // Hide the fees block when there is no text to display
                        if (title.isEmpty() && description.isEmpty()) {
                            hide(deliveryFeesGroup)
                        } else {
                            deliveryTitle.text = title
                            deliveryLbl.text = description

                            // Makes this whole view visible; the fee group itself is not
                            // explicitly shown here.
                            show(this)
                        }
                    },
                    { Timber.e(it) }
                )
        } else {
            hide(deliveryFeesGroup)
            show(deliveryDateGroup)
        }
    }

    @VisibleForTesting
    internal fun bindDeliveryDates(productDeliveryData: ProductDeliveryData, areShippingFeesActive: Boolean) {
        if (areShippingFeesActive) {
            when {
                productDeliveryData.hasDeliveryDates -> {
                    show(deliveryDateGroup)
                    show(deliveryMore)
                    show(this)

                    // DateFormatter can return null, which the template receives as an empty
                    // string.
                    val beginDate = DateFormatter.format(productDeliveryData.beginDate, "dd/MM/yyyy")
                    val endDate = DateFormatter.format(productDeliveryData.endDate, "dd/MM/yyyy")

                    val deliveryString = ResourceProvider.formatString(
                        R.string.mobile_sales_product_template_delivery_preview,
                        context,
                        beginDate ?: "",
                        endDate ?: ""
                    )
                    // Each formatted date inside the template text is spanned in black so it
                    // stands out.
                    deliveryEstimationLbl.text = SpannableString(deliveryString).apply {
                        for (date in arrayOf(beginDate, endDate)) {
                            setColorSpans(this, ContextCompat.getColor(context, R.color.black), date)
                        }
                    }

                    // The listener is replaced on every bind and opens the delivery popin with the
                    // same data, then records a Mixpanel event.
                    deliveryMore.setOnClickListener {
                        context.startActivity(DeliveryPopinActivity.newIntent(context, productDeliveryData))
                        MixpanelTracker.createEvent("En savoir plus info livraison").track(context)
                    }
                }
                else -> hide(deliveryDateGroup)
            }
        } else {
            hide(deliveryDateGroup)
        }
    }

    /**
     * The getter builds new strings on every read rather than caching them.
     */
    private val deliveryFeesIncludedTexts: Pair<String, String>
        get() = Pair(
            ResourceProvider.getString(R.string.mobile_sales_catalog_delivery_title, context),
            ResourceProvider.getString(R.string.mobile_sales_catalog_shipping_cost_included, context)
        )

    @VisibleForTesting
    fun inflateIfNeeded() {
        // Passing this as root attaches the inflated layout to this view; the elvis keeps it from
        // being inflated twice.
        inflatedView = inflatedView ?: inflate(context, R.layout.view_product_delivery, this)
    }

}
