/*
 * Runs the all-brands page as a single intent loop. The page queues intents into an unbounded
 * channel, and observeViewEvent, once some coroutine calls it, takes them one at a time, so a
 * search and a toggle never run at once. Each intent does its network work on the IO dispatcher
 * and then replaces the state. Any failure other than cancellation sets the state to Error, and
 * the loop goes on with the next intent. onCleared cancels the scope it was given.
 */
package com.dornero.features.postsales.brands.ui.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.dornero.features.postsales.brands.ui.data.remote.AllBrandsResponse
import com.dornero.features.postsales.brands.ui.di.BrandsUseCases
import com.dornero.features.postsales.brands.ui.tracking.BrandsTracker
import com.dornero.vpcore.schedulers.SchedulersProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Every brand, searchable, each with a heart that follows or stops following it. The page sends
 * [AllBrandsIntent]s to [intents]; [observeViewEvent] handles them one after another.
 */
internal class AllBrandsViewModel(
    val tracker: BrandsTracker,
    val coroutineScope: CoroutineScope,
    private val useCases: BrandsUseCases,
    private val schedulers: SchedulersProvider,
) : ViewModel() {

    sealed interface State {
        object Loading : State
        /**
         * query is the text the list was loaded for; Init stores "" here.
         */
        data class Loaded(val query: String, val brands: List<AllBrandsResponse>) : State
        object Error : State
    }

    /** The page's requests, queued without waiting. */
    class Intents internal constructor() {
        /**
         * UNLIMITED, so trySend never fails for lack of room; intents wait until the loop reads
         * them.
         */
        internal val channel = Channel<AllBrandsIntent>(Channel.UNLIMITED)

        fun send(intent: AllBrandsIntent) {
            // The result of trySend is not checked; with an unlimited channel it fails only once
            // the channel is closed.
            channel.trySend(intent)
        }
    }

    val intents = Intents()

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> get() = _state

    var jobViewEvent: Job? = null

    /**
     * Suspends for as long as the channel stays open and ends when the calling coroutine is
     * cancelled. If two coroutines ran it, they would split the intents between them and handle
     * them concurrently.
     */
    suspend fun observeViewEvent() {
        for (intent in intents.channel) {
            try {
                handle(intent)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.value = State.Error
            }
        }
    }

    private suspend fun handle(intent: AllBrandsIntent) {
        when (intent) {
            AllBrandsIntent.Init -> {
                // Loading is set first so the spinner shows while every brand is fetched.
                _state.value = State.Loading
                _state.value = State.Loaded("", io { useCases.fetchAllBrands.execute() })
            }

            is AllBrandsIntent.Search -> {
                // A blank query such as "  " fetches every brand instead of searching; the Loaded
                // state still keeps the raw query text.
                val brands = if (intent.query.isBlank()) {
                    io { useCases.fetchAllBrands.execute() }
                } else {
                    io { useCases.searchBrands.execute(intent.query) }
                }
                _state.value = State.Loaded(intent.query, brands)
            }

            is AllBrandsIntent.ToggleSubscription -> {
                val brand = intent.brand
                // The network call comes first, and the list changes only after it succeeds, so a
                // failure leaves the hearts as they were and shows Error.
                io {
                    if (brand.subscribed) useCases.unsubscribe.unsubscribe(brand) else useCases.subscribe.subscribe(brand)
                }
                // If no list is shown, the change is still sent but nothing is redrawn.
                val current = _state.value as? State.Loaded ?: return
                // Flips every row with this id, taking the new value from the intent's brand
                // rather than the row now in state: a brand sent with subscribed=false sets its
                // row to true.
                _state.value = current.copy(
                    brands = current.brands.map { if (it.brandId == brand.brandId) it.copy(subscribed = !brand.subscribed) else it }
                )
            }
        }
    }

    /**
     * Runs block on the IO dispatcher and returns to the caller's context with its result or
     * exception.
     */
    private suspend fun <T> io(block: suspend () -> T): T =
        withContext(schedulers.coroutineDispatchers().io()) { block() }

    override fun onCleared() {
        coroutineScope.cancel()
        super.onCleared()
    }
}
