/*
 * Shows a rounded dialog for a RedirectionToApp parameter, with its title, message and button
 * texts loaded in the selected country's locale rather than the device locale. onCreateDialog
 * supplies the themed dialog, onCreateView inflates the layout and keeps its binding, and
 * onViewCreated reads the parameter and fills the views. The confirm button and the store image
 * each get a separate StoreClickListener built with the same parameter, and cancel dismisses the
 * dialog.
 */
package com.dornero.features.userengagement.countrylist.ui

import com.garrinia.R

import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.BundleCompat
import androidx.core.text.HtmlCompat

import com.dornero.router.features.userengagement.countrylist.CountryRedirectionDialogParameter

import com.dornero.vpcore.route.RouteBundles as AddressResultHelper

import com.garrinia.R as CommonR

import com.garrinia.R as CountryListR

import com.dornero.features.user.engagement.countrylist.databinding.DialogCountryRedirectionBinding


class CountryRedirectionDialogFragment : AppCompatDialogFragment() {

    /**
     * Set in onCreateView. onViewCreated calls checkNotNull on it, so using it before the view is
     * inflated throws.
     */
    private var binding: DialogCountryRedirectionBinding? = null

    companion object {
        private const val DEFAULT_STATE = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returning a custom dialog replaces the default one, so the rounded MaterialAlertDialog
        // style applies to the window.
        return AppCompatDialog(requireContext(), R.style.MaterialAlertDialog_Rounded)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with attachToRoot set to false, because the dialog framework
        // attaches it. The binding is bound to that same view.
        return inflater.inflate(CountryListR.layout.dialog_country_redirection, container, false)
            .apply {
                binding = DialogCountryRedirectionBinding.bind(this)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments must hold a CountryRedirectionDialogParameter under AddressResultHelper.PARAMETER_KEY,
        // or this throws.
        val parameter = arguments?.let {
            BundleCompat.getParcelable(it, AddressResultHelper.PARAMETER_KEY, CountryRedirectionDialogParameter::class.java)
        }!!

        // Only RedirectionToApp fills the views; any other parameter type leaves the inflated
        // layout as it is.
        when (parameter) {
            is CountryRedirectionDialogParameter.RedirectionToApp -> {
                val binding = checkNotNull(binding)

                // Copies the configuration so the context's own configuration is not changed, then
                // builds a context whose resources use the selected country's locale. For example,
                // with an English device and a French selectedCountryLocale, the strings below
                // come out in French.
                val resources = requireContext().run {
                    Configuration(resources.configuration)
                        .apply {
                            setLocale(parameter.selectedCountryLocale)
                        }
                        .let { createConfigurationContext(it) }
                }

                binding.title.text = resources.getText(CommonR.string.mobile_global_notifications_countryredirection_title)

                binding.message.apply {
                    // The message string is parsed as HTML in legacy mode. ScrollingMovementMethod
                    // lets long text scroll inside the TextView.
                    text = HtmlCompat.fromHtml(
                        resources.getString(CommonR.string.mobile_global_notifications_countryredirection_text),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                    movementMethod = ScrollingMovementMethod()
                }

                binding.confirmButton.text = resources.getText(CommonR.string.mobile_global_controls_button_confirm)
                binding.confirmButton.setOnClickListener(
                    StoreClickListener(
                        fragment = this,
                        parameter = parameter
                    )
                )

                binding.cancelButton.apply {
                    text = resources.getText(CommonR.string.mobile_global_controls_button_cancel)
                    setOnClickListener(DismissClickListener(this@CountryRedirectionDialogFragment))
                }

                binding.appStoreButton.apply {
                    // The store icon is loaded from the locale context, so a locale-specific
                    // drawable resource is used if one exists.
                    setImageDrawable(AppCompatResources.getDrawable(resources, CommonR.drawable.ic_playstore))
                }

                ViewUtils.setPrimaryStyle(binding.confirmButton)
                ViewUtils.setAccessibilityFocus(binding.appStoreButton)
                // The store image triggers the same store action as the confirm button.
                binding.appStoreButton.setOnClickListener(
                    StoreClickListener(
                        fragment = this,
                        parameter = parameter
                    )
                )
            }
        }
    }
}
