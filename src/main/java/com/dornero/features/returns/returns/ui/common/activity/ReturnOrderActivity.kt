/*
 * Runs one order's return screen on top of a view model. inject reads the route request and builds
 * viewModelFactory, which onCreate reads through obtainViewModel, so inject must have run first or
 * the lateinit read throws. onCreate looks up the views, turns taps into ReturnAction values and
 * observes the view model's LiveData. render, onEffect, renderProducts and renderPickupPoints turn
 * states, one-off effects and lists into text and visibility. The only screen-side state is
 * pickupStep, which the Continue effect sets and the retry button reads.
 */
package com.dornero.features.returns.returns.ui.common.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.dornero.features.returns.returns.domain.model.RegainSelectedProduct
import com.dornero.features.returns.returns.presentation.common.mainviewmodel.ReturnOrderViewModel
import com.dornero.features.returns.returns.presentation.common.mainviewmodel.state.ReturnAction
import com.dornero.features.returns.returns.presentation.common.mainviewmodel.state.ReturnEffect
import com.dornero.features.returns.returns.presentation.common.mainviewmodel.state.ReturnState
import com.dornero.features.returns.returns.presentation.common.model.DeliveryModePresentation
import com.dornero.features.returns.returns.presentation.common.model.OrderPresentation
import com.dornero.features.returns.returns.presentation.common.model.ReturnProductItem
import com.dornero.features.returns.returns.presentation.common.model.ToolbarState
import com.dornero.features.returns.returns.ui.common.di.ReturnOrderModule
import com.dornero.router.features.orders.returns.ClassicReturnRequest
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.link.ParcelableParameter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.JsonUtils
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainViewModel
import com.garrinia.features.base.BaseActivity
import com.google.gson.reflect.TypeToken

/**
 * The classic return flow of one order ([ClassicReturnRequest], from the regain page): checks that
 * the order can be returned online, lists the products the regain page selected, then the pick-up
 * points around the member's last used address, one of which the member picks to drop the parcel.
 */
class ReturnOrderActivity : BaseActivity() {

    lateinit var viewModelFactory: ProviderViewModelFactory<ReturnOrderViewModel>
    private lateinit var viewModel: ReturnOrderViewModel

    private lateinit var progress: ProgressBar
    private lateinit var message: TextView
    private lateinit var products: LinearLayout
    private lateinit var continueButton: Button
    private lateinit var retryButton: Button
    private lateinit var pickupPoints: LinearLayout
    private lateinit var validateButton: Button

    /** Whether the member went on to the pick-up points (a retry then reloads them). */
    private var pickupStep = false

    override fun inject() {
        super.inject()
        // The route parameter is cast straight to ClassicReturnRequest: a parameter of another
        // type, or none at all, makes the cast throw here before any view exists.
        val request = RouteBundles.getParameter<ParcelableParameter?>(intent) as ClassicReturnRequest
        // The factory only captures the order id and the parsed products; the repository and view
        // model are built later, when the factory is asked for a view model.
        viewModelFactory = ReturnOrderModule.provideViewModelFactory(
            ApplicationComponentHolder.component,
            request.orderId,
            selectedProducts(request.responseJson),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_return_order)
        setSupportActionBar(ActivityCompat.requireViewById<Toolbar>(this, R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        progress = ActivityCompat.requireViewById(this, R.id.return_progress)
        message = ActivityCompat.requireViewById(this, R.id.return_message)
        products = ActivityCompat.requireViewById(this, R.id.return_products)
        continueButton = ActivityCompat.requireViewById(this, R.id.return_continue_button)
        retryButton = ActivityCompat.requireViewById(this, R.id.return_retry_button)
        pickupPoints = ActivityCompat.requireViewById(this, R.id.return_pickup_points)
        validateButton = ActivityCompat.requireViewById(this, R.id.return_validate_button)

        viewModel = obtainViewModel(ReturnOrderViewModel::class.java, viewModelFactory)
        continueButton.setOnClickListener { viewModel.onAction(ReturnAction.Continue) }
        validateButton.setOnClickListener { viewModel.onAction(ReturnAction.ValidatePickupPoint) }
        // Which load a retry repeats depends on the step: before Continue it resends Load, after
        // it sends Retry for the pick-up points.
        retryButton.setOnClickListener {
            viewModel.onAction(if (pickupStep) ReturnAction.Retry else ReturnAction.Load)
        }

        viewModel.toolbarState.observe(this) { supportActionBar?.title = it.title }
        viewModel.state.observe(this, ::render)
        viewModel.effect.observe(this, ::onEffect)
        viewModel.returnInfo.observe(this) { renderProducts(it) }
        // renderProducts reads the selection from returnDemandState and the products from
        // returnInfo, so a change to either stream redraws the list from the latest value of the
        // other.
        viewModel.returnDemandState.observe(this) { renderProducts(viewModel.returnInfo.value) }
        // Each enable flag follows a Boolean stream of the view model: continue while it has
        // products, and validate, below, while a pick-up point is checked.
        viewModel.hasProducts.observe(this) { continueButton.isEnabled = it }
        viewModel.pickupPointsLiveData.observe(this, ::renderPickupPoints)
        viewModel.checkedPickupPointLiveData.observe(this) { validateButton.isEnabled = it }
        // Each selected pick-up point updates the message and sends SelectDeliveryMode with
        // DROP_POINT, so a second emission sends that action again.
        viewModel.selectedPickupPointLiveData.observe(this) { pickup ->
            message.text = getString(R.string.returns_drop_point_chosen, pickup.name)
            message.visibility = View.VISIBLE
            viewModel.onAction(ReturnAction.SelectDeliveryMode(DeliveryModePresentation.DROP_POINT))
        }

        // Only on a fresh start: when the activity is recreated with saved state, the title and
        // the first Load are not sent again.
        if (savedInstanceState == null) {
            viewModel.setToolbarState(ToolbarState(getString(R.string.returns_title), true))
            viewModel.onAction(ReturnAction.Load)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up does not finish directly; the screen closes only once the view model answers with a
        // Back or Finish effect.
        viewModel.onAction(ReturnAction.Back)
        return true
    }

    private fun render(state: ReturnState) {
        progress.visibility = if (state is ReturnState.Loading) View.VISIBLE else View.GONE
        retryButton.visibility = if (state is ReturnState.Error) View.VISIBLE else View.GONE
        // Error replaces the message with the error text and Loading hides it; other states leave
        // the message as it is, so the drop-point text from the selected pick-up observer stays.
        if (state is ReturnState.Error) {
            message.setText(R.string.returns_error)
            message.visibility = View.VISIBLE
        } else if (state is ReturnState.Loading) {
            message.visibility = View.GONE
        }
    }

    /**
     * Navigate reveals the product list and continue button, Cancel and ShowError put a message in
     * their place, Continue moves to the pick-up step, Back and Finish close the screen, and any
     * other effect is ignored.
     */
    private fun onEffect(effect: ReturnEffect) {
        when (effect) {
            ReturnEffect.Navigate -> {
                products.visibility = View.VISIBLE
                continueButton.visibility = View.VISIBLE
            }
            ReturnEffect.Cancel -> showMessage(R.string.returns_cannot_declare)
            ReturnEffect.ShowError -> showMessage(R.string.returns_nothing_to_return)
            ReturnEffect.Continue -> {
                // Set before the addresses load, so if that load ends in Error the retry button
                // sends Retry rather than Load.
                pickupStep = true
                continueButton.visibility = View.GONE
                viewModel.setToolbarState(ToolbarState(getString(R.string.returns_pickup_title), true))
                viewModel.loadLastUsedAddresses()
            }
            ReturnEffect.Back, ReturnEffect.Finish -> finish()
            else -> Unit
        }
    }

    /**
     * Leaves only the message: the product list and continue button are hidden, so the member
     * cannot go on after a Cancel or ShowError.
     */
    private fun showMessage(text: Int) {
        message.setText(text)
        message.visibility = View.VISIBLE
        products.visibility = View.GONE
        continueButton.visibility = View.GONE
    }

    /**
     * The products selected for the return, each with its quantity and reason.
     */
    private fun renderProducts(order: OrderPresentation?) {
        // Two observers call this, so the list is cleared and rebuilt whole each time rather than
        // appended to.
        products.removeAllViews()
        val selection = viewModel.returnDemandState.value?.productSelection.orEmpty()
        // A row needs both conditions: with products A (returnable, selected), B (not returnable,
        // selected) and C (returnable, not selected), only A is shown; a null order or a missing
        // demand state draws nothing.
        order?.products
            ?.filter { it.isReturnable && selection.containsKey(it.productId) }
            ?.forEach { product ->
                val detail = selection.getValue(product.productId)
                products.addView(TextView(this).apply {
                    text = getString(R.string.returns_selected_product, product.name, detail.quantity, detail.reasonLabel.orEmpty())
                })
            }
    }

    /**
     * The address looked around, then one row per pick-up point, nearest first; a tap checks it.
     */
    private fun renderPickupPoints(items: List<ReturnProductItem>) {
        // Each emission rebuilds the rows and shows the list and validate button, even when the
        // list is empty.
        pickupPoints.removeAllViews()
        pickupPoints.visibility = View.VISIBLE
        validateButton.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(this)
        items.forEach { item ->
            when (item) {
                is ReturnProductItem.Header -> pickupPoints.addView(TextView(this).apply {
                    text = getString(R.string.returns_address_header, item.address.address1, item.address.zipCode, item.address.city)
                })
                is ReturnProductItem.Pickup -> {
                    val row = inflater.inflate(android.R.layout.simple_list_item_single_choice, pickupPoints, false) as CheckedTextView
                    row.text = getString(R.string.returns_pickup_point, item.name, item.address, item.distance)
                    // The check comes only from item.checked; a tap sends CheckPickupPoint, and
                    // the row changes only when a new list arrives.
                    row.isChecked = item.checked
                    row.setOnClickListener { viewModel.onAction(ReturnAction.CheckPickupPoint(item)) }
                    pickupPoints.addView(row)
                }
            }
        }
    }

    companion object {
        /**
         * The products the regain page selected: its JSON is a list of {productId, quantity,
         * reasonId, reasonLabel}; none when it sent nothing.
         */
        fun selectedProducts(responseJson: String?): List<RegainSelectedProduct> {
            // A null or blank payload gives an empty list without calling Gson.
            if (responseJson.isNullOrBlank()) return emptyList()
            // The anonymous TypeToken subclass keeps the List<RegainSelectedProduct> element type
            // that erasure would otherwise lose.
            val type = object : TypeToken<List<RegainSelectedProduct>>() {}.type
            // Gson returns null for a payload such as the JSON literal null, which orEmpty turns
            // into an empty list; malformed JSON throws out of this call.
            return JsonUtils.getGson().fromJson<List<RegainSelectedProduct>>(responseJson, type).orEmpty()
        }
    }
}
