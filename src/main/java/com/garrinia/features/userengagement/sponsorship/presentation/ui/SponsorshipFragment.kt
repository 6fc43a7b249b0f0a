/*
 * Shows the member's sponsorship code and share link from infoState, and sends copy and share
 * presses to copyCode and share. The factory set in inject builds the view model with the
 * application context and is used when viewModel is first read. onCreate loads only on first
 * creation, so a recreated fragment keeps the retained view model's state. Each copyMessage value
 * is shown as a short toast.
 */
package com.garrinia.features.userengagement.sponsorship.presentation.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.dornero.vpcore.fragment.CoreFragment
import com.garrinia.app.injection.ComponentProvider
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.features.userengagement.sponsorship.R
import com.garrinia.features.userengagement.sponsorship.di.SponsorshipModule
import com.garrinia.features.userengagement.sponsorship.presentation.SponsorshipInfoState
import com.garrinia.features.userengagement.sponsorship.presentation.SponsorshipViewModel

/**
 * The member's sponsorship code and share link, with the copy and share actions of
 * [SponsorshipViewModel].
 */
internal class SponsorshipFragment : CoreFragment(R.layout.fragment_sponsorship) {

    private lateinit var viewModelFactory: ViewModelFactoryProvider<SponsorshipViewModel>

    private val viewModel: SponsorshipViewModel by viewModels { viewModelFactory }

    override fun inject() {
        val component = ComponentProvider.get()
        translationTool = component.getTranslationTool()
        viewModelFactory = ViewModelFactoryProvider {
            // requireContext throws unless the fragment is attached, so this lambda must first run
            // after attachment. Passing the application context keeps this fragment's own context
            // out of the view model.
            SponsorshipModule.provideSponsorshipViewModel(requireContext().applicationContext, component)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val code = view.findViewById<TextView>(R.id.sponsorship_code)
        val link = view.findViewById<TextView>(R.id.sponsorship_link)
        val error = view.findViewById<TextView>(R.id.sponsorship_error)
        val copy = view.findViewById<View>(R.id.sponsorship_copy_button)
        val share = view.findViewById<View>(R.id.sponsorship_share_button)

        copy.setOnClickListener { viewModel.copyCode() }
        share.setOnClickListener { startActivity(viewModel.share()) }

        viewModel.infoState.observe(viewLifecycleOwner) { state ->
            val success = state is SponsorshipInfoState.Success
            // Any state other than Success clears both texts, shows the error and disables both
            // buttons. So copy and share can be pressed only while a Success state is shown.
            code.text = (state as? SponsorshipInfoState.Success)?.sponsorshipInfo?.code
            link.text = (state as? SponsorshipInfoState.Success)?.sponsorshipInfo?.shareLink
            error.visibility = if (success) View.GONE else View.VISIBLE
            copy.isEnabled = success
            share.isEnabled = success
        }
        viewModel.copyMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
