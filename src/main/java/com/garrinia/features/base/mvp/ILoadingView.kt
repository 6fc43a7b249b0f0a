package com.garrinia.features.base.mvp

/**
 * Shows or hides the loading state of a screen.
 */
interface ILoadingView {

    fun setLoading(shouldShow: Boolean)
}
