/*
 * Hosts the account management Compose screen in a fragment. inject builds the view-model factory
 * from the component provider's translation tool, link router and dependencies; onCreateView
 * inflates the binding; onViewCreated renders the screen into the binding's compose host with that
 * factory. inject must have run before onViewCreated, because the factory is read there.
 */
package com.dornero.accountmanagment.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornero.accountmanagment.presentation.screen.AccountManagementScreen
import com.dornero.vpcore.fragment.CoreFragment
import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.accountmanagment.compose.setContent
import com.dornero.accountmanagment.databinding.FragmentAccountManagementBinding
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Inject

class AccountManagementFragment : CoreFragment() {

    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    private lateinit var binding: FragmentAccountManagementBinding

    @Inject
    lateinit var factory: AccountManagementFactory

    override fun inject() {
        ComponentProvider.get().run {
            this@AccountManagementFragment.translationTool = translationTool
            factory = AccountManagementFactory(translationTool, linkRouter, dependencies())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.accountManagement.setContent(
            viewModelFactory = factory,
            owner = this
        ) {
            // The screen receives a callback that wraps this fragment.
            AccountManagementScreen(FragmentCallback(this))
        }
    }
}
