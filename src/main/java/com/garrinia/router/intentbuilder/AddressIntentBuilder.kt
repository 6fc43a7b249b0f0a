package com.garrinia.router.intentbuilder

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dornero.address.list.ui.common.AddressListActivity
import com.dornero.router.features.account.MyAccountPage
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.editing.AddressEditingLink
import com.dornero.router.features.address.editing.AddressEditingParams
import com.dornero.router.features.address.list.AddressListParameter
import com.dornero.vpcore.route.RouteBundles
import com.dornero.vpcore.route.RouterProvider

/**
 * Intents of the address screens.
 */
class AddressIntentBuilder(private val context: Context) {

    /** The address form, opened for [params]. */
    fun buildIntent(activity: Activity, params: AddressEditingParams): Intent =
        RouterProvider.getRouter().createIntent(activity, AddressEditingLink(params))

    /**
     * The address list of [configurationType], to pick an address from (the one picked comes back
     * as the activity's result); [pickOnly] keeps the list from preselecting [pickedAddress]'s row.
     */
    fun buildAddressSelectionIntent(
        activity: Activity,
        configurationType: AddressConfigurationType,
        pickOnly: Boolean,
        pickedAddress: String,
    ): Intent = RouteBundles.putParameter(
        Intent(activity, AddressListActivity::class.java),
        AddressListParameter(configurationType, skipPreselection = pickOnly || pickedAddress.isEmpty()),
    )

    /**
     * The address book of [type] (the account's: the MyAccountPage(PAGE_ADDRESS) screen), opened with
     * the list's options.
     */
    fun createIntent(
        activity: Activity,
        type: AddressConfigurationType,
        autoSelectFirstAddress: Boolean = false,
        trackingToken: String = "",
        skipPreselection: Boolean = false,
        pickupPointType: List<String> = emptyList()
    ): Intent = RouteBundles.putParameter(
        RouterProvider.getRouter().createIntent(activity, MyAccountPage(MyAccountPageType.PAGE_ADDRESS)),
        AddressListParameter(type, autoSelectFirstAddress, trackingToken, pickupPointType, skipPreselection)
    )
}
