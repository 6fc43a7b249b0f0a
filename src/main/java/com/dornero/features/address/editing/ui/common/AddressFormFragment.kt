/*
 * A base screen for creating, editing or viewing one delivery address; subclasses decide how each
 * of the three modes looks and what happens after a save. On attach it injects dependencies and
 * takes the host activity as its AddressFormContract, then onViewCreated wires the views,
 * subscribes to every field's text stream and observes the view model's state and address
 * LiveData. Typing clears field errors, and debounced street input asks the view model for
 * suggestions, shown in a popup. Saving goes submitForm → validateAddress → state callbacks →
 * saveDraft → submitAddress. All Rx subscriptions share one CompositeDisposable that is disposed
 * in onDestroy.
 */
package com.dornero.features.address.editing.ui.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.dornero.address.abstraction.dto.Address
import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem
import com.dornero.features.address.editing.presentation.common.model.AddressFormState
import com.dornero.features.address.editing.presentation.common.viewmodel.BaseAddressEditViewModel
import com.dornero.features.address.editing.ui.IOnBackPressed
import com.dornero.features.address.editing.ui.common.recommender.RecommendationPopup
import com.dornero.features.address.editing.util.KeyboardHelper
import com.dornero.kawaui.atom.notification.NotificationType
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.kawaui.atom.textview.legal.KawaUiPrivacyPolicyView
import com.dornero.router.features.misc.PrivacyPolicyActivityLink
import com.dornero.vpcore.route.Router
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.utils.KeyboardUtils
import com.garrinia.core.utils.ScrollViewUtils
import com.garrinia.core.utils.kotlinx.android.view.gone
import com.garrinia.core.utils.kotlinx.android.view.textChanges
import com.garrinia.core.utils.kotlinx.android.view.visible
import com.garrinia.core.utils.kotlinx.rx.addToComposite
import com.garrinia.features.delivery.R
import com.garrinia.features.delivery.databinding.FragmentAddressFormBinding
import com.garrinia.router.intentbuilder.ActivityIntentBuilder
import com.garrinia.router.intentbuilder.AddressIntentBuilder
import com.garrinia.utils.ZipCodePattern
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Generic over the concrete edit view model; it listens for delete confirmation, street suggestion
 * picks, back presses and scroll changes of its own scroll view.
 */
@Suppress("TooManyFunctions")
abstract class AddressFormFragment<VM : BaseAddressEditViewModel> :
    Fragment(),
    DeleteConfirmationListener,
    AddressRecommenderCallback,
    IOnBackPressed,
    NestedScrollView.OnScrollChangeListener {
    /**
     * Built while the fragment is constructed; it only wraps handleState and touches no view until
     * a state arrives, and the single instance is registered in observeViewModel.
     */
    private val stateObserver: Observer<AddressFormState> = createStateObserver()

    /**
     * Read once on first access; requireArguments throws if the fragment was created without
     * arguments, and onViewCreated is the first reader.
     */
    val formParameter: AddressFormFragmentParameter by lazy { RouteBundles.getParameter(requireArguments())  }
    /**
     * Disposed in onDestroy; after that a CompositeDisposable disposes anything added to it at
     * once, so subscriptions made later never stay alive.
     */
    val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAddressFormBinding
    /**
     * Must be set by inject or by the subclass before onViewCreated, because setupViews already
     * reads addressCountryLength from it.
     */
    lateinit var viewModel: VM

    lateinit var  addressIntentBuilder: AddressIntentBuilder
    lateinit var  orderPipeIntentBuilder: ActivityIntentBuilder
    lateinit var router: Router


    /**
     * The host activity, cast in onAttach; nothing here sets it back to null, and calls through it
     * are skipped while it is null.
     */
    private var formContract: AddressFormContract? = null

    /**
     * The current street subscription, kept so a picked suggestion can remove it;
     * CompositeDisposable.remove also disposes it.
     */
    private var streetSuggestionDisposable: Disposable? = null

    // Street suggestions are only requested once the first street value has been received
    private var streetInitialized = false
    /**
     * Created once and reused by every street subscription; a value is emitted only after 200 ms
     * without a new change, so typing "Mai" and then "Main" within that window delivers only
     * "Main".
     */
    val streetTextChanges: Observable<String> by lazy {
        binding.street.editText.textChanges
            .debounce(200L, TimeUnit.MILLISECONDS)
    }
    /**
     * Created on first use and given this fragment as its callback; dismiss in onDestroy creates
     * it even if it was never shown.
     */
    internal val suggestionsPopup: RecommendationPopup by lazy {
        RecommendationPopup(layoutInflater, this)
    }

    /**
     * One of these three is called once in onViewCreated, after the initial address has been
     * applied.
     */
    abstract fun showNewForm()
    abstract fun showEditForm()
    abstract fun showReadOnlyForm()

    /**
     * Called by handleState when the view model reports AddressFormState.InvalidZipcode.
     */
    abstract fun onSaveSuccess()

    /**
     * Called by handleState for AddressFormState.AddressSelected, with the address carried by that
     * state.
     */
    abstract fun onAddressSelected(address: Address)

    override fun onStreetSuggestionSelected(selectedStreet: StreetSuggestionItem) {
        // The street subscription is replaced around the setText calls below; the new one from
        // subscribeStreetSuggestions starts only after the chosen street, zip code and city are
        // written, and its first value (the chosen street) only marks the street as initialized.
        streetSuggestionDisposable?.let { disposables.remove(it) }

        // A null street or city leaves that field as it was, while a null zip code empties the zip
        // code field.
        selectedStreet.address?.let { binding.street.setText(it) }
        binding.zipcode.setText(selectedStreet.zipCode ?: "")
        selectedStreet.city?.let { binding.city.setText(it) }

        streetInitialized = false
        subscribeStreetSuggestions()
        // Hides the keyboard so it does not cover the filled fields once the user has picked a
        // street.
        KeyboardHelper.hideKeyboard(
            binding.street.context,
            binding.street
        )
    }

    fun createStateObserver(): Observer<AddressFormState> {
        return Observer { state: AddressFormState -> handleState(state) }
    }
    /**
     * Hides the keyboard, then ends the host activity with RESULT_OK, attaching the intent only
     * when one is given; requireView throws if the view has already been destroyed.
     */
    @Suppress("SpreadOperator")
    fun finishWithResult(intent: Intent? = null) {
        val activity: Activity = requireActivity()
        val context = requireContext()
        val view = requireView()
        KeyboardHelper.hideKeyboard(context, view)
        if (intent != null) {
            activity.setResult(Activity.RESULT_OK, intent)
        } else {
            activity.setResult(Activity.RESULT_OK)
        }
        activity.finish()
    }

    /**
     * Deletes only when the form was opened with an address that has an id; for a new address the
     * confirmation does nothing, and the id is narrowed with toInt.
     */
    override fun onDeleteConfirmed() {
        val addressModel = this.formParameter.address
        val addressId = addressModel?.id
        if (addressId != null) {
            viewModel.deleteAddress(addressId.toInt())
        }
    }

    /**
     * observeOn is needed because the time-based debounce emits on RxJava's computation scheduler,
     * and the consumer touches views and the view model; an error is logged and ends this
     * subscription.
     */
    fun subscribeStreetSuggestions() {
        val disposable = streetTextChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(createStreetConsumer(), Timber::e)
        disposable.addToComposite(disposables)
        streetSuggestionDisposable = disposable
    }

    fun observeFieldTexts() {
        // These subscriptions have no observeOn and run on whatever thread the text stream emits
        // on; each one only clears its own field's error.
        binding.staircaseDoor.editText.textChanges.subscribe(createFieldConsumer(binding.staircaseDoor), Timber::e).addToComposite(disposables)

        binding.zipcode.editText.textChanges.subscribe(createFieldConsumer(binding.zipcode), Timber::e).addToComposite(disposables)

        binding.city.editText.textChanges.subscribe(createFieldConsumer(binding.city), Timber::e).addToComposite(disposables)

        binding.name.editText.textChanges.subscribe(createFieldConsumer(binding.name), Timber::e).addToComposite(disposables)

        binding.phone.editText.textChanges.subscribe(createPhoneConsumer(), Timber::e).addToComposite(disposables)

        binding.surname.editText.textChanges.subscribe(createFieldConsumer(binding.surname), Timber::e).addToComposite(disposables)

        // The street stream is subscribed through its own method so it can later be replaced by
        // itself without touching the other fields.
        subscribeStreetSuggestions()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupViews() {
        // Every scroll position change goes to onScrollChange, which shows or closes the host's
        // form state.
        binding.scrollView.setOnScrollChangeListener(this)

        binding.staircaseDoor.setTranslatableHintRes(R.string.checkout_address_form_staircase_door)
        binding.zipcode.setTranslatableHintRes(R.string.checkout_address_form_zip_code)
        binding.city.setTranslatableHintRes(R.string.checkout_address_form_city)
        binding.name.setTranslatableHintRes(R.string.checkout_address_form_name)
        binding.phone.setTranslatableHintRes(R.string.checkout_address_form_phone)
        binding.street.setTranslatableHintRes(R.string.checkout_address_form_street_and_number)
        binding.surname.setTranslatableHintRes(R.string.checkout_address_form_surname)
        binding.defaultAddressCheckbox.setTranslatableRes(R.string.checkout_address_form_checkbox_default_address)

        binding.saveButton.setOnClickListener { submitForm() }

        binding.deleteButton.setOnClickListener {
            val fragment = DeleteAddressConfirmationFragment()
            fragment.setListener(this)
            fragment.show(childFragmentManager, DeleteAddressConfirmationFragment.TAG)
        }
        // Returning true consumes the touch, so tapping empty form space only hides the keyboard
        // and the popup and nothing else reacts to it.
        binding.formContainer.setOnTouchListener { _, _ ->
            KeyboardUtils.hideKeyboard(requireActivity())
            suggestionsPopup.dismiss()
            true
        }
        val zipCodePattern = ZipCodePattern
        // Assigning a new array replaces any filters already set on the field: input is cut at the
        // pattern's maximum length and letters are uppercased as they are typed.
        binding.zipcode.editText.filters = arrayOf(
            InputFilter.LengthFilter(zipCodePattern.maxLength()),
            InputFilter.AllCaps()
        )
        binding.zipcode.editText.inputType = zipCodePattern.inputType()
        // Caps the phone number at the view model's addressCountryLength, so the view model must
        // be ready before setupViews runs.
        binding.phone.editText
            .filters = arrayOf(InputFilter.LengthFilter(viewModel.addressCountryLength))
        // When the street field gains focus it is scrolled to the top, which leaves room below it
        // for the suggestion popup.
        binding.street.editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.scrollView.smoothScrollTo(0, binding.street.top)
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner, so observation stops when the view is destroyed; it runs before
     * applyInitialAddress, which lets the form receive the address that initAddressModel produces.
     */
    fun observeViewModel() {
        viewModel.getState().observe(viewLifecycleOwner, stateObserver)
        viewModel.getAddressModel().observe(viewLifecycleOwner, createAddressObserver())
    }

    fun createAddressObserver(): Observer<Address> {
        return Observer { address: Address -> onAddressReady(address) }
    }

    /**
     * A non-blank phone clears the error and also shows phoneText again, which showPhoneError had
     * hidden.
     */
    fun createPhoneConsumer(): Consumer<String> {
        return Consumer { phone: String ->
            if (phone.isNotBlank()) {
                clearPhoneError()
            }
        }
    }

    /**
     * Dispatches each view model state. During a save, ValidatingAddress clears old errors, then
     * either FieldError marks fields or ValidationSuccess calls saveDraft; loading states are only
     * passed on to the host.
     */
    private fun handleState(state: AddressFormState) {
        when (state) {
            is AddressFormState.FieldError -> showValidationError(state)
            is AddressFormState.ValidatingAddress -> resetErrors()
            is AddressFormState.ValidationSuccess -> saveDraft()
            is AddressFormState.GenericError, is AddressFormState.ValidationFailed ->
                showNotificationError()
            is AddressFormState.AddressSelected -> onAddressSelected(state.address)
            is AddressFormState.InvalidZipcode -> onSaveSuccess()
            is AddressFormState.ShowLoading -> showLoading()
            is AddressFormState.HideLoading -> hideLoading()
            is AddressFormState.DeleteAddressError -> showGeneralError()
            is AddressFormState.DeleteAddressSuccess -> finishWithCancel()
            is AddressFormState.SuggestionState.NoStreetSuggestions -> onNoChange()
            is AddressFormState.SuggestionState.StreetSuggestionsLoaded ->
                showStreetSuggestions(state.suggestionList)
        }
    }

    /**
     * The phone goes through clearPhoneError so its helper text comes back, and the error
     * notification is hidden along with the field errors.
     */
    fun resetErrors() {
        clearPhoneError()
        binding.street.clearError()
        binding.zipcode.clearError()
        binding.city.clearError()
        binding.name.clearError()
        binding.surname.clearError()
        binding.notification.hide()
    }

    fun onNoChange() {
        // do nothing
    }

    /**
     * Both loading methods do nothing while no host contract is attached.
     */
    fun hideLoading() {
        formContract?.setSaving(false)
    }

    fun showLoading() {
        formContract?.setSaving(true)
    }

    /**
     * An empty list dismisses the popup instead of showing an empty one.
     */
    fun showStreetSuggestions(suggestions: List<StreetSuggestionItem>) {
        if (suggestions.isNotEmpty()) {
            suggestionsPopup.show(binding.street, suggestions)
        } else {
            suggestionsPopup.dismiss()
        }
    }

    /**
     * For example, after a restore with the flag false, a first value of "Main St 1" only clears
     * the error and sets the flag, and a later "Main St 12" requests suggestions; a blank value
     * never requests but still sets the flag.
     */
    fun createStreetConsumer(): Consumer<String> {
        return Consumer { street: String ->
            if (street.isNotBlank()) {
                binding.street.clearError()
            }
            if (street.isNotBlank() && streetInitialized) {
                viewModel.requestStreetSuggestions(street)
            }
            streetInitialized = true
        }
    }

    /**
     * Only ever clears an error; errors are set from view model states, never from typing.
     */
    fun createFieldConsumer(field: KawaUiTextInput): Consumer<String> {
        return Consumer { value: String ->
            if (value.isNotBlank()) {
                field.clearError()
            }
        }
    }

    /** Sets the form's dependencies and view model as it is attached (VbiFormFragment); the others inject in onCreate. */
    open fun inject() = Unit

    /**
     * Injection runs before super.onAttach, so dependencies exist before any later lifecycle step
     * needs them; a host that does not implement AddressFormContract fails with
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
        formContract = (context as AddressFormContract)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the same key as onSaveInstanceState; a fresh fragment has no bundle and starts with
        // false.
        streetInitialized = savedInstanceState?.getBoolean("BUNDLE_ARG_STREET_INIT") ?: false
        binding = FragmentAddressFormBinding.inflate(inflater, container, false)
        return  binding.root
    }

    /**
     * Dispose happens in onDestroy, not onDestroyView, so the text subscriptions outlive the view
     * until the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        suggestionsPopup.dismiss()
        disposables.dispose()
    }

    /**
     * Pushes the current field values, the checkbox included, into the view model so they survive
     * recreation, then saves the street flag.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.updateAddressModel(
            binding.street.text,
            binding.staircaseDoor.text,
            binding.zipcode.text,
            binding.city.text,
            binding.name.text,
            binding.surname.text,
            binding.phone.text,
            binding.defaultAddressCheckbox.isChecked()
        )
        outState.putBoolean("BUNDLE_ARG_STREET_INIT", streetInitialized)
    }

    override fun onScrollChange(
        scrollView: NestedScrollView,
        x: Int,
        y: Int,
        oldX: Int,
        oldY: Int
    ) {
        // Runs on every scroll step: scrolling to the end closes the host's form state, and any
        // other position shows it again.
        if (ScrollViewUtils.isScrolledToEnd(scrollView)) {
            formContract?.close()
        } else {
            formContract?.showForm()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, for example when another activity covers
        // it.
        KeyboardUtils.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeFieldTexts()
        observeViewModel()
        // The read-only check comes first, so a read-only parameter shows the read-only form even
        // when its address is null.
        val isNewAddress = formParameter.address == null
        applyInitialAddress(formParameter.address)
        when {
            formParameter.isReadOnly() -> showReadOnlyForm()
            isNewAddress -> showNewForm()
            else -> {
                showEditForm()

            }
        }
        // Resets the host's saving indicator each time the view is created, since nothing is being
        // saved yet.
        formContract?.setSaving(false)
        binding.privacyPolicy.setLinkClickListener(object : KawaUiPrivacyPolicyView.LinkListener {
            // The clicked link string is ignored; every link opens the privacy policy screen
            // through the router.
            override fun onLinkClick(link: String) {
                startActivity(
                    router.createIntent(requireActivity(), PrivacyPolicyActivityLink)
                )
            }
        })
    }

    /**
     * Returns true only when it closed an open popup; otherwise the back press is left to the
     * host.
     */
    override fun onBackPressed(): Boolean {
        if (suggestionsPopup.isShowing) {
            suggestionsPopup.dismiss()
            return true
        }
        return false
    }

    /**
     * Only the required fields are validated; the staircase/door text and the default checkbox are
     * first read in saveDraft.
     */
    open fun submitForm() {
        viewModel.validateAddress(
            binding.street.text,
            binding.zipcode.text,
            binding.city.text,
            binding.phone.text,
            binding.name.text,
            binding.surname.text
        )
    }

    /**
     * Phone errors go through showPhoneError so the helper text is hidden; some cases also show a
     * notification banner, and any other FieldError shows nothing.
     */
    fun showValidationError(error: AddressFormState.FieldError) {
        when (error) {
            is AddressFormState.FieldError.PhoneEmptyError ->
                showPhoneError(R.string.checkout_address_form_phone_error_empty)
            is AddressFormState.FieldError.NameEmptyError ->
                setInputError(binding.name, R.string.checkout_address_form_name_error_empty)
            is AddressFormState.FieldError.NameInvalidError ->
                showFieldAndNotificationError(
                    binding.street,
                    R.string.checkout_address_form_street_error_length,
                    R.string.checkout_address_form_street_error_length
                )
            is AddressFormState.FieldError.SurnameEmptyError ->
                setInputError(binding.surname, R.string.checkout_address_form_surname_error_empty)
            is AddressFormState.FieldError.CityEmptyError ->
                setInputError(binding.city, R.string.checkout_address_form_city_error_empty)
            is AddressFormState.FieldError.ZipcodeEmptyError ->
                setInputError(binding.zipcode, R.string.checkout_address_form_zip_code_error_empty)
            is AddressFormState.FieldError.StreetEmptyError ->
                setInputError(binding.street, R.string.checkout_address_form_street_error_empty)
            is AddressFormState.FieldError.InvalidZipcodeError ->
                showFieldAndNotificationError(
                    binding.zipcode,
                    R.string.checkout_address_form_zip_code_error_wrong,
                    R.string.checkout_errors_address_wrong_zipcode_notification
                )
            is AddressFormState.FieldError.CountryEmptyError ->
                showFieldAndNotificationError(
                    binding.zipcode,
                    R.string.checkout_address_form_zip_code_error_wrong,
                    R.string.checkout_errors_address_not_saved_forbidden_zipcode_notification
                )
            is AddressFormState.FieldError.FloorEmptyError ->
                showFieldAndNotificationError(
                    binding.zipcode,
                    R.string.checkout_address_form_zip_code_error_wrong,
                    R.string.checkout_errors_address_wrong_zipcode_notification
                )
            is AddressFormState.FieldError.PhoneInvalidError ->
                showPhoneError(R.string.checkout_address_form_phone_error_wrong)
            else -> {
            }
        }
    }

    /**
     * Called only after a ValidationSuccess state and re-reads every field, so the values sent are
     * the ones on screen at that moment.
     */
    fun saveDraft() {
        viewModel.submitAddress(
            binding.street.text,
            binding.staircaseDoor.text,
            binding.zipcode.text,
            binding.city.text,
            binding.name.text,
            binding.surname.text,
            binding.phone.text,
            binding.defaultAddressCheckbox.isChecked()
        )
    }

    /**
     * A non-null address puts the view model into editing mode and seeds it; null means a new
     * address.
     */
    fun applyInitialAddress(address: FormAddress?) {
        if (address != null) {
            viewModel.initAddressModel(address)
            viewModel.isEditing = true
        } else {
            viewModel.isEditing = false
        }
    }

    private fun onAddressReady(address: Address) {
        fillForm(address)
    }

    /**
     * The text subscriptions are already active here, so these values reach the field consumers
     * like typed input and clear any matching errors; a null addressExtras becomes an empty field.
     */
    fun fillForm(address: Address) {
        binding.street.setText(address.addressDetails)
        binding.staircaseDoor.setText(address.addressExtras ?: "")
        binding.zipcode.setText(address.zipCode)
        binding.city.setText(address.city)
        binding.name.setText(address.firstName)
        binding.surname.setText(address.lastName)
        binding.phone.setText(address.phone)
        binding.defaultAddressCheckbox.setChecked(address.favourite)
    }

    /**
     * Open so subclasses can change what happens after a delete succeeds; by default the activity
     * ends with RESULT_OK and no data.
     */
    open fun finishWithCancel() {
        finishWithResult()
    }

    fun clearPhoneError() {
        binding.phoneText.visible()
        binding.phone.clearError()
    }

    fun showNotificationError(
        @StringRes messageRes: Int = R.string.checkout_errors_address_not_saved_notification
    ) {
        // With a null input no field is touched, so the 0 resource is never used and only the
        // banner is shown.
        showFieldAndNotificationError(null, 0, messageRes)
    }

    /**
     * Ends the loading state first so the host's saving indicator stops before the retry message
     * shows.
     */
    fun showGeneralError() {
        hideLoading()
        showFieldAndNotificationError(
            null,
            0,
            R.string.checkout_errors_general_retry_notification
        )
    }

    fun setInputError(input: KawaUiTextInput, @StringRes errorRes: Int) {
        input.setTranslatableErrorRes(errorRes)
    }

    fun showFieldAndNotificationError(
        input: KawaUiTextInput?,
        @StringRes fieldErrorRes: Int,
        @StringRes notificationRes: Int
    ) {
        // The field error is set only when an input is given, while the notification is always
        // shown as an error.
        input?.setTranslatableErrorRes(fieldErrorRes)
        binding.notification.show(notificationRes, NotificationType.ERROR)
    }

    fun showPhoneError(@StringRes errorRes: Int) {
        // The phone helper text is hidden so the error message takes its place under the field.
        binding.phoneText.gone()
        setInputError(binding.phone, errorRes)
    }

    companion object
}
