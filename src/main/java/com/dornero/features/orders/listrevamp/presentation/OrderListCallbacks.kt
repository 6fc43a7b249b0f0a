package com.dornero.features.orders.listrevamp.presentation

import android.net.Uri
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.MenuProvider
import androidx.lifecycle.Observer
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
