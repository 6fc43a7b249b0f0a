/*
 * Shows a modal pop-in that collects a birth date plus CRM and partner opt-ins, storing the
 * choices in BirthDatePopInViewModel and reacting to its submit state. inject() assembles the view
 * model factory chain by hand from the app component. Because viewModels resolves that factory
 * lazily, viewModel must not be read before inject() has run. onCreate wires the views and
 * listeners and, on first creation only, prefills the opt-ins from the intent. It then copies the
 * initial values into the view model, tracks a page view and follows submitState to enable submit,
 * show progress or finish. Closing through back or cancel tracks a click and runs the pop-in
 * instance use case.
 */
package com.dornero.features.userengagement.birthdatepopin.ui

import com.garrinia.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import com.dornero.features.userengagement.birthdatepopin.di.AppState
import com.dornero.features.userengagement.birthdatepopin.di.AppComponentProvider
import com.dornero.features.userengagement.popincommon.ui.PopInActivity
import com.dornero.kawaui.atom.checkbox.KawaUiCheckbox
import com.dornero.kawaui.atom.datepicker.KawaUiDatePicker
import com.dornero.vpcore.route.LinkRouter
import com.dornero.features.userengagement.birthdatepopin.di.BirthDatePopInGatewayFactory
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import com.dornero.features.userengagement.birthdatepopin.presentation.BirthDatePopInParameter
import com.dornero.features.userengagement.birthdatepopin.ui.ActivityFlowObserver
import com.dornero.features.userengagement.birthdatepopin.di.BirthDatePopInServiceProvider
import com.dornero.features.userengagement.birthdatepopin.di.PopInStoreProvider
import com.dornero.features.userengagement.birthdatepopin.di.TrackerProvider
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.garrinia.vpcore.tracking.mixpanel.EventBuilder
import com.dornero.features.userengagement.birthdatepopin.di.SubscribeBirthDatePopInUseCaseFactory
import com.dornero.features.userengagement.birthdatepopin.di.SubscribePopInInstanceUseCaseFactory
import com.dornero.features.userengagement.birthdatepopin.presentation.BirthDatePopInSubmitState
import com.dornero.features.userengagement.birthdatepopin.presentation.BirthDatePopInViewModel
import com.dornero.features.userengagement.birthdatepopin.di.BirthDatePopInViewModelFactory
import com.garrinia.core.base.viewmodel.ViewModelFactoryProvider
import com.garrinia.R

/**
 * Modal popin to collect user birth date and optins.
 */
class BirthDatePopInActivity : PopInActivity(R.layout.pop_in_birth_date) {

    /**
     * View model factory provider.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryProvider<BirthDatePopInViewModel>

    /**
     * Read in onCreate to decide whether the opt-in checkboxes are prefilled from the intent.
     */
    @Inject
    lateinit var app: AppState

    @Inject
    lateinit var linkRouter: LinkRouter

    private lateinit var crmOptInCheckBox: KawaUiCheckbox
    private lateinit var partnerOptInCheckBox: KawaUiCheckbox

    private lateinit var datePicker: KawaUiDatePicker
    private lateinit var submitButton: Button
    private lateinit var progressBar: View

    /**
     * View model.
     */
    private val viewModel: BirthDatePopInViewModel by viewModels { viewModelFactory }

    /**
     * Max birth date allowed calculated for 18 years old user from now.
     */
    private val maxDate = millisYearsAgo(18L)

    /**
     * Each provider wraps the same component, so the gateway, store and tracker behind the view
     * model all come from one app graph.
     */
    override fun inject() {
        val component = AppComponentProvider.get()
        translationTool = component.translationTool
        viewModelFactory = ViewModelFactoryProvider(
            BirthDatePopInViewModelFactory(
                SubscribeBirthDatePopInUseCaseFactory(
                    BirthDatePopInGatewayFactory(
                        BirthDatePopInServiceProvider(component)
                    )
                ),
                SubscribePopInInstanceUseCaseFactory(
                    PopInStoreProvider(component)
                ),
                TrackerProvider(component),
            )
        )
        app = component.appState()
        linkRouter = component.linkRouter()
    }

    /**
     * Finish the activity on cancel and track.
     */
    override fun cancelAndFinish() {
        // The superclass finish runs first; the tracking call then reads viewModel, which is
        // created lazily on first access if it does not yet exist.
        super.cancelAndFinish()

        AnalyticsTracker.track(
            viewModel.tracker.mixPanelManager,
            "Click",
            "Close birthdate popin",
            "Click Name",
        )
        viewModel.popInInstanceUseCase.execute()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observes the pop-in's content root through a callback that holds this activity.
        ActivityFlowObserver.observe(contentRoot, ContentRootCallback(this))

        // Initialize views and set some listeners
        crmOptInCheckBox = findViewById(R.id.pop_in_birth_date_crm_opt_in)
        partnerOptInCheckBox = findViewById(R.id.pop_in_birth_date_partner_opt_in)
        datePicker = findViewById<KawaUiDatePicker>(R.id.pop_in_birth_date_date_picker).apply {
            // Removes the edit field's compound drawables and hides the icon, so the picker shows
            // only the date text.
            textInputEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            iconHidden = true
            // Stops the picker from offering dates later than the 18-years-ago limit.
            setMaxDate(this@BirthDatePopInActivity.maxDate)
            // The dialog is moved to the picker's own calendar fields, so opening it shows the
            // date the picker already holds.
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DATE]
            datePickerDialog.updateDate(year, month, day)
        }
        submitButton = findViewById(R.id.pop_in_birth_date_btn)
        progressBar = findViewById(R.id.pop_in_birth_date_progress_bar)

        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = PopInCoroutineBlock(this, null))

        // The date listener writes straight to the view model, while the checkbox and submit
        // listeners get the activity and reach the view model through it.
        datePicker.setListener(
            DateSelectedListener(
            viewModel ))
        crmOptInCheckBox.setOnCheckedChangeListener(
            CrmOptInCheckedListener(
            this@BirthDatePopInActivity ))
        partnerOptInCheckBox.setOnCheckedChangeListener(
            PartnerOptInCheckedListener(
            this@BirthDatePopInActivity ))
        submitButton.setOnClickListener(
            SubmitClickListener(
            this@BirthDatePopInActivity ))

        // Prefilling only on a fresh start keeps checkbox states restored after recreation from
        // being overwritten by the intent.
        if (savedInstanceState == null) {
            // The !! throws if the parameter is missing, but only when the app state is not
            // NoOptInPrefill, so callers in that state may omit it.
            if (app !is AppState.NoOptInPrefill) {
                with(
                    IntentCompat.getParcelableExtra(
                        intent,
                        AddressResultHelper.PARAMETER_KEY,
                        BirthDatePopInParameter::class.java
                    )!!
                ) {
                    crmOptInCheckBox.isChecked = crmOptIn
                    partnerOptInCheckBox.isChecked = partnerOptIn
                }
            }
        }

        // Set up parameters in viewModel
        val date = datePicker.date?.takeIf { startOfDay ->
            startOfDay.time <= maxDate
        }
        val crmOptInIsChecked = crmOptInCheckBox.isChecked
        val partnerOptInIsChecked = partnerOptInCheckBox.isChecked
        // A picked date after maxDate becomes null, as does an empty picker, so the view model
        // never starts with an under-age birth date.
        viewModel.birthDate = date
        viewModel.crmOptIn = crmOptInIsChecked
        viewModel.partnerOptIn = partnerOptInIsChecked

        // Track page view
        val pageViewEvent = EventBuilder(viewModel.tracker.mixPanelManager, "View Page")
        // Tags the page view with the page name before it is sent.
        pageViewEvent.addProperty("Birthdate popin", "Page Name")
        pageViewEvent.track()

        // Observe submit state
        viewModel.submitState.observe(this) { state ->
            when (state) {
                // Disabling is enough here; the progress bar is left as it is.
                BirthDatePopInSubmitState.CANNOT_SUBMIT -> {
                    submitButton.isEnabled = false
                }

                // Closes the pop-in directly without going through cancelAndFinish, so no
                // close-click event is tracked on this path.
                BirthDatePopInSubmitState.CAN_BE_DIMISSED -> {
                    finish()
                }

                BirthDatePopInSubmitState.CAN_SUBMIT -> {
                    submitButton.isEnabled = true
                }

                // Disables the button and shows the progress bar, so a second submit cannot start
                // while one is pending.
                BirthDatePopInSubmitState.SUBMISSION_IN_PROGRESS -> {
                    submitButton.isEnabled = false
                    progressBar.visibility = View.VISIBLE
                }
            }
        }

        // Handle back button
        onBackPressedDispatcher.addCallback {
            // Back is sent through cancelAndFinish so it is tracked and runs the pop-in instance
            // use case just like an explicit close.
            cancelAndFinish()
        }
    }

    companion object {
        /**
         * Calculates timestamp (in milliseconds) for "Today's" date minus [years].
         */
        fun millisYearsAgo(years: Long): Long {
            // Reads the default zone's offset at this instant in milliseconds and truncates it to
            // whole seconds for ZoneOffset. An offset of 3,600,000 ms, for example, becomes
            // +01:00.
            val zoneOffsetMillis = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()
            val zoneOffset = ZoneOffset.ofTotalSeconds(TimeUnit.MILLISECONDS.toSeconds(zoneOffsetMillis).toInt())
            val unit = TimeUnit.SECONDS

            // Current local date time taken from the system default zone clock
            val clock = Clock.system(ZoneId.systemDefault())
            val utcInstant = Instant.ofEpochMilli(System.currentTimeMillis())
            val localOffset = clock.zone.rules.getOffset(utcInstant)
            // Rebuilds the current wall-clock date and time from the epoch instant using the
            // system zone's rules.
            val localDateTime = LocalDateTime.ofEpochSecond(utcInstant.epochSecond, utcInstant.nano, localOffset)
            val time = localDateTime.toLocalTime()
            val date = localDateTime.toLocalDate()

            // Same date time, [years] earlier
            val yearsAgo = if (years == Long.MIN_VALUE) {
                val shifted = LocalDateTime.of(date.plusYears(Long.MAX_VALUE), time)
                LocalDateTime.of(shifted.toLocalDate().plusYears(1L), shifted.toLocalTime())
            } else {
                // plusYears keeps the month and day and clamps a leap day to the 28th when the
                // target year has none. With years 18, the result is the same time of day, 18
                // years earlier.
                LocalDateTime.of(date.plusYears(-years), time)
            }
            // toEpochSecond drops the nanoseconds and uses the present offset. For that reason the
            // result is always a whole second in milliseconds.
            return unit.toMillis(yearsAgo.toEpochSecond(zoneOffset))
        }
    }
}
