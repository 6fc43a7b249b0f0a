/*
 * Shows the confirmation screen of the contact form flow by inflating its layout through view
 * binding and handing its two clickable views to listener objects built with this fragment. The
 * host activity is reached through a lazy cast, so this fragment may only be hosted by
 * UnifiedContactFormActivity.
 */
package com.dornero.features.postsales.help.contactform.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornero.features.postsales.help.databinding.FragmentUnifiedConfirmationBinding
import com.garrinia.core.base.viewbinding.ViewBindingFragment
import com.garrinia.app.injection.ComponentProvider as VPCoreComponent

class UnifiedConfirmationFragment : ViewBindingFragment<FragmentUnifiedConfirmationBinding>() {
    /**
     * Resolved on first read and then kept; it fails if read before the fragment is attached or
     * when the host is another activity.
     */
    val contactFormActivity: UnifiedContactFormActivity by lazy {
        activity as UnifiedContactFormActivity
    }

    override fun inject() {
        translationTool = VPCoreComponent.get().translationTool
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentUnifiedConfirmationBinding = FragmentUnifiedConfirmationBinding::inflate

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.ctaButton.setOnClickListener(ConfirmationCtaListener(this))
        binding.navigationIcon.setOnClickListener(ProductViewHolder(this))
    }
}
