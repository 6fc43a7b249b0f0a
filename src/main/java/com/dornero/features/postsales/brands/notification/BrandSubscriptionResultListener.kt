/*
 * Fills in and shows the fragment's notification text when a fragment result arrives: the
 * subscribed flag picks the followed or unfollowed string, and the brand name is formatted into
 * it.
 */
package com.dornero.features.postsales.brands.notification

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentResultListener
import com.dornero.features.postsales.brands.notification.databinding.BrandSubscriptionNotificationBinding
import com.garrinia.R

/**
 * Shows what became of the brand the member followed or unfollowed, as the "BrandSubscriptionResult"
 * result tells it: [KEY_BRAND_NAME], and [KEY_SUBSCRIBED] for followed.
 */
internal class BrandSubscriptionResultListener(
    private val binding: BrandSubscriptionNotificationBinding,
    private val fragment: BrandSubscriptionNotificationFragment
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A result without the subscribed key reads as false, so it shows the unfollowed text.
        val text = if (result.getBoolean(KEY_SUBSCRIBED)) R.string.brand_subscription_notification_followed
        else R.string.brand_subscription_notification_unfollowed
        // A missing brand name is formatted as an empty string, not as null.
        binding.brandSubscriptionNotificationText.text = fragment.getString(text, result.getString(KEY_BRAND_NAME).orEmpty())
        binding.brandSubscriptionNotificationText.visibility = View.VISIBLE
    }

    companion object {
        const val KEY_SUBSCRIBED = "subscribed"
        const val KEY_BRAND_NAME = "brandName"
    }
}
