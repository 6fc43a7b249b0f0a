/*
 * Shows a password prompt for associating an account with the email carried in the fragment
 * arguments. On tablets it is a plain dialog and on phones a fully expanded bottom sheet, and in
 * neither case does an outside touch close it. BindingInflater builds the view binding and fails
 * at once if a required child is missing. onViewCreated then sets the title from a translated
 * template and the email, wires the password watcher and the two click listeners, and sends a
 * page-view event. mixPanelManager is lateinit and is read in onViewCreated, so inject() must have
 * run before then.
 */
package com.garrinia.features.userengagement.login.ui

import dagger.internal.Preconditions
import androidx.viewbinding.ViewBindings
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import com.garrinia.features.userengagement.login.databinding.AccountAssociationBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.link.KawaUiLink
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.kawaui.atom.textview.KawaUiTextView
import com.garrinia.app.injection.ApplicationComponent
import com.garrinia.core.base.viewbinding.ViewBindingDialogFragment
import com.garrinia.app.injection.Injector
import java.util.Locale
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import com.garrinia.R
import com.garrinia.vpcore.tracking.mixpanel.MixPanelManager
import com.dornero.router.features.userengagement.login.AccountAssociationArguments
import com.garrinia.features.userengagement.login.ui.LoginTracking.FormType

class AccountAssociationDialogFragment : ViewBindingDialogFragment<AccountAssociationBinding>() {

    /**
     * Read on first access and then cached. The !! throws if the fragment has no arguments or they
     * hold no AccountAssociationArguments under PARAMETER_KEY. NONE means there is no locking, so
     * the first read must not race between threads.
     */
    private val parameter: AccountAssociationArguments by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.let {
            BundleCompat.getParcelable(
                it,
                AddressResultHelper.PARAMETER_KEY,
                AccountAssociationArguments::class.java
            )
        }!!
    }

    @Inject
    lateinit var mixPanelManager: MixPanelManager

    override fun getBindingInflater(): (
        LayoutInflater,
        ViewGroup?,
        Boolean
    ) -> AccountAssociationBinding = BindingInflater

    /**
     * Both dependencies come straight from the application component. checkNotNullFromComponent
     * throws if either is null, so the fragment fails here rather than later at the point of use.
     */
    override fun inject() {
        val component: ApplicationComponent = Injector.applicationComponent()
        val translationTool = component.translationTool
        Preconditions.checkNotNullFromComponent(translationTool)
        this.translationTool = translationTool
        val mixPanelManager = component.mixPanelManager()
        Preconditions.checkNotNullFromComponent(mixPanelManager)
        this.mixPanelManager = mixPanelManager
    }

    /**
     * The else branch builds a bottom sheet that opens fully expanded. skipCollapsed makes a
     * downward drag hide it instead of stopping at a collapsed height. The trailing apply covers
     * both branches.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (DeviceUtils.isTablet(resources)) {
            super.onCreateDialog(savedInstanceState)
        } else {
            BottomSheetDialog(requireContext(), R.style.AppTheme_BottomSheetDialog_Input).apply {
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = this.binding
        // The drag indicator only makes sense on the bottom sheet, and tablets get a plain dialog.
        if (DeviceUtils.isTablet(resources)) {
            viewBinding.bottomSheetIndicator.visibility = View.GONE
        }
        // The title is set inside the view lifecycle scope, so the work is cancelled if the view
        // is destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            viewBinding.title.text = TextFormatter.format(
                translate(R.string.mobile_prelogin_subsciption_account_association_title_m),
                parameter.email
            )
        }

        // Each edit re-evaluates whether the continue button is enabled.
        viewBinding.passwordInput.editText.addTextChangedListener(InputWatcher(viewBinding))
        viewBinding.forgottenPasswordLink.setOnClickListener(ForgottenPasswordClickListener(this))
        viewBinding.continueButton.setOnClickListener(ContinueClickListener(this))

        // formTypeId is turned into an Int and mapped to a FormType. Its name is then lowercased
        // with Locale.ROOT, so the tracked value does not change with the device language. A null
        // formTypeId gives a null loginMethod.
        val loginMethod = parameter.formTypeId?.let { FormType.fromValue(it.toInt()).toString().lowercase(
            Locale.ROOT) }
        TrackingEvents.pageView(mixPanelManager, "View Page", "Merge account popin", "Page Name")
            .apply {
                // The form-type property is added only when the arguments carried a form type.
                if (loginMethod != null) {
                    addProperty(loginMethod, "Form type")
                }
            }.send()
    }

    /**
     * Inflates with attachToRoot false and adds the view to the container itself when asked. This
     * makes a null container throw only when attaching.
     */
    private object BindingInflater :
        (LayoutInflater, ViewGroup?, Boolean) -> AccountAssociationBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
        ): AccountAssociationBinding {
            val view = inflater.inflate(R.layout.dialog_account_association, container, false)
            if (attachToRoot) {
                container!!.addView(view)
            }
            // Each required child is looked up in turn; the first missing one is reported by its id
            var viewId = R.id.bottomSheet_indicator
            val bottomSheetIndicator = ViewBindings.findChildViewById<View>(view, viewId) as ImageView?
            if (bottomSheetIndicator != null) {
                viewId = R.id.continue_btn
                val continueButton = ViewBindings.findChildViewById<View>(view, viewId) as KawaUiButton?
                if (continueButton != null) {
                    viewId = R.id.forgotten_password_link
                    val forgottenPasswordLink = ViewBindings.findChildViewById<View>(view, viewId) as KawaUiLink?
                    if (forgottenPasswordLink != null) {
                        viewId = R.id.password_input
                        val passwordInput = ViewBindings.findChildViewById<View>(view, viewId) as KawaUiTextInput?
                        if (passwordInput != null) {
                            viewId = R.id.subtitle
                            // subtitle must exist but is not stored in the binding.
                            if ((ViewBindings.findChildViewById<View>(view, viewId) as KawaUiTextView?) != null) {
                                viewId = R.id.title
                                val title = ViewBindings.findChildViewById<View>(view, viewId) as KawaUiTextView?
                                if (title != null) {
                                    return AccountAssociationBinding(
                                        view as LinearLayout,
                                        bottomSheetIndicator,
                                        continueButton,
                                        forgottenPasswordLink,
                                        passwordInput,
                                        title
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // viewId still holds the id of the first child that was not found, so the message
            // names that view.
            val resourceName = view.resources.getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Only afterTextChanged acts. The continue button is enabled exactly while the password text
     * is non-blank, so an empty field or one with only spaces disables it.
     */
    private class InputWatcher(private val binding: AccountAssociationBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            binding.continueButton.isEnabled = !s.isNullOrBlank()
        }
    }
}
