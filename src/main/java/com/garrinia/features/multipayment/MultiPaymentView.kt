/*
 * Shows a product's split card payment offer either as an unavailable-conditions text or as active
 * 3x/4x installment breakdowns. showProduct is the entry point: it makes the view visible only
 * when the product has payment info, then picks one branch by showInactive3x4x. Each branch
 * inflates its ViewStub once, keeps the inflated root, and then fills TextViews found by lazy
 * lookups. Prices are formatted and placed into string resources. Parts of the resulting text are
 * then greyed by finding the formatted substrings and adding colour spans over them. Clicks on the
 * more-info text are passed to a listener supplied from outside.
 */
package com.garrinia.features.multipayment

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.garrinia.R
import com.garrinia.core.utils.kotlinx.android.content.getColorCompat
import com.garrinia.utils.DeviceMetrics.LinkTextBuilder
import com.garrinia.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider
import com.garrinia.ws.model.PaymentProductInfo
import com.garrinia.ws.model.Product
import kotlin.math.min

class MultiPaymentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until setListener is called, so more-info clicks before that do nothing.
     */
    private var detailListener: MoreDetailListener? = null
    /**
     * Non-null once the unavailable stub has been inflated; ViewStub.inflate throws if called a
     * second time, so this reference guards against reinflation.
     */
    private var unavailableView: View? = null
    /**
     * Same guard as unavailableView, for the active-installments stub.
     */
    private var activeView: View? = null

    /**
     * Each lazy lookup runs findViewById on first access and caches the result, null included.
     * NONE skips synchronization, so these must only be read from the UI thread.
     */
    private val multiPaymentUnavailableStub by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewStub>(R.id.multi_payment_layout_unavailable_stub)
    }
    private val multiPaymentConditions by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.multi_payment_unavailable_conditions)
    }
    private val multiPaymentActiveStub by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewStub>(R.id.multi_payment_layout_available_stub)
    }

    private val multiThreeSchedule by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.multi_payment_3_schedule)
    }
    private val multiThreeFees by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.multi_payment_3_fees)
    }
    private val multiFourSchedule by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.multi_payment_4_schedule)
    }
    private val multiFourFees by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.multi_payment_4_fees)
    }
    private val layout3X by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.layout_multi_payment_3)
    }
    private val layout4X by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<View>(R.id.layout_multi_payment_4)
    }

    private val multiPaymentTitle by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<KawaUiTextView>(R.id.multi_payment_title)
    }
    private val moreInfo by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<TextView>(R.id.multi_payment_more_infos)
    }

    /**
     * Attaches the layout as children of this FrameLayout; the view stays GONE until showProduct
     * finds payment info.
     */
    init {
        inflate(context, R.layout.view_product_multi_payment, this)
        visibility = GONE
    }

    fun setListener(listener: MoreDetailListener) {
        this.detailListener = listener
    }

    private fun onMoreInfoClicked(v: View) {
        detailListener?.onMoreDetailClick()
    }

    interface MoreDetailListener {
        fun onMoreDetailClick()
    }

    fun showUnavailable(paymentProductInfo: PaymentProductInfo) {
        // Inflate before showUnavailableConditions reads multiPaymentConditions, so the cached
        // lookup sees the inflated layout.
        if (unavailableView == null) {
            unavailableView = multiPaymentUnavailableStub.inflate()
        }
        showUnavailableConditions(paymentProductInfo)
    }

    fun showActive(paymentProductInfo: PaymentProductInfo) {
        if (activeView == null) {
            activeView = multiPaymentActiveStub.inflate()
        }
        // Re-registering on every call replaces the previous listener rather than stacking one.
        moreInfo.setOnClickListener(::onMoreInfoClicked)

        showTitle(paymentProductInfo)

        // Both flags can be true, showing both layouts; nothing here hides a layout again, so one
        // made visible by an earlier call stays visible.
        if (paymentProductInfo.isActive3xPayment) {
            layout3X.setVisibility(View.VISIBLE)
            showActiveInstallments(paymentProductInfo, is3x = true)
        }
        if (paymentProductInfo.isActive4xPayment) {
            layout4X.setVisibility(View.VISIBLE)
            showActiveInstallments(paymentProductInfo, is3x = false)
        }
    }

    /**
     * 0 means neither flag is set, and the title is then left as it was.
     */
    fun showTitle(paymentProductInfo: PaymentProductInfo) {
        var titleResId = 0
        if (paymentProductInfo.isActive3xPayment && paymentProductInfo.isActive4xPayment) {
            titleResId = R.string.mobile_sales_product_text_payment_cb_x_time_active_title_3x4x
        } else if (paymentProductInfo.isActive4xPayment) {
            titleResId = R.string.mobile_sales_product_text_payment_cb_x_time_active_title_4x
        } else if (paymentProductInfo.isActive3xPayment) {
            titleResId = R.string.mobile_sales_product_text_payment_cb_x_time_active_title_3x
        }
        if (titleResId > 0) {
            multiPaymentTitle.setTranslatableRes(titleResId)
        }
    }

    /**
     * Elements are ordered as total cost, first payment, monthly payment for the chosen plan.
     */
    fun getInstallmentValues(
        paymentInfo: PaymentProductInfo,
        is3x: Boolean
    ): Triple<Float, Float, Float> {
        return if (is3x) {
            Triple(paymentInfo.x3Cost, paymentInfo.x3FirstPayment, paymentInfo.x3MonthlyPayment)
        } else {
            Triple(paymentInfo.x4Cost, paymentInfo.x4FirstPayment, paymentInfo.x4MonthlyPayment)
        }
    }

    fun showActiveInstallments(paymentProductInfo: PaymentProductInfo, is3x: Boolean) {
        // The third element, the monthly payment, lands in formula, and firstPrice receives the
        // first payment.
        val (cost, firstPrice, formula) = getInstallmentValues(paymentProductInfo, is3x)

        val cost1 = PriceFormatter.formatPrice(cost, context)
        val formattedFirst = PriceFormatter.formatPrice(formula, context)

        val title = String.format(
            ResourceProvider.resolve(R.string.mobile_sales_product_text_payment_cb_x_time_active_fees, context),
            cost1
        )

        // The remaining count is one less than the plan size because the first payment is a
        // separate installment: for 4x with monthly text P, the argument becomes "3 x P".
        val formulaStr = ResourceProvider.resolveFormat(
            R.string.mobile_sales_product_text_payment_cb_x_time_active_formula,
            context,
            PriceFormatter.formatPrice(firstPrice, context),
            if (is3x) "2 x $formattedFirst" else "3 x $formattedFirst"
        )

        val schedule = LinkTextBuilder(formulaStr)
        val colorDisabled = context.getColorCompat(R.color.text_color_disabled)

        // Coloring specific price parts
        val index1 = formulaStr.indexOf(
            PriceFormatter.formatPrice(
                firstPrice,
                context
            )
        )
        // indexOf finds the first occurrence, so if the first and monthly payments format
        // identically, the span lands on whichever appears first in the resolved text.
        schedule.setSpan(
            ForegroundColorSpan(colorDisabled),
            index1,
            index1 + PriceFormatter.formatPrice(firstPrice, context).length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // The whole "N x P" string is searched rather than P alone, so this match cannot be the
        // first-payment text.
        val index2 = formulaStr.indexOf(
            if (is3x) "2 x $formattedFirst" else "3 x $formattedFirst"
        )
        schedule.setSpan(
            ForegroundColorSpan(colorDisabled),
            index2,
            index2 + (if (is3x) "2 x $formattedFirst" else "3 x $formattedFirst").length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Only the views of the chosen plan are written, so the 3x and 4x calls fill separate
        // rows.
        if (is3x) {
            multiThreeSchedule.text = schedule
            multiThreeFees.text = title
        } else {
            multiFourSchedule.text = schedule
            multiFourFees.text = title
        }
    }

    /**
     * The first id is a message with a price placeholder; the second is a fee fragment that
     * showUnavailableConditions looks for inside that message.
     */
    fun getFeeMessageIds(paymentProductInfo: PaymentProductInfo): Pair<Int, Int> {
        return if (paymentProductInfo.isApplicableFreeOfCharge) {
            Pair(
                R.string.mobile_sales_product_text_payment_cb_x_time_inactive_3x4x_nofees,
                R.string.mobile_sales_product_text_payment_cb_x_time_inactive_nofees_styled
            )
        } else {
            Pair(
                R.string.mobile_sales_product_text_payment_cb_x_time_inactive_3x4x,
                R.string.mobile_sales_product_text_payment_cb_x_time_inactive_fees_styled
            )
        }
    }

    fun showUnavailableConditions(paymentProductInfo: PaymentProductInfo) {
        val (riskMessage, feesMessage) = getFeeMessageIds(paymentProductInfo)

        // The threshold shown is the lower of the two plan minimums: minimums of 100 and 150 give
        // the formatted 100.
        val unavailableThresholdPrice = PriceFormatter.formatPrice(
            min(
                paymentProductInfo.cBx3CartAmountMin,
                paymentProductInfo.cBx4CartAmountMin
            ),
            context
        )

        val riskString = ResourceProvider.resolveFormat(
            riskMessage,
            context,
            unavailableThresholdPrice
        )
        val feesString = ResourceProvider.resolve(feesMessage, context)

        val builder = LinkTextBuilder(riskString)
        val colorDisabled = context.getColorCompat(R.color.text_color_disabled)

        // Greys the fee fragment inside the risk message, at its first occurrence.
        builder.setSpan(
            ForegroundColorSpan(colorDisabled),
            riskString.indexOf(feesString),
            riskString.indexOf(feesString) + feesString.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        multiPaymentConditions.text = builder
    }

    /**
     * When paymentProductInfo is null nothing changes, so a fresh view stays GONE; this method
     * never sets it back to GONE.
     */
    fun showProduct(product: Product) {
        val paymentProductInfo = product.paymentProductInfo
        if (paymentProductInfo != null) {
            visibility = VISIBLE
            if (paymentProductInfo.showInactive3x4x) {
                showUnavailable(paymentProductInfo)
            } else {
                showActive(paymentProductInfo)
            }
        }
    }
}
