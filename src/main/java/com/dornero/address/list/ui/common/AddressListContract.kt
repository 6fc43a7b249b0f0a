package com.dornero.address.list.ui.common

import androidx.annotation.StringRes

/**
 * Implemented by the address list's host: the list fragment sets the screen's title and shows its
 * progress through it.
 */
interface AddressListContract {
    fun setToolbarTitle(@StringRes title: Int)

    fun setProgressVisible(shown: Boolean)
}
