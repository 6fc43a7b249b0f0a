package com.dornero.features.userengagement.countrylist.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornero.features.userengagement.countrylist.domain.CountryListRedirection
import com.dornero.router.features.userengagement.countrylist.NavigationTarget
import com.garrinia.authentication.LoginSession
import com.garrinia.authentication.LoginStatus
import com.garrinia.core.base.Event
import com.garrinia.locale.Country
import com.garrinia.locale.LocaleManager
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** One site in the country list: its flag, its name and the site id it switches to. */
data class CountryItem(val country: Country) {
    val flagRes: Int get() = country.flagRes
    val translatableRes: Int get() = country.nameRes
    val siteCode: Int get() = country.id
}

/** What the spinner does for the view model. */
sealed class CountryListEvent {
    data class FlagUpdated(val country: CountryItem) : CountryListEvent()
    data class ShowErrorDialog(val clickType: DialogClickType) : CountryListEvent()
    object DismissDialog : CountryListEvent()
    data class ShowRedirectionDialog(val redirection: CountryListRedirection) : CountryListEvent()
    data class Redirect(val redirection: CountryListRedirection) : CountryListEvent()
}

/** What the error dialog's button does. */
enum class DialogClickType { DISMISS }

/** What the country list dialog asks of its host. */
sealed class CountryListNavigation {
    object Dismiss : CountryListNavigation()
    data class SwitchCountry(val country: CountryItem) : CountryListNavigation()
}

/**
 * A member's account belongs to the site it logged in on: moving to another site ends the session.
 */
class SwitchCountryUseCase(private val loginSession: LoginSession) {
    fun execute(): Completable = Completable.fromAction {
        if (loginSession.isLoggedIn) loginSession.setLoginStatus(LoginStatus.LoggedOut)
    }
}

/**
 * Shared by the country spinner and its list dialog (activity scope): the sites, the one shown, and the
 * switch to another.
 */
class CountryListViewModel(
    private val localeManager: LocaleManager,
    val switchCountryUseCase: SwitchCountryUseCase,
    val ioScheduler: Scheduler,
    val mainScheduler: Scheduler,
) : ViewModel() {

    val countries: List<CountryItem> = Country.values().map(::CountryItem)

    val currentSite: CountryItem get() = CountryItem(localeManager.getCountry())

    var selectedCountry: CountryItem = currentSite

    val displayedCountry: CountryItem get() = selectedCountry

    var navigationTarget: NavigationTarget? = null

    val navigationEvents = MutableLiveData<Event<CountryListNavigation>>()

    /** The dialog's navigation, told to the spinner. */
    val event: LiveData<Event<CountryListEvent>> = MediatorLiveData<Event<CountryListEvent>>().apply {
        addSource(navigationEvents) { navigation ->
            when (val value = navigation.valueIfNotHandled()) {
                CountryListNavigation.Dismiss -> setValue(Event(CountryListEvent.DismissDialog))
                is CountryListNavigation.SwitchCountry -> setValue(Event(CountryListEvent.FlagUpdated(value.country)))
                null -> Unit
            }
        }
    }

    private val disposables = CompositeDisposable()

    fun selectCountry(country: CountryItem) {
        selectedCountry = country
    }

    /** Every site of [Country] is served by this app: no pick leads to another app. */
    fun handleRedirection(country: CountryItem): Boolean = false

    fun onCountrySwitched(country: CountryItem) {
        localeManager.updateLocale(country.country.locale)
        if (selectedCountry != country) {
            selectedCountry = country
            navigationEvents.setValue(Event(CountryListNavigation.SwitchCountry(country)))
            navigationEvents.setValue(Event(CountryListNavigation.Dismiss))
        }
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
