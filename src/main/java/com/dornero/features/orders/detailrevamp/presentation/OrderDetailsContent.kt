/*
 * Draws the order details in Compose from the view model's state: a centred spinner while loading,
 * a message with a retry that calls load again on error, and a scrolling body on success. The body
 * only receives data, a translate function and two callbacks, so the invoice download goes back to
 * the view model and the cancel button starts the activity that cancelOrderIntent builds. All
 * texts come through the shared translator with the composition's context. The tags at the end let
 * tests find the details column, the status line and the cancel button.
 */
package com.dornero.features.orders.detailrevamp.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import android.content.Context
import android.content.Intent
import com.dornero.features.orders.cancel.CancelOrderActivity
import com.dornero.features.orders.detailrevamp.domain.dto.Address
import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetailStatus
import com.dornero.router.features.postsales.orders.CancelOrderParameters
import com.dornero.vpcore.route.RouteBundles
import com.dornero.features.orders.detailrevamp.domain.dto.OrderDetails
import com.dornero.kawaui.translation.Translations
import com.garrinia.utils.PriceFormatter
import com.garrinia.vpcore.localization.R

/**
 * The order details screen's content (OrderDetailsActivity.content): the order's summary (number,
 * date, status), its items, its amounts, its delivery and invoice addresses, the invoice download
 * and the cancellation while the order allows it; a loader first, an error with a retry if the
 * details could not be loaded.
 */
fun OrderDetailsContent(activity: OrderDetailsActivity): @Composable () -> Unit = {
    OrderDetailsScreen(activity, activity.viewModel)
}

@Composable
private fun OrderDetailsScreen(activity: OrderDetailsActivity, viewModel: OrderDetailsViewModel) {
    val context = LocalContext.current
    // Rebuilt on each recomposition; it turns a string resource id into a plain String through the
    // shared translator.
    val translate = { res: Int -> Translations.translator.translate(context, res).toString() }
    // Each state replaces the whole screen content rather than being layered over it.
    when (val state = viewModel.state.value) {
        OrderDetailsState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }

        OrderDetailsState.Error -> Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(translate(R.string.checkout_errors_general_retry_notification))
            // Retry only calls load again; the screen then shows whatever state the view model
            // publishes next.
            TextButton(onClick = { viewModel.load() }) { Text(translate(R.string.checkout_errors_general_retry)) }
        }

        is OrderDetailsState.FetchSuccess -> OrderDetailsBody(
            state.orderDetails,
            translate,
            onInvoice = { viewModel.downloadInvoice() },
            onCancel = { activity.startActivity(cancelOrderIntent(activity, state.orderDetails)) }
        )
    }
}

@Composable
private fun OrderDetailsBody(
    details: OrderDetails,
    translate: (Int) -> String,
    onInvoice: () -> Unit,
    onCancel: () -> Unit,
) {
    val context = LocalContext.current
    // Scrolling comes before padding, so the 16dp padding sits inside the scrolling area and
    // scrolls with the content.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag(DETAILS_TAG)
    ) {
        Text(translate(R.string.checkout_order_detail_summary_title), fontWeight = FontWeight.Bold)
        Line(translate(R.string.checkout_order_detail_summary_order_number), details.id)
        Line(translate(R.string.checkout_order_detail_summary_purchase_date), details.creationDate)
        // The status shows the raw API value, for example "InPreparation", not a translated label.
        Line(translate(R.string.checkout_order_detail_summary_status), details.status.apiValue(), Modifier.testTag(STATUS_TAG))
        // Only the first sale is named, and the line is skipped when the list is empty.
        details.sales.firstOrNull()?.let { Line(translate(R.string.checkout_order_detail_information_sale), it.name) }

        Section(translate(R.string.checkout_order_detail_product_list_title))
        details.items.forEach { item ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // The weight lets the name take the remaining width so the price stays at the end;
                // fullName "Shirt" with quantity 2 reads "Shirt x2".
                Text("${item.fullName} x${item.quantity}", Modifier.weight(1f))
                Text(PriceFormatter.formatPrice(item.price, context))
            }
        }
        // The subtotal and promotions lines appear only when their amounts are non-null, while the
        // total is always shown.
        details.subTotalAmount?.let { Line(translate(R.string.checkout_order_detail_cost_breakdown_subtotal), PriceFormatter.formatPrice(it, context)) }
        details.discountAmount?.let { Line(translate(R.string.checkout_order_detail_cost_breakdown_promotions), PriceFormatter.formatPrice(it, context)) }
        Line(translate(R.string.checkout_order_detail_cost_breakdown_total), PriceFormatter.formatPrice(details.totalAmount, context))

        // A null address drops its whole section, divider included.
        details.deliveryAddress?.let {
            Section(translate(R.string.checkout_order_detail_shipping_info_title))
            AddressLines(it)
        }
        details.invoiceAddress?.let {
            Section(translate(R.string.checkout_order_detail_items_payment))
            AddressLines(it)
        }

        Spacer(Modifier.height(16.dp))
        // The invoice and cancel buttons depend only on the two flags the details carry.
        if (details.hasInvoice) {
            TextButton(onClick = onInvoice) { Text(translate(R.string.checkout_order_detail_cost_breakdown_invoice_cta)) }
        }
        if (details.isCancellable) {
            Button(onClick = onCancel, modifier = Modifier.fillMaxWidth().testTag(CANCEL_TAG)) {
                Text(translate(R.string.checkout_order_detail_cancel_button))
            }
        }
    }
}

/**
 * The cancel-order flow (NavigationTarget.CancelOrderFlowScreen) for [details]: CancelOrderActivity
 * with the order's number, sale, date, amount and state.
 */
fun cancelOrderIntent(context: Context, details: OrderDetails): Intent =
    RouteBundles.putParameter(
        Intent(context, CancelOrderActivity::class.java),
        CancelOrderParameters(
            fromDeepLink = false,
            isInPreparation = details.status == OrderDetailStatus.InPreparation,
            orderNumber = details.id,
            saleName = details.sales.firstOrNull()?.name,
            orderDate = details.creationDate,
            amount = details.totalAmount,
            orderState = details.status.apiValue(),
        )
    )

@Composable
private fun Section(title: String) {
    // Every section opens with a divider that has 12dp above and below it.
    Divider(Modifier.padding(vertical = 12.dp))
    Text(title, fontWeight = FontWeight.Bold)
}

@Composable
private fun Line(label: String, value: String, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, so a test tag passed in lands on the whole row.
    Row(modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, Modifier.weight(1f))
        Text(value)
    }
}

@Composable
private fun AddressLines(address: Address) {
    Column(Modifier.padding(vertical = 4.dp)) {
        // The name and the zip and city are trimmed before filtering, so a blank first name gives
        // "Doe" rather than " Doe", and an empty zip code and city drop that line entirely.
        listOf(
            "${address.firstName} ${address.lastName}".trim(),
            address.companyName,
            address.addressDetails,
            address.addressExtras,
            "${address.zipCode} ${address.city}".trim(),
            address.telephone,
        ).filter { it.isNotEmpty() }.forEach { Text(it) }
    }
}

/**
 * UI tests look nodes up by these strings, so renaming them breaks those lookups.
 */
const val DETAILS_TAG = "order_details"
const val STATUS_TAG = "order_details_status"
const val CANCEL_TAG = "order_details_cancel"
