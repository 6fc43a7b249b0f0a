package com.dornero.orderpipe.toolbar

/**
 * Implemented by the activities that host a [NoSolidToolbar]: the toolbar takes its delegate from
 * the host on attach and hands the navigation (back/close) click to it.
 */
interface NoSolidToolbarContract {

    fun getToolbarDelegate(): NoSolidToolbarDelegate

    fun onCloseRequested()
}
