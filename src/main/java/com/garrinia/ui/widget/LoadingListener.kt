/*
 * Callback interface with a single onLoading notification that takes no arguments.
 */
package com.garrinia.ui.widget

interface LoadingListener {
    fun onLoading()
}
