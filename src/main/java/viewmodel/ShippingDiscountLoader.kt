package viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.orderpipe.domain.usecase.CommunicationViewModel
import com.dornero.vpcore.functional.Either
import com.dornero.vpcore.schedulers.SchedulersProvider
import com.garrinia.core.base.livedata.EventLiveData
import com.garrinia.features.checkout.R
import com.garrinia.features.checkout.ui.TermsAndConditionViewState
import kotlinx.coroutines.withContext
import optin.OptInItem

/**
 * The checkout's terms and opt-ins (TermsAndConditionsFragment, kept by the checkout page that hosts it): the
 * cart's opt-ins with the member's ticks, which survive a reload in [optInStates], and the errors to show.
 */
class ShippingDiscountLoader(
    private val getOptIns: CommunicationViewModel,
    private val dispatchers: SchedulersProvider.CoroutineDispatchers,
) : ViewModel() {

    val optIns = mutableListOf<OptInItem>()
    val optInStates = mutableMapOf<String, Boolean>()
    val mutableViewState = MutableLiveData<TermsAndConditionViewState>()
    val viewState: LiveData<TermsAndConditionViewState> = mutableViewState
    /** The page's error to show (a string), once. */
    val errorEvents = EventLiveData<Int>()
    val coroutineScope get() = viewModelScope

    private var showGeneralTerms = false
    private var showUpdateGeneralTerms = false

    suspend fun loadOptIns(showGeneralTerms: Boolean, showUpdateGeneralTerms: Boolean) {
        this.showGeneralTerms = showGeneralTerms
        this.showUpdateGeneralTerms = showUpdateGeneralTerms
        mutableViewState.value = TermsAndConditionViewState.Loading
        val answer = withContext(dispatchers.io()) { getOptIns() }
        if (answer is Either.Success) {
            optIns.clear()
            answer.value.mapTo(optIns) {
                OptInItem(it.id, it.mandatory, it.prompt, it.links.orEmpty(), isChecked = optInStates[it.id] ?: false)
            }
        } else {
            errorEvents.value = R.string.checkout_errors_something_wrong_notification
        }
        publish()
    }

    /** The ids of the mandatory opt-ins the member has not ticked. */
    fun missingOptIns(): List<String> = optIns.filter { it.mandatory && !it.isChecked }.map { it.id }

    fun acceptedOptIns(): List<String> = optIns.filter { it.isChecked }.map { it.id }

    /** Marks the opt-ins [ids] as missing and tells the page's error. */
    fun showMissingOptIns(ids: List<String>, @StringRes error: Int) {
        optIns.forEach { it.hasError = it.id in ids }
        publish()
        errorEvents.value = error
    }

    private fun publish() {
        mutableViewState.value = if (optIns.isEmpty() && !showGeneralTerms && !showUpdateGeneralTerms) {
            TermsAndConditionViewState.HideView
        } else {
            TermsAndConditionViewState.UpdateView(optIns, showGeneralTerms, showUpdateGeneralTerms)
        }
    }
}
