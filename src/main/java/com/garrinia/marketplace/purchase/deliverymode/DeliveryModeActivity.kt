/*
 * Runs the delivery step. After injection it builds the presenter, attaches itself as the view,
 * initialises the presenter, turns default delivery off and loads the cart. The presenter then
 * pushes the texts, the totals and each merchant's parcel choices. The activity draws each choice
 * as a radio button and sends taps, the next button and pickup point results back to the
 * presenter. Empty or cleared carts end the step without a result, while close ends it with
 * RESULT_OK, which the cart host treats as the go-ahead to payment.
 */
package com.garrinia.marketplace.purchase.deliverymode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.garrinia.datasource.CartService
import com.garrinia.datasource.config.MarketplaceConfig
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.locale.LocaleManager
import com.garrinia.marketplace.R
import com.garrinia.marketplace.database.DeliveryModesDataSource
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.deliverymode.model.DeliveryModeItem
import com.garrinia.marketplace.purchase.deliverymode.viewmodel.MerchantViewModel
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.utils.ResourceProvider
import com.garrinia.vpcore.tracking.ExceptionTracker
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2
import com.garrinia.marketplace.purchase.pickuppoints.PickupPointsActivity
import com.garrinia.ws.model.MemberAddress
import com.garrinia.ws.model.PickupPoint

/**
 * The marketplace cart's delivery step, the screen over [DeliveryModeContract]: merchant by merchant, the
 * delivery choices of each parcel; the validation button goes on to the next merchant, and after the last one
 * the choices are confirmed and the step ends with RESULT_OK.
 */
class DeliveryModeActivity : ToolbarBaseActivity(), DeliveryModeContract.DeliveryModeView {

    /**
     * These are injected in onCreate, before the presenter is built from them.
     */
    lateinit var iceFox: ResourceProvider
    lateinit var priceFormatter: PriceFormatter
    lateinit var cartService: CartServiceRetrofit
    lateinit var mixpanelTracker: MixpanelTracker2
    lateinit var localCartStore: CartService
    lateinit var marketplaceConfig: MarketplaceConfig
    lateinit var localeManager: LocaleManager

    private lateinit var presenter: DeliveryModePresenterImpl
    /**
     * Kept from the last showMerchants call; the buttons themselves carry their items as tags.
     */
    private var merchants: List<MerchantViewModel> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_delivery_mode)
        setupToolbar()
        MarketplaceComponentProvider.requireComponent().inject(this)
        presenter = DeliveryModePresenterImpl(DeliveryModeInteractorImpl(cartService, mixpanelTracker), iceFox,
            priceFormatter, localCartStore, marketplaceConfig, MktDialogsManagerImpl(this), DeliveryModesDataSource(),
            localeManager, ExceptionTracker())
        findViewById<TextView>(R.id.mkt_delivery_header).text = presenter.getDeliveryMethodHeader()
        // The next button only asks the presenter to advance; its label is set through
        // showDeliveryNumber.
        findViewById<View>(R.id.mkt_delivery_next).setOnClickListener { presenter.nextMerchant() }
        presenter.attachView(this)
        // The presenter is attached first, then initialised and configured before loadCartDetail,
        // so the results of loading reach this view.
        presenter.init(0, 0, "", "", "")
        presenter.setDefaultDeliveryEnabled(false)
        presenter.loadCartDetail()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun showLoading(show: Boolean) {
        findViewById<View>(R.id.mkt_delivery_loading).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showCartCleared() = finish()

    override fun showEmptyCart() = finish()

    override fun setNextEnabled(enabled: Boolean) {
        findViewById<View>(R.id.mkt_delivery_next).isEnabled = enabled
    }

    /** Each parcel's choices, one button each, ticked as the items are. */
    override fun showMerchants(merchants: List<MerchantViewModel>) {
        this.merchants = merchants
        val choices = findViewById<LinearLayout>(R.id.mkt_delivery_choices)
        // Every call rebuilds the whole list of buttons, with each merchant's home choices before
        // its pickup choices, merchant by merchant.
        choices.removeAllViews()
        merchants.forEach { merchant ->
            (merchant.homeChoices.orEmpty() + merchant.pickupChoices.orEmpty()).forEach { item -> choices.addView(choiceView(item)) }
        }
    }

    /**
     * listOfNotNull skips a null name or delay, so a choice with a name, a null delay and a price
     * shows as the name and the formatted price joined by a middle dot.
     */
    private fun choiceView(item: DeliveryModeItem) = RadioButton(this).apply {
        tag = item
        text = listOfNotNull(item.name, item.deliveryDelay, priceFormatter.format(item.amountWithVat)).joinToString(" · ")
        isChecked = item.isSelected
        // A tap only reports the item. The ticks are then redrawn from the items by
        // refreshDeliveryView, because buttons in a plain LinearLayout do not untick each other.
        setOnClickListener { presenter.onItemSelected(item) }
    }

    override fun refreshDeliveryView() {
        val choices = findViewById<LinearLayout>(R.id.mkt_delivery_choices)
        for (i in 0 until choices.childCount) {
            // These casts rely on showMerchants adding nothing but these buttons, each tagged with
            // its item.
            val button = choices.getChildAt(i) as RadioButton
            button.isChecked = (button.tag as DeliveryModeItem).isSelected
        }
    }

    /** The chooser's point is set for the choice it was opened for; back leaves the choice unticked. */
    override fun openPickupChooser(itemId: Int, pickupPointType: Int, address: MemberAddress) =
        startActivityForResult(PickupPointsActivity.createIntent(this, itemId, pickupPointType, address.zipCode,
            address.phone ?: address.telephone), REQUEST_PICKUP_POINT)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The point is read before the request is checked; the presenter is called only with
        // RESULT_OK and a point present, with a missing item id becoming 0 and a missing phone an
        // empty string.
        val point = data?.getParcelableExtra<PickupPoint>(PickupPointsActivity.EXTRA_PICKUP_POINT)
        if (requestCode == REQUEST_PICKUP_POINT && resultCode == Activity.RESULT_OK && point != null) {
            presenter.setPickupPoint(data.getIntExtra(PickupPointsActivity.EXTRA_ITEM_ID, 0), point,
                data.getStringExtra(PickupPointsActivity.EXTRA_PHONE).orEmpty())
        }
    }

    /**
     * Nothing is shown when the presenter reports a boundary.
     */
    override fun showBoundaryReached() = Unit

    override fun close() {
        // MktCartActivity matches this RESULT_OK under REQUEST_DELIVERY and moves on to payment.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showMerchantName(name: String) {
        // The presenter builds each of these labels; the view only places them.
        findViewById<TextView>(R.id.mkt_delivery_merchant).text = presenter.getDeliveredByText(name)
    }

    override fun showProductCount(count: Int) {
        findViewById<TextView>(R.id.mkt_delivery_product_count).text = presenter.getQuantityText(count)
    }

    override fun showMerchantNumber(current: Int, count: Int) {
        findViewById<TextView>(R.id.mkt_delivery_number).text = presenter.getDeliveryNumberTitle(current, count)
    }

    override fun showDeliveryNumber(current: Int, count: Int) {
        findViewById<TextView>(R.id.mkt_delivery_next).text = presenter.getValidationCtaText(current, count)
    }

    /**
     * Pickup counts share the validation button's label with home delivery counts.
     */
    override fun showPickupDeliveryNumber(current: Int, count: Int) = showDeliveryNumber(current, count)

    override fun showTotalAmount(amount: String) {
        findViewById<TextView>(R.id.mkt_delivery_total).text = amount
    }

    override fun showTotalFees(fees: String) {
        findViewById<TextView>(R.id.mkt_delivery_fees).text = fees
    }

    /** Step 0 is the cart this step was opened from. */
    override fun goToStep(step: Int) = finish()

    companion object {
        // This code is compared only with the pickup chooser's result, in onActivityResult.
        private const val REQUEST_PICKUP_POINT = 42

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, DeliveryModeActivity::class.java)
    }
}
