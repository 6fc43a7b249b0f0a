package com.garrinia.features.userengagement.sponsorship.presentation.ui

import android.os.Bundle
import androidx.fragment.app.commit
import com.dornero.router.features.userengagement.sponsorship.SponsorshipFragmentLink
import com.dornero.router.features.userengagement.sponsorship.SponsorshipFragmentName
import com.dornero.vpcore.activity.CoreActivity
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.features.userengagement.sponsorship.R

/**
 * The member's sponsorship page (SponsorshipPage): the member's code and share link above the
 * member's godchildren, each part the fragment its link names.
 */
class SponsorshipActivity : CoreActivity(R.layout.activity_sponsorship) {

    override fun inject() {
        translationTool = ComponentProvider.get().getTranslationTool()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.checkout_menu_sponsorship_title)
        // After recreation the fragment manager restores both parts itself.
        if (savedInstanceState == null) {
            val router = ComponentProvider.get().getLinkRouter()
            supportFragmentManager.commit {
                replace(
                    R.id.sponsorship_info_container,
                    router.createFragment(SponsorshipFragmentLink(SponsorshipFragmentName.Sponsorship))
                )
                replace(
                    R.id.godchild_list_container,
                    router.createFragment(SponsorshipFragmentLink(SponsorshipFragmentName.GodchildList))
                )
            }
        }
    }
}
