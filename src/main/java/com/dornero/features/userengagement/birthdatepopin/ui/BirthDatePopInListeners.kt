/*
 * Connects the pop-in activity's views to its view model and to window insets. The date listener
 * holds the view model it was given. The checkbox and submit listeners look it up through
 * ViewModelProvider on every event, which returns the instance the activity's store already holds
 * once one exists. PopInCoroutineBlock builds a suspend block that marks the pop-in as shown
 * through that same view model.
 */
package com.dornero.features.userengagement.birthdatepopin.ui

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.dornero.features.userengagement.birthdatepopin.presentation.BirthDatePopInViewModel
import com.dornero.kawaui.atom.datepicker.KawaUiDatePicker
import kotlinx.coroutines.CoroutineScope
import java.util.Date

/** The pop-in's view model, the one the screen made (its store holds it). */
private fun BirthDatePopInActivity.popInViewModel(): BirthDatePopInViewModel =
    ViewModelProvider(this, viewModelFactory)[BirthDatePopInViewModel::class.java]

class DateSelectedListener(private val viewModel: BirthDatePopInViewModel) : KawaUiDatePicker.Listener {
    override fun onDateSelected(date: Date) {
        // The setter turns the submit state to CAN_SUBMIT, unless a send is in progress.
        viewModel.birthDate = date
    }
}

class CrmOptInCheckedListener(private val activity: BirthDatePopInActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.popInViewModel().crmOptIn = isChecked
    }
}

class PartnerOptInCheckedListener(private val activity: BirthDatePopInActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        activity.popInViewModel().partnerOptIn = isChecked
    }
}

class SubmitClickListener(private val activity: BirthDatePopInActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // submit() ignores the click while a send runs or when no date is set.
        activity.popInViewModel().submit()
    }
}

/** Keeps the pop-in's content clear of the system bars. */
class ContentRootCallback(private val activity: BirthDatePopInActivity) : androidx.core.view.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // Padding the root by the bar insets keeps the content out from under the bars; for
        // example, a 24 px status bar gives 24 px of top padding.
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        // The insets are returned as they came, so child views still receive them.
        return insets
    }
}

object ActivityFlowObserver {
    fun observe(contentRoot: View, callback: ContentRootCallback) {
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot, callback)
    }
}

/**
 * The pop-in's work while it is shown: it records that the member was offered it.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PopInCoroutineBlock(activity: BirthDatePopInActivity, continuation: Nothing?): suspend CoroutineScope.() -> Unit = {
    activity.popInViewModel().popInInstanceUseCase.execute()
}
