/*
 * Shows a billing form where the user picks personal or company invoicing, enters a tax code and
 * optional company name, and reviews a billing address. On first creation it reads a
 * BillingViewResult from the launching intent and applies it. Later results from the address
 * picker return through the activity result launcher and take the same path: address fields go
 * into the view model, and text fields are filled directly. Listeners forward clicks, radio
 * changes and text edits to the view model, and three LiveData observers render view state,
 * section visibility and billing type back into the binding. The screen finishes with RESULT_OK
 * after a save, or with RESULT_CANCELED carrying an error extra and, when an address is known, a
 * BillingSuccess payload.
 */
package com.dornero.billing.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dornero.billing.R
import com.dornero.billing.abstraction.AddressInformation
import com.dornero.billing.databinding.BillingBinding
import com.dornero.billing.di.BillingInjector
import com.dornero.billing.presentation.BillingViewModel
import com.dornero.billing.ui.model.BillingFormModel
import com.dornero.orderpipe.common.view.OrderPipeView
import com.dornero.orderpipe.toolbar.NoSolidToolbarContract
import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.orderpipe.billingview.BillingFormData
import com.dornero.router.features.orderpipe.billingview.BillingViewResult
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.base.viewmodel.ProviderViewModelFactory
import com.garrinia.core.utils.DeviceUtils
import com.garrinia.core.utils.KeyboardUtils
import com.garrinia.core.utils.ScrollViewUtils
import com.garrinia.core.utils.kotlinx.android.app.setupWindow
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.core.utils.kotlinx.android.view.textChanges
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

internal class BillingActivity : CoreActivity(),
    NoSolidToolbarContract,
    NestedScrollView.OnScrollChangeListener {

    /**
     * Used in onCreate to build the view model, so injection must have run before that call.
     */
    @Inject
    lateinit var viewModelFactory: ProviderViewModelFactory<BillingViewModel>

    @Inject
    lateinit var orderPipeView: OrderPipeView

    @Inject
    lateinit var noSolidToolbarDelegate: NoSolidToolbarDelegate

    @Inject
    lateinit var addressIntentBuilder: AddressIntentBuilder

    /**
     * Assigned in onCreate. Every view helper below reads it, so none may run before inflation.
     */
    private lateinit var binding: BillingBinding

    private lateinit var viewModel: BillingViewModel

    /**
     * Holds the text-change subscriptions made in setupListeners, which are cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED. Every picker result is routed to onAddressResult.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAddressResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory and the other injected
        // fields are set before anything below reads them.
        BillingInjector.create(lifecycle).inject(this)
        super.onCreate(savedInstanceState)

        setupWindow(this)

        binding = BillingBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        viewModel =
            ViewModelProvider(this, viewModelFactory).get(BillingViewModel::class.java)

        // Only a fresh start applies the intent parameter. On recreation it is skipped, so form
        // data already pushed into the view model is not overwritten. An intent without a
        // BillingViewResult parameter makes the cast throw.
        if (savedInstanceState == null) {
            val result = RouteBundles.getParameter(intent) as BillingViewResult
            handleAddressResult(result)
        }

        setupListeners()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()

        // Dismisses the soft keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onDestroy() {
        // Ends the text-change streams before the views they observe are torn down.
        disposables.clear()
        super.onDestroy()
    }

    override fun onScrollChange(
        nestedScrollView: NestedScrollView,
        x: Int,
        y: Int,
        oldX: Int,
        oldY: Int
    ) {
        // The toolbar shadow appears only once content is scrolled away from the top. For example,
        // at scroll position 0 there is no elevation.
        if (ScrollViewUtils.isAtTop(nestedScrollView)) {
            binding.toolbar.hideElevation()
        } else {
            binding.toolbar.showElevation()
        }
    }

    override fun getToolbarDelegate() = noSolidToolbarDelegate

    override fun onCloseRequested() {
        finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        binding.billingForm.scrollView.setOnScrollChangeListener(this)
        // No scroll event has arrived yet, so the initial state matches the content sitting at the
        // top.
        binding.toolbar.hideElevation()
        // The title is hidden on phones only; tablets keep it visible.
        if (!DeviceUtils.isTablet(this)) {
            binding.toolbar.setTitleVisible(false)
        }

        binding.billingForm.submitButton.setOnClickListener(this::onSaveClicked)

        // Each emitted string goes to onFiscalCodeChanged. An error is logged through Timber and
        // ends that stream.
        disposables.add(
            binding.billingForm.fiscalCode.editText.textChanges()
                .subscribe(this::onFiscalCodeChanged, Timber::e)
        )
        // Upper-cases the fiscal code as it is typed or pasted.
        binding.billingForm.fiscalCode.editText.filters =
            arrayOf(InputFilter.AllCaps())

        disposables.add(
            binding.billingForm.companyName.editText.textChanges()
                .subscribe(this::onCompanyNameChanged, Timber::e)
        )

        binding.billingForm.addressInformation.editAddressButton.setOnClickListener(
            this::onAddressSelectClicked
        )

        // Tapping the form background hides the keyboard and moves focus to a neutral view.
        // Returning true consumes the touch.
        binding.billingForm.formContainer.setOnTouchListener(this::onBillingFormTouched)

        binding.billingForm.billingTypeSelection.radioGroup.setOnCheckedChangeListener(
            this::onBillingTypeChecked
        )
    }

    private fun observeViewModel() {
        viewModel.viewState.observe(this, createViewStateObserver())
        viewModel.formVisibility.observe(this, createFormVisibilityObserver())
        viewModel.billingType.observe(this, createBillingTypeObserver())
    }

    private fun createBillingTypeObserver(): Observer<in BillingType> =
        Observer(this::applyBillingType)

    private fun createViewStateObserver(): Observer<in BillingViewState> =
        Observer(this::handleViewState)

    private fun createFormVisibilityObserver(): Observer<in BillingFormVisibility> =
        Observer(this::handleFormVisibility)

    /**
     * Both outcomes refill the form. Only a success also passes the company and required-field
     * flags to the view model.
     */
    private fun handleAddressResult(result: BillingViewResult) {
        when (result) {
            is BillingViewResult.BillingSuccess -> {
                fillAddressForm(result.formData)

                viewModel.onBillingResult(result.isCompany, result.nameRequired, result.cifRequired)
            }
            is BillingViewResult.BillingFailure -> {
                fillAddressForm(result.formData)
            }
        }
    }

    private fun showCifEmptyError() {
        binding.billingForm.fiscalCode.setTranslatableErrorRes(
            R.string.checkout_billing_modal_cif_error_empty
        )
    }

    private fun showNameEmptyError() {
        binding.billingForm.companyName.setTranslatableErrorRes(
            R.string.checkout_billing_modal_name_empty
        )
    }

    private fun showCifWrongError() {
        binding.billingForm.fiscalCode.setTranslatableErrorRes(
            R.string.checkout_billing_modal_cif_error_wrong
        )
    }

    /**
     * Address fields travel to the view model as a BillingFormModel, while fiscal code and company
     * name are written straight into their inputs. A null value leaves the current text unchanged.
     */
    private fun fillAddressForm(billingFormModel: BillingFormData) {
        viewModel.setFormModel(
            BillingFormModel(
                billingFormModel.id,
                billingFormModel.firstName,
                billingFormModel.lastName,
                billingFormModel.addressDetails,
                billingFormModel.zipCode,
                billingFormModel.city,
                billingFormModel.phone,
                billingFormModel.addressExtras,
                billingFormModel.countryCode
            )
        )

        billingFormModel.fiscalCode?.let {
            binding.billingForm.fiscalCode.editText.setText(it)
        }

        billingFormModel.companyName?.let {
            binding.billingForm.companyName.editText.setText(it)
        }
    }

    /**
     * Builds three summary lines. For example, zip "28001" and city "Madrid" give "28001 Madrid".
     * Details "Main St 1" with extras "Floor 2" give "Main St 1, Floor 2" through joinToString's
     * default ", " separator. Null or blank extras are left out.
     */
    private fun showAddressSummary(address: AddressInformation) {
        val postCode = (
                address.zipCode +
                        " " +
                        address.city
                )
        val recipient = (
                address.firstName +
                        " " +
                        address.lastName
                )
        val addressParts = mutableListOf<String>()
        addressParts.add(address.addressDetails)
        address.addressExtras?.let {
            if (it.isNotBlank()) {
                addressParts.add(it)
            }
        }

        val addressView = binding.billingForm.addressInformation

        addressView.addressLines.text = addressParts.joinToString()
        addressView.cityLine.text = postCode
        addressView.fullName.text = recipient
    }

    /**
     * Results that are not RESULT_OK, or that carry no data, are ignored. Otherwise the parameter
     * is cast and handled like the launch intent.
     */
    private fun onAddressResult(it: ActivityResult) {
        if (it.resultCode == RESULT_OK) {
            (it.data)
                ?.let { data ->
                    handleAddressResult(RouteBundles.getParameter(data) as BillingViewResult)
                }
        }
    }

    /**
     * Sends the current field text for validation. The outcome comes back only as a view state
     * through handleViewState.
     */
    private fun onSaveClicked(view: View) {
        KeyboardUtils.hideKeyboard(this)

        val fiscalCode = binding.billingForm.fiscalCode.text
        val companyName = binding.billingForm.companyName.text

        viewModel.submitBilling(fiscalCode, companyName)
    }

    /**
     * An error is cleared once the field is non-blank. Blanking the field again shows no error
     * until the next submit.
     */
    private fun onCompanyNameChanged(companyName: String) {
        if (companyName.isNotBlank()) {
            binding.billingForm.companyName.clearError()
        }
    }

    private fun onFiscalCodeChanged(fiscalCode: String) {
        if (fiscalCode.isNotBlank()) {
            binding.billingForm.fiscalCode.clearError()
        }
    }

    private fun onAddressSelectClicked(view: View) {
        val addressIntent = addressIntentBuilder.createIntent(
            this,
            AddressConfigurationType.BILLING
        )

        activityResultLauncher.launch(addressIntent)
    }

    /**
     * Always returns true, so this listener consumes every touch on the container.
     */
    private fun onBillingFormTouched(
        view: View,
        event: MotionEvent
    ): Boolean {
        KeyboardUtils.hideKeyboard(this)

        binding.billingForm.focusTarget.requestFocus()

        return true
    }

    /**
     * Any id other than the two radios, such as -1 when the group is cleared, falls back to
     * Personal.
     */
    private fun onBillingTypeChecked(
        group: RadioGroup,
        checkedId: Int
    ) {
        viewModel.selectBillingType(
            when (checkedId) {
                binding.billingForm.billingTypeSelection.personalRadio.id ->
                    BillingType.Personal
                binding.billingForm.billingTypeSelection.companyRadio.id ->
                    BillingType.Company
                else -> BillingType.Personal
            }
        )
    }

    /**
     * Driven by the billingType LiveData. Toggles which inputs show and swaps the fiscal code hint
     * and help text to match the chosen type.
     */
    private fun applyBillingType(billingType: BillingType) {
        when (billingType) {
            BillingType.Personal -> {
                binding.billingForm.companyName.hide()
                binding.billingForm.addressInformation.fullName.show()

                // Clears the hidden company name so a stale value is not read later by
                // onSaveClicked or finishWithResult.
                binding.billingForm.companyName.editText.text?.clear()

                // Checking a radio here also fires onBillingTypeChecked, which sends the same type
                // back to the view model.
                binding.billingForm.billingTypeSelection.personalRadio.isChecked = true
                binding.billingForm.fiscalCode.apply {
                    setTranslatableHintRes(
                        R.string.checkout_billing_modal_input_box_personal_tax_number
                    )
                    setHelpTextRes(R.string.checkout_billing_modal_vat_code_example_text)
                }

            }
            BillingType.Company -> {
                binding.billingForm.companyName.show()
                binding.billingForm.addressInformation.fullName.hide()

                binding.billingForm.billingTypeSelection.companyRadio.isChecked = true
                binding.billingForm.fiscalCode.apply {
                    setTranslatableHintRes(
                        R.string.checkout_billing_modal_input_box_company_tax_number
                    )
                    setHelpTextRes(
                        R.string.checkout_billing_modal_vat_code_company_example_text
                    )
                }
            }
        }
    }

    /**
     * Every branch except Loading hides the progress bar before acting, so a finished request
     * never leaves the spinner showing.
     */
    private fun handleViewState(viewState: BillingViewState) {
        when (viewState) {
            is BillingViewState.Loading -> binding.progressBar.progressBar.show()
            is BillingViewState.AddressSelected -> {
                showAddressSummary(viewState.information)

                binding.progressBar.progressBar.hide()
            }
            is BillingViewState.Saved -> {
                binding.progressBar.progressBar.hide()

                finishSuccessfully()
            }
            is BillingViewState.Error.WrongCif -> {
                binding.progressBar.progressBar.hide()

                showCifWrongError()
            }
            is BillingViewState.Error.EmptyCif -> {
                binding.progressBar.progressBar.hide()

                showCifEmptyError()
            }
            is BillingViewState.Error.Submitted -> {
                binding.progressBar.progressBar.hide()

                finishWithResult(
                    viewState.information,
                    viewModel.isCifRequired(),
                    viewModel.isNameRequired(),
                    viewModel.billingType.value == BillingType.Company
                )
            }
            BillingViewState.Error.EmptyName -> {
                binding.progressBar.progressBar.hide()

                showNameEmptyError()
            }
        }
    }

    /**
     * HideAll hides the type selector and both inputs. The other two cases toggle only the
     * selector and leave the inputs as they were.
     */
    private fun handleFormVisibility(formVisibility: BillingFormVisibility) {
        when (formVisibility) {
            is BillingFormVisibility.HideAll -> {
                binding.billingForm.billingTypeSelection.billingTypeSelection.hide()
                binding.billingForm.fiscalCode.hide()
                binding.billingForm.companyName.hide()
            }
            is BillingFormVisibility.HideTypeSelection -> {
                binding.billingForm.billingTypeSelection.billingTypeSelection.hide()
            }
            is BillingFormVisibility.ShowTypeSelection -> {
                binding.billingForm.billingTypeSelection.billingTypeSelection.show()
            }
        }
    }

    /**
     * Returns the address and the current field text to the caller so the form can be reopened in
     * its present state. A null address yields no payload.
     */
    private fun finishWithResult(
        it: AddressInformation?,
        cifRequired: Boolean,
        nameRequired: Boolean,
        isCompany: Boolean
    ) {
        val billingFormData =
            it?.let { address ->
                val countryCode = address.countryCode
                val id = address.id
                val firstName = address.firstName
                val lastName = address.lastName
                val addressDetails = address.addressDetails
                val zipCode = address.zipCode
                val city = address.city
                val phone = address.phone
                val addressExtras = address.addressExtras

                val fiscalCode = binding.billingForm.fiscalCode.text
                val companyName = binding.billingForm.companyName.text

                BillingFormData(
                    id = id,
                    countryCode = countryCode,
                    firstName = firstName,
                    lastName = lastName,
                    addressDetails = addressDetails,
                    zipCode = zipCode,
                    city = city,
                    phone = phone,
                    addressExtras = addressExtras,
                    fiscalCode = fiscalCode,
                    companyName = companyName
                )
            }

        // The result code is RESULT_CANCELED with the error extra, even when a BillingSuccess
        // payload is attached. That payload is null when no address was supplied.
        setResult(
            RESULT_CANCELED,
            RouteBundles.putParameter(
                Intent()
                    .putExtra(
                        EXTRA_BILLING_MODAL_ERROR_RESULT,
                        BILLING_MODAL_ERROR_MESSAGE
                    ),
                billingFormData?.let { data ->
                    BillingViewResult.BillingSuccess(
                        data,
                        cifRequired,
                        nameRequired,
                        isCompany
                    )
                }
            )
        )
        finish()
    }

    /**
     * A successful save returns RESULT_OK with no data.
     */
    private fun finishSuccessfully() {
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Extra key under which the caller receives the error message on a cancelled result.
         */
        private const val EXTRA_BILLING_MODAL_ERROR_RESULT: String =
            "EXTRA_BILLING_MODAL_ERROR_RESULT"
        private const val BILLING_MODAL_ERROR_MESSAGE: String =
            "Error while saving the address"
    }
}
