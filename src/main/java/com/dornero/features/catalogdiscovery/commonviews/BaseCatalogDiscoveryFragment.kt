/*
 * Base for catalog screens: onCreateView puts each subclass's createContent result into an account
 * overlay compose view built with factory, inside a new FrameLayout. factory must be assigned
 * before the view is created.
 */
package com.dornero.features.catalogdiscovery.commonviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.garrinia.features.base.BaseFragment

import javax.inject.Inject

import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.createMainAccountOverlayComposeView

import com.dornero.accountmanagment.compose.ComposableContent

abstract class BaseCatalogDiscoveryFragment : BaseFragment() {

    @Inject
    lateinit var factory: AccountManagementFactory

    abstract fun createContent(): ComposableContent

    /**
     * Final, so every subclass reports the base class's simple name, not its own.
     */
    final override fun getScreenName(): String = BaseCatalogDiscoveryFragment::class.java.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireActivity()).apply {
            addView(this@BaseCatalogDiscoveryFragment.createMainAccountOverlayComposeView(factory, content = createContent()))
        }
}
