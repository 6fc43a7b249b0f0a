package com.garrinia.features.userengagement.login.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornero.router.features.userengagement.login.CrossLoginArgs
import com.dornero.router.features.userengagement.login.LoginCountryList
import com.dornero.vpcore.app.App
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.requireParameter
import com.garrinia.R
import com.garrinia.app.ApplicationComponentHolder
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.features.base.BaseActivity
import com.garrinia.features.userengagement.login.databinding.ActivityLoginRedirectionBinding
import com.garrinia.features.userengagement.login.presentation.LoginCountryViewModel
import com.garrinia.features.userengagement.login.ui.di.LoginComponentImpl
import com.garrinia.locale.Country
import timber.log.Timber
import javax.inject.Inject

/**
 * The cross-login choice (CrossLoginRoute): the member's account belongs to other sites than the
 * current one. Picking a site of this app switches to it and answers RESULT_OK, so the login screen
 * tries the login again there; the other apps holding the account are listed too.
 */
class LoginRedirectionActivity : BaseActivity() {

    @Inject
    lateinit var router: Router

    @Inject
    internal lateinit var viewModelFactory: ProviderViewModelFactory<LoginCountryViewModel>

    private val viewModel: LoginCountryViewModel by viewModels { viewModelFactory }

    private lateinit var binding: ActivityLoginRedirectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        LoginComponentImpl.builder()
            .applicationComponent(ApplicationComponentHolder.component)
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityLoginRedirectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val args = intent.requireParameter<CrossLoginArgs>()
        val position = savedInstanceState?.getInt(KEY_POSITION) ?: 0
        val model = viewModel.toLoginModel(LoginCountryList(args.countryIds, position))

        binding.loginRedirectionTitle.setTranslatableRes(R.string.login_redirection_title)
        binding.loginRedirectionList.layoutManager = LinearLayoutManager(this)
        binding.loginRedirectionList.adapter = CountryAppListAdapter(
            model.countries,
            model.apps,
            ::onCountrySelected,
            ::onAppSelected
        )
        binding.loginRedirectionList.scrollToPosition(model.position)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val layoutManager = binding.loginRedirectionList.layoutManager as LinearLayoutManager
        outState.putInt(KEY_POSITION, layoutManager.findFirstVisibleItemPosition().coerceAtLeast(0))
    }

    private fun onCountrySelected(country: Country) {
        viewModel.selectCountry(country)
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The other apps are not part of this app: the member is told which one holds the account, and
     * the choice ends without a site switch.
     */
    private fun onAppSelected(app: App) {
        Timber.i("Account held by another app: %s", app)
        setResult(RESULT_CANCELED)
        finish()
    }

    private companion object {
        const val KEY_POSITION = "login_redirection_position"
    }
}
