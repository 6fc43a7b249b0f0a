/*
 * Shows the country picker as a dialog on tablets and as a bottom sheet elsewhere, listing
 * viewModel.countries in a vertical RecyclerView. inject() builds the CountryListViewModel factory
 * by hand from providers over the application component. The view model is scoped to the host
 * activity, so it outlives this fragment's view. A pick either dismisses, is handed to the view
 * model's redirection handling, or runs the switch-country use case, with navigation sent through
 * viewModel.navigationEvents. The binding exists only between onCreateView and onDestroyView, and
 * inject() must have run before viewModel is first read.
 */
package com.dornero.features.userengagement.countrylist.ui

import com.garrinia.app.injection.ComponentProvider as ApplicationComponentHolder

import com.dornero.features.userengagement.countrylist.injection.AnalyticsProvider
import com.dornero.features.userengagement.countrylist.injection.BuildInfoProvider
import com.dornero.features.userengagement.countrylist.injection.CountryRepositoryProvider
import com.dornero.features.userengagement.countrylist.injection.FeatureFlagsProvider
import com.dornero.features.userengagement.countrylist.injection.FlagResolverProvider
import com.dornero.features.userengagement.countrylist.injection.LocaleManagerProvider
import com.dornero.features.userengagement.countrylist.injection.MemberSessionProvider
import com.dornero.features.userengagement.countrylist.injection.ResourcesProvider
import com.dornero.features.userengagement.countrylist.injection.SelectedCountryStoreProvider
import com.dornero.features.userengagement.countrylist.injection.SiteConfigurationProvider
import com.dornero.features.userengagement.countrylist.injection.TranslationToolProvider

import com.dornero.features.userengagement.countrylist.injection.GetCountriesUseCaseFactory
import com.dornero.features.userengagement.countrylist.injection.GetSelectedCountryUseCaseFactory

import com.dornero.features.userengagement.countrylist.presentation.CountryListViewModel
import com.dornero.features.userengagement.countrylist.presentation.CountryListViewModelFactory

import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.vpcore.fragment.CoreDialogFragment

import com.garrinia.R
import com.dornero.features.userengagement.countrylist.presentation.CountryListNavigation

import com.dornero.features.user.engagement.countrylist.databinding.DialogCountryListBinding

import com.garrinia.core.utils.kotlinx.android.content.res.isTablet

import dagger.internal.Preconditions as ComponentPreconditions

import com.garrinia.core.base.Event

import com.garrinia.logger.ErrorLogger

import com.dornero.features.userengagement.countrylist.injection.CountryMapperFactory

import com.dornero.features.userengagement.countrylist.injection.CurrentSiteFactory

import com.dornero.features.userengagement.countrylist.injection.ProvideAppIdFactory
import com.dornero.features.userengagement.countrylist.injection.ProvideLocaleFactory
import com.dornero.features.userengagement.countrylist.injection.ProvideSiteIdFactory
import com.dornero.features.userengagement.countrylist.injection.SiteModule

import com.garrinia.R as ThemeR

import com.garrinia.core.utils.kotlinx.android.view.gone
import com.garrinia.core.utils.kotlinx.android.view.visible

import javax.inject.Inject

class CountryListDialogFragment : CoreDialogFragment() {

    /**
     * Assigned in inject() and read lazily by the viewModel delegate below, so it must be set
     * before viewModel is first accessed or the lateinit access throws.
     */
    @Inject
    lateinit var activityViewModelFactory: ViewModelFactoryProvider<CountryListViewModel>

    /**
     * activityViewModels scopes the instance to the host activity, so recreations of this fragment
     * get back the same CountryListViewModel.
     */
    private val viewModel by activityViewModels<CountryListViewModel> { activityViewModelFactory }
    private var binding: DialogCountryListBinding? = null

    /**
     * checkNotNull throws IllegalStateException whenever binding is null, that is before
     * onCreateView or after onDestroyView.
     */
    private val fragmentBinding get() = checkNotNull(binding)

    // Builds the view model dependency graph from the application component.
    override fun inject() {
        val applicationComponent = ApplicationComponentHolder.get()
        val siteModule = SiteModule()

        val countryRepositoryProvider = CountryRepositoryProvider(applicationComponent)
        val getCountriesUseCaseFactory = GetCountriesUseCaseFactory(countryRepositoryProvider)
        val selectedCountryStoreProvider = SelectedCountryStoreProvider(applicationComponent)
        val getSelectedCountryUseCaseFactory = GetSelectedCountryUseCaseFactory(selectedCountryStoreProvider)
        val resourcesProvider = ResourcesProvider(applicationComponent)
        val flagResolverProvider = FlagResolverProvider(applicationComponent)
        val countryMapperFactory = CountryMapperFactory(resourcesProvider, flagResolverProvider)
        val localeManagerProvider = LocaleManagerProvider(applicationComponent)
        val memberSessionProvider = MemberSessionProvider(applicationComponent)
        val siteConfigurationProvider = SiteConfigurationProvider(applicationComponent)
        // Site id and locale both come from the site configuration through SiteModule and the app
        // id from build info; CurrentSiteFactory combines the three with feature flags.
        val siteIdFactory = ProvideSiteIdFactory(siteModule, siteConfigurationProvider)
        val localeFactory = ProvideLocaleFactory(siteModule, siteConfigurationProvider)
        val buildInfoProvider = BuildInfoProvider(applicationComponent)
        val appIdFactory = ProvideAppIdFactory(siteModule, buildInfoProvider)
        val featureFlagsProvider = FeatureFlagsProvider(applicationComponent)
        val currentSiteFactory = CurrentSiteFactory(siteIdFactory, localeFactory, appIdFactory, featureFlagsProvider)
        val analyticsProvider = AnalyticsProvider(applicationComponent)
        val translationToolProvider = TranslationToolProvider(applicationComponent)

        val viewModelDependencies = CountryListViewModelFactory(
            getCountriesUseCaseFactory,
            getSelectedCountryUseCaseFactory,
            countryRepositoryProvider,
            countryMapperFactory,
            localeManagerProvider,
            memberSessionProvider,
            currentSiteFactory,
            analyticsProvider,
            translationToolProvider
        )

        val componentTranslationTool = applicationComponent.translationTool
        // Throws if the component yields null for translationTool, so the failure shows here
        // rather than on first use.
        ComponentPreconditions.checkNotNullFromComponent(componentTranslationTool)
        translationTool = componentTranslationTool
        activityViewModelFactory = ViewModelFactoryProvider(viewModelDependencies)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tablets get the superclass dialog; other devices get a BottomSheetDialog themed with
        // AppTheme_BottomSheetDialog.
        return if(resources.isTablet) {
            super.onCreateDialog(savedInstanceState)
        } else {
            BottomSheetDialog(requireContext(), ThemeR.style.AppTheme_BottomSheetDialog)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_country_list, container, false)
        binding = DialogCountryListBinding.bind(view)

        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view hierarchy while the fragment instance lives on; from here
        // fragmentBinding throws.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Clears the loading indicator that a pick leaves visible when the dialog goes away.
        fragmentBinding.progressBar.gone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On tablets the dialog is not a bottom sheet, so its drag indicator is hidden.
        if(resources.isTablet) {
            fragmentBinding.bottomSheetIndicator.gone()
        }

        with(fragmentBinding.countryList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Fixed size tells RecyclerView that its own size does not depend on the adapter
            // contents, so item changes skip relayout of the list itself.
            setHasFixedSize(true)

            // The progress bar is shown on every pick; in this class it is hidden again only in
            // onDismiss and on a failed switch.
            val countryAdapter = CountryListAdapter(viewModel.countries) { selectedCountry ->
                fragmentBinding.progressBar.visible()

                // Picking the already selected country, compared with equals, just dismisses. If
                // handleRedirection returns true, the pick is left to the view model. Otherwise
                // the switch use case runs.
                if (selectedCountry == viewModel.selectedCountry) {
                    viewModel.navigationEvents.setValue(Event(CountryListNavigation.Dismiss))
                } else if (!viewModel.handleRedirection(selectedCountry)) {
                    // Only a pick on the current site's siteCode is stored as selectedCountry and
                    // announced at once; for another site selectedCountry stays unchanged here,
                    // and the pick reaches the view model only through onCountrySwitched.
                    if (selectedCountry.siteCode == viewModel.currentSite.siteCode) {
                        viewModel.selectedCountry = selectedCountry
                        viewModel.navigationEvents.setValue(Event(CountryListNavigation.Dismiss))
                        // Dismiss is set before SwitchCountry, each wrapped in a new Event.
                        viewModel.navigationEvents.setValue(Event(CountryListNavigation.SwitchCountry(selectedCountry)))
                    }
                    // Runs for every pick that was not redirected; work happens on ioScheduler and
                    // the result arrives on mainScheduler. On error ErrorLogger runs, the progress bar
                    // is hidden so another country can be picked, and onCountrySwitched is skipped.
                    val disposable = viewModel.switchCountryUseCase.execute()
                        .subscribeOn(viewModel.ioScheduler)
                        .observeOn(viewModel.mainScheduler)
                        .subscribe({ viewModel.onCountrySwitched(selectedCountry) }, { error ->
                            ErrorLogger.log(error)
                            // Uses safe calls instead of fragmentBinding because this callback can
                            // arrive after onDestroyView has cleared binding.
                            binding?.progressBar?.gone()
                        })
                    // The view model holds the subscription rather than this fragment, whose view
                    // may be destroyed before the switch completes.
                    viewModel.addDisposable(disposable)
                }
            }.apply {
                // Highlights the currently selected country.
                val newPosition = countries.indexOf(viewModel.selectedCountry)
                // The old position is captured before it is overwritten so that both rows are
                // rebound; moving from row 2 to row 5 refreshes rows 2 and 5. indexOf yields -1
                // when selectedCountry is not in the list.
                val previousPosition = selectedItemPosition
                selectedItemPosition = newPosition
                notifyItemChanged(previousPosition)
                notifyItemChanged(newPosition)
            }

            // Set after the selection is configured, so the first bind already uses
            // selectedItemPosition.
            adapter = countryAdapter
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
