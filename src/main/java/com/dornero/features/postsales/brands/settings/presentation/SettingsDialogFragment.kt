/*
 * Shows the settings dialog as a Compose screen and reports the user's choice to the caller
 * through a fragment result. inject builds the view model factory from the app component. onCreate
 * then puts the view model in Loading and starts a load task. Save requests from the screen start
 * a save task, and onDestroy cancels both jobs. The route arguments supply the request key for
 * results and the page name passed to saves.
 */
package com.dornero.features.postsales.brands.settings.presentation

import com.dornero.accountmanagment.compose.AccountManagementFactory
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.dornero.features.postsales.brands.settings.data.ChannelRepository
import com.dornero.features.postsales.brands.settings.BaseDialogFragment
import com.garrinia.core.utils.CoroutineLauncher
import com.garrinia.app.injection.ComponentProvider
import javax.inject.Inject
import com.garrinia.logger.Logger
import com.dornero.vpcore.route.RouteBundles as RouteKeys
import com.dornero.features.postsales.brands.settings.data.ChannelService
import com.dornero.features.postsales.brands.settings.data.ScheduleService
import com.dornero.features.postsales.brands.settings.data.SettingsRepository
import com.dornero.features.postsales.brands.settings.data.SettingsService
import com.dornero.router.features.postsales.brands.SettingsParameter
import com.dornero.features.postsales.brands.settings.presentation.SettingsScreen
import com.dornero.features.postsales.brands.settings.presentation.LoadSettingsTask
import com.dornero.features.postsales.brands.settings.presentation.SaveSettingsTask
import com.dornero.features.postsales.brands.settings.presentation.SettingsViewModel
import com.dornero.features.postsales.brands.settings.presentation.SettingsViewModelFactory
import com.dornero.features.postsales.brands.settings.presentation.SettingsViewState
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

public class SettingsDialogFragment : BaseDialogFragment() {

    /**
     * The factory lambda runs only on first access, reading viewModelFactory at that moment.
     */
    private val viewModel by viewModels<SettingsViewModel> { viewModelFactory }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactoryProvider<SettingsViewModel>

    /**
     * Read once from arguments. If arguments are missing or hold no SettingsParameter under
     * PARAMETER_KEY, the non-null assertion throws a NullPointerException on first use.
     */
    private val routeParameter: SettingsParameter by lazy {
        arguments?.let { BundleCompat.getParcelable(it, RouteKeys.PARAMETER_KEY, SettingsParameter::class.java) }!!
    }

    @Composable
    override fun renderContent(
        modifier: Modifier
    ) {
        // Accept and cancel post true or false under SETTINGS_DIALOG_RESULT_KEY to the caller's
        // request key before dismissing, while back and change-configuration dismiss without
        // posting any result. A save sets Loading first, then keeps the launched job in saveJob so
        // onDestroy can cancel it.
        SettingsScreen(
            viewModel = viewModel,
            onClickCancel = {
                val requestKey = routeParameter.requestKey
                setFragmentResult(requestKey, bundleOf(SETTINGS_DIALOG_RESULT_KEY to false))
                dismiss()
            },
            onClickAccept = {
                val requestKey = routeParameter.requestKey
                setFragmentResult(requestKey, bundleOf(SETTINGS_DIALOG_RESULT_KEY to true))
                dismiss()
            },
            onChangeConfiguration = {
                openNotificationSettings()
                dismiss()
            },
            onBack = {
                dismiss()
            },
            onSaveSettings = { channel, schedule ->
                val settingsViewModel = viewModel
                val pageName = routeParameter.pageName
                settingsViewModel.viewState.setState(SettingsViewState.Loading)
                // 3: default coroutine context and start
                settingsViewModel.saveJob = CoroutineLauncher.launch(
                    settingsViewModel.coroutineScope,
                    null,
                    null,
                    SaveSettingsTask(settingsViewModel, channel, schedule, pageName, null),
                    3
                )
            }
        )
    }

    /**
     * Builds the settings, channel and schedule data sources from one app component. It also fills
     * translationTool and factory from that same component.
     */
    override fun inject() {
        val appComponent = ComponentProvider.get()
        val repository = SettingsRepository(SettingsService(appComponent))
        val channelRepository = ChannelRepository(ChannelService(appComponent))
        val factory = SettingsViewModelFactory(repository, channelRepository, ScheduleService(appComponent))
        translationTool = appComponent.translationTool
        this.factory = AccountManagementFactory(
            translationTool = appComponent.translationTool,
            appComponent.messageDataSource(),
            appComponent.pageNameProvider()
        )
        // Must be assigned before viewModel is first read, as onCreate does, otherwise reading
        // this lateinit property throws UninitializedPropertyAccessException.
        viewModelFactory = ViewModelFactoryProvider(factory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val settingsViewModel = viewModel
        // The screen shows Loading until the load task updates the state. The job is stored in
        // loadJob so it can be cancelled later.
        settingsViewModel.viewState.setState(SettingsViewState.Loading)
        // 3: default coroutine context and start
        settingsViewModel.loadJob = CoroutineLauncher.launch(
            settingsViewModel.coroutineScope,
            null,
            null,
            LoadSettingsTask(settingsViewModel, null),
            3
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        val settingsViewModel = viewModel
        // Either job is null if it was never started, so the safe calls skip it.
        settingsViewModel.loadJob?.cancel(null)
        settingsViewModel.saveJob?.cancel(null)
    }

    /**
     * Callers dismiss the dialog right after this returns, whether or not a settings screen
     * opened.
     */
    private fun openNotificationSettings() {
        val intent = Intent()
        when {
            // API 26 and up use the platform action and package extra. Older versions pass both
            // the package name and the app uid as extras.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                //for Android 8.0 and above
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            }
            else -> {
                //for Android versions below 8.0
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", requireContext().packageName)
                intent.putExtra("app_uid", requireContext().applicationInfo.uid)
            }
        }
        // If no activity handles the intent, the ActivityNotFoundException is only logged, so the
        // user sees no error.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.instance.d(e, "Failed to open Notification Settings Activity.")
        }
    }

    public companion object {
        /**
         * Key for the Boolean in the result bundle, which is true on accept and false on cancel.
         */
        private const val SETTINGS_DIALOG_RESULT_KEY = "settings_dialog_result_key"
    }
}
