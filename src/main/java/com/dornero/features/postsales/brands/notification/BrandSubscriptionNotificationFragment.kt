/*
 * Fragment that shows the brand subscription notification layout and, once its view exists, hands
 * results posted under one key to a BrandSubscriptionResultListener holding that view's binding.
 */
package com.dornero.features.postsales.brands.notification

import com.garrinia.R
import com.dornero.features.postsales.brands.notification.databinding.BrandSubscriptionNotificationBinding
import com.garrinia.app.injection.ComponentProvider
import android.os.Bundle
import android.view.View
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.features.postsales.brands.notification.BrandSubscriptionResultListener

/**
 * Brand Subscription Notification Fragment
 */
internal class BrandSubscriptionNotificationFragment : CoreFragment(R.layout.fragment_brand_subscription_notification) {

    override fun inject() {
        translationTool = ComponentProvider.get().translationTool
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the view CoreFragment already inflated from the layout passed to its
        // constructor, so nothing is inflated twice.
        val binding = BrandSubscriptionNotificationBinding.bind(view)

        // Tying the listener to viewLifecycleOwner delivers results only while the view is started
        // and drops the listener when the view is destroyed, so it never touches a stale binding.
        parentFragmentManager.setFragmentResultListener(
            "BrandSubscriptionResult",
            viewLifecycleOwner,
            BrandSubscriptionResultListener(
                binding = binding,
                fragment = this
            )
        )
    }

}
