/*
 * Shows the welcome voucher popin, filling its welcome and legal texts from optional route
 * parameters. It closes when the close button or back is used, and each of these exits reports a
 * tracking event first.
 */
package com.dornero.features.userengagement.welcome.ui

import android.os.Bundle
import android.view.View
import com.dornero.features.userengagement.welcome.R
import com.dornero.features.userengagement.welcome.databinding.WelcomeVoucherBinding
import com.dornero.features.userengagement.welcome.domain.tracking.WelcomeVoucherTracker
import com.dornero.features.userengagement.welcome.ui.di.WelcomeComponentImpl
import com.dornero.router.features.userengagement.welcome.WelcomeRouteParams
import com.dornero.vpcore.route.getParameter
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.features.base.BaseActivity
import com.garrinia.utils.ResourceProvider
import javax.inject.Inject

/**
 * Welcome voucher popin.
 */
internal class WelcomeVoucherActivity : BaseActivity() {

    @Inject
    lateinit var eventTracker: WelcomeVoucherTracker

    private lateinit var binding: WelcomeVoucherBinding

    private fun injectDependencies() {
        WelcomeComponentImpl.builder()
            .memberComponent(MemberInitializer.component())
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        binding = WelcomeVoucherBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The parameters may be absent, and then neither text view is changed from what the layout
        // gives it.
        val routeParams = intent.getParameter<WelcomeRouteParams>()
        routeParams?.let {
            val welcomeText = it.welcomeText
            if (welcomeText != null) {
                // Each text goes through the shared HTML formatter together with a string resource
                // and is set only when its parameter is non-null. The two fields are independent:
                // a null welcomeText with a non-null legalMentions still fills the legal text.
                binding.welcomeText.text = ResourceProvider.htmlTextFormatter.format(
                    this,
                    welcomeText,
                    R.string.mobile_prelogin_popinflow_popin_welcome_text
                )
            }
            val legalMentions = it.legalMentions
            if (legalMentions != null) {
                binding.legalText.text = ResourceProvider.htmlTextFormatter.format(
                    this,
                    legalMentions,
                    R.string.mobile_prelogin_popinflow_popin_welcome_legal
                )
            }
        }
        
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        eventTracker.trackScreenView()
    }

    override fun onBackPressed() {
        eventTracker.trackBackPressed()
        super.onBackPressed()
    }

    /**
     * Records the close before finishing. Leaving with back goes through onBackPressed instead,
     * which tracks a separate back event.
     */
    private fun onCloseClick(view: View) {
        eventTracker.trackCloseClick()
        finish()
    }
}
