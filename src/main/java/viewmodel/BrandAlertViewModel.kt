// Written from BrandAlertFragment, SubscribeBinder and BrandAlertStateObserver: the order's brands to follow.
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornero.confirmation.domain.port.BrandRemote
import com.dornero.confirmation.ui.BrandAlertViewState
import com.dornero.features.postsales.brands.ui.abstraction.Brand
import data.BrandAlertRepositoryModule
import di.BrandAlertUseCaseModule
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.BrandAlert
import model.BrandAlertItem
import timber.log.Timber
import javax.inject.Provider
import kotlin.coroutines.Continuation

/**
 * Keeps the sheet's brand list. Every load, subscribe or unsubscribe runs through update, which
 * replaces that list and publishes SubscriptionAvailable, or publishes SubscriptionFailed when the
 * step throws.
 */
class BrandAlertViewModel internal constructor(
    private val remote: BrandRemote,
    private val useCases: BrandAlertUseCaseModule,
) : ViewModel() {

    val mutableState = MutableLiveData<BrandAlertViewState>()
    val state: LiveData<BrandAlertViewState> = mutableState

    /** The brands of the order, as the fragment was given them. */
    val brandList = mutableListOf<BrandAlertItem>()

    /**
     * This is viewModelScope, so launched updates are cancelled when the view model is cleared.
     */
    val coroutineScope: CoroutineScope
        get() = viewModelScope

    /**
     * The last successfully built list. Subscribe and unsubscribe map over it, so before any load
     * they publish an empty list.
     */
    private var brands: List<BrandAlert> = emptyList()

    /** Lists [items], each followed or not as the member's followed brands say. */
    suspend fun load(items: List<BrandAlertItem>) = update {
        // Collected into a set, so each item's followed flag is a membership test on its id.
        val followed = useCases.followedBrands().execute().map { it.brandId }.toSet()
        items.map { BrandAlert(it.id, it.name, it.id in followed) }
    }

    fun subscribe(brand: BrandAlert) {
        coroutineScope.launch {
            update {
                // The answer is read as a map keyed by brand id. Only an entry equal to true sets
                // a brand subscribed; false, null or an absent key leaves it unchanged.
                val answer = remote.updateSubscriptions(arrayListOf(brand.id)) as Map<*, *>
                brands.map { if (answer[it.id] == true) it.copy(isSubscribed = true) else it }
            }
        }
    }

    fun unsubscribe(brand: BrandAlert) {
        coroutineScope.launch {
            update {
                useCases.unsubscribe().unsubscribe(object : Brand {
                    override val brandId = brand.id
                    override val label = brand.name
                })
                // Once the use case returns, only the brand whose id matches is flipped to
                // unsubscribed.
                brands.map { if (it.id == brand.id) it.copy(isSubscribed = false) else it }
            }
        }
    }

    /**
     * Cancellation is rethrown so a cleared view model is not reported as a failure. Any other
     * exception is logged and leaves brands as they were.
     */
    private suspend fun update(block: suspend () -> List<BrandAlert>) {
        try {
            brands = block()
            // The name is passed only when the list has exactly one brand; zero or several give
            // null.
            mutableState.value = BrandAlertViewState.SubscriptionAvailable(brands, brands.singleOrNull()?.name)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.w(e, "Brand alerts not updated")
            mutableState.value = BrandAlertViewState.SubscriptionFailed
        }
    }
}

/** The view model over the confirmation's brand remote and the brand alerts' use cases. */
internal class BrandAlertViewModelFactory(
    private val repositoryModule: BrandAlertRepositoryModule,
    private val useCaseModule: BrandAlertUseCaseModule,
) : Provider<BrandAlertViewModel> {
    /**
     * Each view model gets the remote the repository module returns at that call.
     */
    override fun get() = BrandAlertViewModel(repositoryModule.brandRemote(), useCaseModule)
}

/** What the fragment launches once it has the order's brands: loads them ([completion] is unused). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun BrandAlertLoadBlock(
    viewModel: BrandAlertViewModel,
    brands: List<BrandAlertItem>,
    completion: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = { viewModel.load(brands) }
