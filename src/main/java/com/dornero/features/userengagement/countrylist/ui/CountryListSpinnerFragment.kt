/*
 * Shows the currently selected country as a spinner-like label with its flag, styled by the
 * navigation target in the fragment arguments, and turns view-model events into UI changes.
 * inject() builds the view model factory by hand from the application component. The view model is
 * requested with activityViewModels, so it is scoped to the hosting activity rather than to this
 * fragment. onViewCreated styles the views, hands the navigation target to the view model, selects
 * and shows the displayed country, attaches a click listener and starts observing events. Each
 * event can update the flag, open an error or redirection dialog, dismiss the country list dialog,
 * or publish a redirection result to the parent under "ON_COUNTRY_REDIRECTION". inject() must
 * assign viewModelFactory before viewModel is first read, because the factory lambda reads that
 * lateinit field.
 */
package com.dornero.features.userengagement.countrylist.ui

import com.dornero.features.userengagement.countrylist.injection.AnalyticsModule
import com.dornero.features.userengagement.countrylist.injection.ConfigModule
import com.dornero.features.userengagement.countrylist.injection.CountryModule
import com.dornero.features.userengagement.countrylist.injection.DeliveryModule
import com.dornero.features.userengagement.countrylist.injection.LocaleModule
import com.dornero.features.userengagement.countrylist.injection.LoggingModule
import com.dornero.features.userengagement.countrylist.injection.ResourceModule
import com.dornero.features.userengagement.countrylist.injection.ServiceModule
import com.dornero.features.userengagement.countrylist.injection.SettingsModule
import com.dornero.features.userengagement.countrylist.injection.TranslationModule
import com.dornero.features.userengagement.countrylist.injection.UserModule

import com.dornero.features.userengagement.countrylist.injection.AnalyticsRepositoryModule
import com.dornero.features.userengagement.countrylist.injection.ProductRepositoryModule

import com.dornero.features.userengagement.countrylist.presentation.CountryListViewModel
import com.dornero.features.userengagement.countrylist.presentation.CountryListViewModelFactory

import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider

import com.dornero.features.userengagement.countrylist.presentation.CountryListEvent

import com.dornero.features.userengagement.countrylist.injection.CountryRepositoryModule

import com.garrinia.app.injection.ComponentProvider as ApplicationComponentProvider

import com.dornero.features.userengagement.countrylist.injection.TranslationToolRegistry

import com.dornero.features.userengagement.countrylist.presentation.CountryItem


import com.dornero.vpcore.route.RouteBundles as AddressResultHelper



import com.dornero.features.userengagement.countrylist.injection.CheapestShippingTextLoader
import com.dornero.features.userengagement.countrylist.injection.SavingTextLoader
import com.dornero.features.userengagement.countrylist.injection.ShippingDiscountLoader
import com.dornero.features.userengagement.countrylist.injection.ShippingTextLoader

import com.dornero.features.userengagement.countrylist.injection.ShippingInfoLoader

import com.dornero.router.features.userengagement.countrylist.CountryListParameter
import com.dornero.router.features.userengagement.countrylist.NavigationTarget

import com.garrinia.R

import com.dornero.features.user.engagement.countrylist.databinding.FragmentCountryListSpinnerBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.BundleCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult

import com.garrinia.core.base.Event
import com.garrinia.core.base.viewbinding.ViewBindingFragment

import javax.inject.Inject

class CountryListSpinnerFragment : ViewBindingFragment<FragmentCountryListSpinnerBinding>() {
    companion object {
        /**
         * Passed as a drawable resource ID to the int overload of
         * setCompoundDrawablesRelativeWithIntrinsicBounds, where 0 means no drawable on that side.
         */
        private const val DEFAULT_STATE = 0
    }

    /**
     * Resolved on first access, which happens in onViewCreated. If the arguments are missing, or
     * hold no CountryListParameter under PARAMETER_KEY, the !! throws a NullPointerException
     * there.
     */
    private val parameter by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, CountryListParameter::class.java)
        }!!
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCountryListSpinnerBinding =
        FragmentCountryListSpinnerBinding::inflate

    /**
     * Assigned only in inject(). Reading viewModel before that throws
     * UninitializedPropertyAccessException, because the factory lambda below reads this field.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<CountryListViewModel>
    /**
     * Scoped to the hosting activity. The factory is consulted only when that activity has no
     * CountryListViewModel yet, so an existing instance and its state are reused.
     */
    private val viewModel by activityViewModels<CountryListViewModel> { viewModelFactory }

    override fun inject() {
        // The view model factory is assembled by hand from the application component.
        val component = ApplicationComponentProvider.get()
        // One SavingTextLoader instance is shared by the shipping text, cheapest shipping text and
        // shipping discount loaders.
        val savingTextLoader = SavingTextLoader()
        val serviceModule = ServiceModule(component)
        val productRepositoryModule = ProductRepositoryModule(serviceModule)
        val analyticsModule = AnalyticsModule(component)
        val analyticsRepositoryModule = AnalyticsRepositoryModule(analyticsModule)
        val countryModule = CountryModule(component)
        val resourceModule = ResourceModule(component)
        // Modules are built in dependency order, so each one exists before any module or loader
        // that takes it as a constructor argument.
        val countryRepositoryModule = CountryRepositoryModule(countryModule, resourceModule)
        val deliveryModule = DeliveryModule(component)
        val configModule = ConfigModule(component)
        val translationModule = TranslationModule(component)
        val shippingTextLoader = ShippingTextLoader(savingTextLoader, translationModule)
        val cheapestShippingTextLoader = CheapestShippingTextLoader(savingTextLoader, translationModule)
        val userModule = UserModule(component)
        val shippingDiscountLoader = ShippingDiscountLoader(savingTextLoader, userModule)
        val settingsModule = SettingsModule(component)
        // Combines the three text loaders with the settings module into the single shipping info
        // dependency that the view model factory receives.
        val shippingInfoLoader = ShippingInfoLoader(
            shippingTextLoader,
            cheapestShippingTextLoader,
            shippingDiscountLoader,
            settingsModule
        )
        val localeModule = LocaleModule(component)
        val loggingModule = LoggingModule(component)
        val countryListViewModelFactory = CountryListViewModelFactory(
            productRepositoryModule,
            analyticsRepositoryModule,
            serviceModule,
            countryRepositoryModule,
            deliveryModule,
            configModule,
            shippingInfoLoader,
            localeModule,
            loggingModule
        )
        val translationTool = component.translationTool
        // The same tool is registered globally and also kept on the fragment, because handleEvent
        // passes it to showErrorDialog.
        TranslationToolRegistry.register(translationTool)
        this.translationTool = translationTool
        // Wraps the hand-built factory in the provider type that the activityViewModels lambda
        // returns.
        viewModelFactory = ViewModelFactoryProvider(countryListViewModelFactory)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three styling branches. WELCOME keeps a white label with a small arrow at its end. The
        // two door and form targets show a tinted arrow and, in showCountry, no label text. Every
        // other target gets a spinner background and a dark label.
        when (parameter.navigationTarget) {
            NavigationTarget.WELCOME -> {
                with(binding) {
                    countrySpinnerLbl.setTextColorRes(R.color.white)

                    // Only the end side gets the arrow; start, top and bottom receive 0, so they
                    // show nothing.
                    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        countrySpinnerLbl,
                        DEFAULT_STATE,
                        DEFAULT_STATE,
                        R.drawable.ic_arrow_drop_down,
                        DEFAULT_STATE
                    )
                    countrySpinnerLbl.compoundDrawablePadding = countrySpinnerLbl.resources.getDimensionPixelSize(
                        R.dimen.spacing_x_small
                    )
                    // Adds end padding only, so the arrow is kept clear of the container edge.
                    root.setPadding(
                        0, 0,
                        resources.getDimensionPixelSize(R.dimen.spacing_default), 0
                    )
                }
            }

            // The arrow is passed as a Drawable object rather than a resource ID, so it can be
            // tinted before being set.
            NavigationTarget.OPEN_DOOR_WELCOME,
            NavigationTarget.MERGED_STEP_FORM -> {
                binding.countrySpinnerLbl.compoundDrawablePadding = resources.getDimensionPixelSize(
                    R.dimen.spacing_small
                )

                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    binding.countrySpinnerLbl,
                    null,
                    null,
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.kawaui_ic_navigation_ic_arrow_down
                    )
                        .also {
                            // mutate() gives this drawable its own state, so the white tint does
                            // not carry over to other users of the same resource. If getDrawable
                            // returns null, null is set and no arrow appears.
                            it?.mutate()?.let { itDrawable ->
                                DrawableCompat.setTint(
                                    itDrawable,
                                    ContextCompat.getColor(requireContext(), R.color.white)
                                )
                            }
                        },
                    null
                )
            }

            else -> {
                // Removes all root padding and uses a spinner background and dark text in place of
                // the arrow styling.
                binding.container.setBackgroundResource(R.drawable.spinner_background)
                binding.root.setPadding(
                    0, 0,
                    0, 0
                )
                binding.countrySpinnerLbl.setTextColorRes(R.color.gray_dark)
            }
        }
        // The navigation target must be set before selectCountry runs, so that the view model sees
        // the target when it handles the selection.
        viewModel.navigationTarget = parameter.navigationTarget
        // Re-selects the current country and shows it immediately, so the flag appears without
        // waiting for a FlagUpdated event.
        viewModel.selectCountry(viewModel.displayedCountry)
        showCountry(
            viewModel.displayedCountry
        )

        // The listener is set on the whole root view, so a tap anywhere on the spinner opens it.
        view.setOnClickListener(
            SpinnerClickListener(
                fragment = this
            )
        )

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so no event
        // touches a stale binding.
        viewModel.event
            .observe(viewLifecycleOwner) { event ->
                handleEvent(event)
            }
    }

    private fun handleEvent(event: Event<CountryListEvent>) {
        // Only a non-null value from valueIfNotHandled is acted on; a null result drops the event.
        event.valueIfNotHandled()
            ?.let { action ->
                when (action) {
                    is CountryListEvent.FlagUpdated -> {
                        showCountry(action.country)
                    }

                    is CountryListEvent.ShowErrorDialog -> {
                        // The callback carries the click type from the event, so the dialog
                        // response can be mapped back to the action that failed.
                        showErrorDialog(
                            activity = requireActivity(),
                            translationTool = translationTool,
                            callback = ShowDialogCallback(
                                fragment = this,
                                dialogClickType = action.clickType
                            )
                        )
                    }

                    is CountryListEvent.DismissDialog -> {
                        (childFragmentManager.findFragmentByTag("COUNTRY_LIST_DIALOG") as? CountryListDialogFragment)?.dismissAllowingStateLoss()
                    }

                    is CountryListEvent.ShowRedirectionDialog -> {
                        // A new dialog is created for each event, with the redirection converted
                        // to a parameter bundle under the key the dialog reads back. It is shown
                        // in the child fragment manager with no tag.
                        CountryRedirectionDialogFragment()
                            .apply {
                                arguments = AddressResultHelper.toBundle(
                                    action.redirection.toRedirectionParameter()
                                )
                            }
                            .show(childFragmentManager, null)
                    }

                    is CountryListEvent.Redirect -> {
                        // The new country's flag is shown before the result is sent, so the
                        // spinner already matches the redirection when the parent reacts to it.
                        showCountry(
                            action.redirection.selectedCountry
                        )

                        val countryListRedirection = action.redirection
                        // The result is delivered to whichever listener the parent fragment
                        // manager has registered for "ON_COUNTRY_REDIRECTION".
                        setFragmentResult(
                            "ON_COUNTRY_REDIRECTION",
                            AddressResultHelper.toBundle(
                                countryListRedirection.toRedirectionParameter()
                            )
                        )
                    }
                }
            }
    }
    /**
     * The flag is always updated. The label text is left unchanged for OPEN_DOOR_WELCOME and
     * MERGED_STEP_FORM, which show only the flag and arrow.
     */
    private fun showCountry(country: CountryItem) {
        with(binding) {
            countrySpinnerImg.setImageResource(country.flagRes)
            when (parameter.navigationTarget) {
                NavigationTarget.OPEN_DOOR_WELCOME,
                NavigationTarget.MERGED_STEP_FORM -> Unit

                else -> countrySpinnerLbl.setTranslatableRes(country.translatableRes)
            }
        }
    }
}
