package com.garrinia.features.gdpr.adotmob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornero.router.features.account.MyAccountPage as AccountActivityLink
import com.dornero.router.features.account.MyAccountPageType as AccountPage
import com.dornero.vpcore.route.Router
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.utils.kotlinx.android.arch.lifecycle.obtainViewModel
import com.garrinia.databinding.AdotmobPermissionBinding
import com.garrinia.features.base.BaseDialogFragment
import com.garrinia.features.gdpr.adotmob.injection.DaggerAdotmobComponent
import com.garrinia.features.partners.PartnersSettingsCache
import com.garrinia.features.popin.PopinTags
import javax.inject.Inject

class AdotmobPermissionFragment : BaseDialogFragment() {

    @Inject
    lateinit var viewModelFactory: AdotmobViewModelFactory

    @Inject
    lateinit var adotDialogTracker: AdotDialogTracker

    @Inject
    lateinit var router: Router

    lateinit var viewModel: AdotmobViewModel

    override fun getPopinTag(): String = PopinTags.adotmobTag()

    private var _binding: AdotmobPermissionBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding ?: throw IllegalStateException()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first: trackPageView and obtainViewModel below use injected fields.
        DaggerAdotmobComponent.builder()
            .memberComponent(MemberInitializer.component())
            .build()
            .inject(this)

        // Done in onCreate, so a recreated fragment tracks the page view again.
        adotDialogTracker.trackPageView()
        viewModel = obtainViewModel(this, AdotmobViewModel::class.java, viewModelFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = AdotmobPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so no state reaches handleState after onDestroyView has
        // nulled the binding.
        viewModel.state.observe(viewLifecycleOwner) { handleState(it) }

        with(binding) {
            customizeButton.setOnClickListener {
                viewModel.requestCustomize()
            }

            acceptButton.setOnClickListener {
                viewModel.acceptAdotmob()
            }

            refuseButton.setOnClickListener {
                viewModel.refuseAdotmob()
            }
        }
    }

    private fun handleState(popinState: PopinState) {
        when (popinState) {
            is PopinState.Accepted -> {
                adotDialogTracker.trackAcceptClick()
                // The partners cache goes after either choice, since whatever it held predates the
                // consent just saved.
                PartnersSettingsCache.deleteCacheFile(requireContext())
                // A state can arrive after onSaveInstanceState; plain dismiss would throw there.
                dismissAllowingStateLoss()
            }
            is PopinState.Refused -> {
                adotDialogTracker.trackRefuseClick()
                PartnersSettingsCache.deleteCacheFile(requireContext())
                dismissAllowingStateLoss()
            }
            is PopinState.CustomizeRequested -> {
                // The popin is not dismissed here, so it is still shown when the user comes back
                // from the account page.
                startActivity(router.createIntent(requireContext(), AccountActivityLink(AccountPage.PAGE_COM_OTHER)))
                adotDialogTracker.trackCustomizeClick()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views with the view; binding throws if used before onCreateView or after this.
        _binding = null
    }
}
