package com.dornero.features.address.editing.ui

/**
 * A fragment of the address form that sees the back key first: true when it consumed it.
 */
interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
