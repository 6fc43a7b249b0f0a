package com.dornero.features.postsales.help.contactform.presentation

/**
 * The ContainerView interface defines the basic functions of the container that supports [ContainedFragment]
 */
interface ContainerView {
    /**
     * The container fragment implements this by finishing its activity.
     */
    fun close()
    fun showError()
    /**
     * True shows the toolbar loader, false hides it.
     */
    fun setLoading(loading: Boolean)
}
