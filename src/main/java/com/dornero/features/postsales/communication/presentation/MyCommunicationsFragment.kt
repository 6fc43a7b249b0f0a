/*
 * Shows the communications screen, binds a click listener to each of its two cards, and adds a
 * menu provider for as long as the view exists. inject takes its dependencies from the member
 * component. The page view is reported through a tracker that is built lazily from the injected
 * mixPanelManager, so that manager must be set before the tracker is first read.
 */
package com.dornero.features.postsales.communication.presentation

import com.garrinia.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import com.garrinia.features.base.BaseFragment
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.R.id as IdRes
import com.garrinia.R.layout as LayoutRes
import com.dornero.features.postsales.communication.tracking.NotificationsEventTracker

class MyCommunicationsFragment : BaseFragment() {

    private val tracker by lazy { NotificationsEventTracker(mixPanelManager) }

    override fun trackPageView(): Boolean {
        AnalyticsTracker.trackEvent(tracker.mixPanelManager, "View Page", "My notifications", "Page Name")
        return true
    }

    override fun inject() {
        // Throws if no member component is available, because the result is asserted non-null.
        val component = ComponentProvider.memberComponent()!!
        translationTool = component.translationTool
        mixPanelManager = component.mixPanelManager()
    }

    override fun getScreenName() = "MyCommunicationsFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutRes.fragment_communications, container, false).apply {
            findViewById<View>(IdRes.notificationsCard).setOnClickListener(NotificationsClickListener(this@MyCommunicationsFragment))
            findViewById<View>(IdRes.otherCommunicationsCard).setOnClickListener(OtherCommunicationsClickListener(this@MyCommunicationsFragment))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handles menus
        val activity = requireActivity() as MenuHost
        // Bound to viewLifecycleOwner, so the provider is removed when the view is destroyed and a
        // recreated view adds a fresh one.
        activity.addMenuProvider(CommunicationsMenuProvider(this), viewLifecycleOwner)
    }
}
