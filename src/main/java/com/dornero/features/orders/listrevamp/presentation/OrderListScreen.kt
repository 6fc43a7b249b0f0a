/*
 * Draws the order list in Compose from OrderListViewModel. On entering composition, it tints the
 * system bar icons and starts the load. It then shows one of four states, chosen from the loaded
 * orders and the load state. Rows report when they are shown, open the order through the view
 * model's navigation, and send help through the holder.
 */
package com.dornero.features.orders.listrevamp.presentation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import com.dornero.features.orders.listrevamp.domain.dto.Order
import com.dornero.kawaui.translation.Translations
import com.dornero.vpcore.ui.SystemBarsIconsColorModifier
import com.garrinia.R
import com.garrinia.utils.PriceFormatter

/**
 * The member's orders: loading, the error with a retry, the empty list, or one row per order
 * (title, date, status, amount) that opens the order and offers help about it.
 */
object OrderListScreen {

    @Composable
    fun content(
        viewModel: OrderListViewModel,
        holder: ProductViewHolder,
        systemBarsIconsColorModifier: SystemBarsIconsColorModifier,
        header: VbiHeaderViewHolder?,
    ) {
        // Found by walking the context's wrappers; when none is an Activity this is null, and the
        // icon colours are left alone.
        val activity = LocalContext.current.activity()
        // Keyed on Unit, so it runs once each time content enters composition, not on
        // recomposition.
        LaunchedEffect(Unit) {
            activity?.let { systemBarsIconsColorModifier.applyIconsColor(it) }
            viewModel.load()
        }
        val context = LocalContext.current
        val translate = { res: Int -> Translations.translator.translate(context, res).toString() }
        val orders = viewModel.orders.value
        Column(Modifier.fillMaxSize()) {
            header?.Header()
            // Branch order matters: loaded orders win over Loading or Error, so a failed refresh
            // keeps the list on screen. The empty message shows only when there are no orders and
            // the load state is neither Loading nor Error.
            when {
                orders.isNotEmpty() -> LazyColumn(Modifier.fillMaxSize()) {
                    // Keys must be unique, as LazyColumn rejects repeated ones; onOrderShown runs
                    // each time the row at that index enters composition.
                    itemsIndexed(orders, key = { _, order -> order.id }) { index, order ->
                        LaunchedEffect(index) { viewModel.onOrderShown(index) }
                        // navigationFor may return null, in which case a tap on the row does
                        // nothing.
                        OrderRow(order, translate(R.string.mobile_menu_orders_help_button), { viewModel.navigationFor(order)?.let(holder::navigate) }) {
                            // Help skips the view model and navigates straight to the help
                            // selector for this orderId.
                            holder.navigate(Navigation.HelpSelector(order.orderId))
                        }
                        Divider()
                    }
                }

                viewModel.loadState.value is LoadState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }

                viewModel.loadState.value is LoadState.Error -> Column(
                    Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(translate(R.string.checkout_errors_general_retry_notification))
                    // The screen leaves this branch once loadState stops being Error or orders
                    // arrive.
                    TextButton(onClick = { viewModel.retry() }) { Text(translate(R.string.checkout_errors_general_retry)) }
                }

                else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(translate(R.string.orders_list_empty))
                }
            }
        }
    }

    @Composable
    private fun OrderRow(order: Order, helpLabel: String, onOpen: () -> Unit, onHelp: () -> Unit) {
        // The tag is ORDER_TAG plus orderId, e.g. order_42 for orderId 42.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(16.dp).testTag(ORDER_TAG + order.orderId),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(order.title.orEmpty(), fontWeight = FontWeight.Bold)
                order.creationDate?.let { Text(it) }
                Text(order.status.label)
                Text(PriceFormatter.formatPrice(order.totalAmount, LocalContext.current))
            }
            TextButton(onClick = onHelp) { Text(helpLabel) }
        }
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity; an application context or any
     * other non-wrapper ends at null. tailrec turns the walk into a loop.
     */
    private tailrec fun Context.activity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.activity()
        else -> null
    }

    const val ORDER_TAG = "order_"
}
