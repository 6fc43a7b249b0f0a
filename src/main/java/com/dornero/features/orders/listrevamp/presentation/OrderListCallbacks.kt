package com.dornero.features.orders.listrevamp.presentation

import android.content.Intent
import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dornero.features.orders.detailrevamp.presentation.LegacyOrderDetailsActivity
import com.dornero.router.features.postsales.orders.OrderDetailsData
import com.dornero.router.features.postsales.orders.OrderDetailsLaunchParams
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.dialogs.AlertDialogHelper
import com.garrinia.R

/**
 * The picker's answer to "save the voucher as": the voucher is copied there and opened.
 */
class ActivityResultHandler(private val fragment: OrderListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        SaveVoucherToUriLambda(fragment, result).save()
    }
}

/**
 * Opens each PDF the view model hands on.
 */
class OpenPdfObserver(private val fragment: OrderListFragment) : Observer<Uri> {
    override fun onChanged(value: Uri) {
        OrderListFragment.openPdf(fragment, value)
    }
}

/**
 * Writes each downloaded voucher to a temporary file and asks the member where to save it.
 */
class SaveVoucherObserver(private val fragment: OrderListFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        val tempFile = OrderListFragment.writeTempPdf(fragment, value)
        OrderListFragment.launchCreateDocument(fragment, tempFile.absolutePath)
    }
}

/**
 * The full-screen order list's menu: help about the orders.
 */
class OrderListMenuProvider(private val fragment: OrderListFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_orders, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        if (menuItem.itemId == R.id.menu_orders_help) {
            fragment.openHelp(null)
            true
        } else {
            false
        }
}

/**
 * Opens the legacy details fetched for an order that is not revamped ([OrderDetailsScreenState.Success]) in
 * LegacyOrderDetailsActivity, or tells that they could not be had; then clears [state] so that they open once.
 */
class LegacyOrderDetailsObserver(
    private val fragment: OrderListFragment,
    private val state: MutableLiveData<OrderDetailsScreenState?>,
) : Observer<OrderDetailsScreenState?> {
    override fun onChanged(value: OrderDetailsScreenState?) {
        when (value) {
            is OrderDetailsScreenState.Success -> {
                val params = value.params
                val details = OrderDetailsData(
                    orderUrl = params.urlOrder,
                    orderId = params.orderId.toLong(),
                    canBeReturned = params.canBeReturned,
                    eligibleToRegain = params.eligibleToRegain,
                    operationName = params.operation?.name.orEmpty(),
                    operationCode = params.operation?.code.orEmpty(),
                    operationId = params.operation?.id ?: -1,
                    orderStatus = params.status,
                    orderDate = params.orderDate.orEmpty(),
                )
                val launchParams = OrderDetailsLaunchParams(details, params.isPrivaliaPastOrder, params.isVexPastOrder)
                val intent = Intent(fragment.requireContext(), LegacyOrderDetailsActivity::class.java)
                fragment.startActivity(RouteBundles.putParameter(intent, launchParams))
            }
            OrderDetailsScreenState.Error -> AlertDialogHelper.showErrorDialog(fragment.requireContext(), null)
            null -> return
        }
        state.value = null
    }
}
