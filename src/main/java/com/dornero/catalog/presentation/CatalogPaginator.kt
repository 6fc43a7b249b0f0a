/*
 * A state machine driven by proceed(). Actions update an in-stock list and an out-of-stock list
 * with their server totals. Every change emits a PaginatorState to the single listener. Page
 * requests go out on sideEffects, and the caller fetches them and replies with PageLoaded or
 * LoadError. After ShowOutOfStock, every loaded page goes to the out-of-stock list until
 * HideOutOfStock or Refresh.
 */
package com.dornero.catalog.presentation

import com.dornero.catalog.presentation.PaginatorContract.PaginatorAction
import com.dornero.catalog.presentation.PaginatorContract.PaginatorSideEffect
import com.dornero.catalog.presentation.PaginatorContract.PaginatorState
import com.dornero.catalog.ui.adapter.products.CatalogElement
import io.reactivex.subjects.BehaviorSubject

/**
 * Pages the catalogue: the in-stock products page after page, then, when asked, the
 * out-of-stock ones after them.
 */
class CatalogPaginator : PaginatorContract.Paginator {

    /**
     * A BehaviorSubject, so a subscriber that arrives after a request still receives the last one.
     */
    override val sideEffects = BehaviorSubject.create<PaginatorSideEffect>()

    /**
     * Only one listener is kept, and a later onStateChanged replaces it.
     */
    private var listener: ((PaginatorState) -> Unit)? = null
    private var state: PaginatorState = PaginatorState.Initial
    private var inStock = emptyList<CatalogElement>()
    private var inStockTotal = 0
    /**
     * Null means out-of-stock is hidden. An empty list means it is shown with nothing loaded yet,
     * and that difference decides where PageLoaded puts its items.
     */
    private var outOfStock: List<CatalogElement>? = null
    private var outOfStockTotal = 0

    override fun onStateChanged(listener: (PaginatorState) -> Unit) {
        this.listener = listener
        listener(state)
    }

    private val products get() = inStock + outOfStock.orEmpty()
    private val total get() = inStockTotal + outOfStockTotal
    /**
     * While out-of-stock is shown, only its count matters. For example, with 20 of 25 out-of-stock
     * items loaded, hasMore is true whatever the in-stock count.
     */
    private val hasMore get() = outOfStock?.let { it.size < outOfStockTotal } ?: (inStock.size < inStockTotal)

    override fun proceed(action: PaginatorAction) {
        when (action) {
            PaginatorAction.Refresh -> {
                inStock = emptyList()
                outOfStock = null
                inStockTotal = 0
                outOfStockTotal = 0
                emit(PaginatorState.Initial)
                sideEffects.onNext(PaginatorSideEffect.LoadPage(0))
            }
            PaginatorAction.Redraw -> emit(state)
            // Ignored unless the last state is Loaded, so scrolling during Paging sends no second
            // request. The offset is the count already held, so 40 in-stock items give
            // LoadPage(40).
            PaginatorAction.LoadMore -> if (state is PaginatorState.Loaded) {
                emit(PaginatorState.Paging(products, total))
                sideEffects.onNext(
                    outOfStock?.let { PaginatorSideEffect.LoadOutOfStockPage(it.size) }
                        ?: PaginatorSideEffect.LoadPage(inStock.size)
                )
            }
            PaginatorAction.ShowOutOfStock -> if (outOfStock == null) {
                outOfStock = emptyList()
                emit(PaginatorState.Paging(products, total))
                sideEffects.onNext(PaginatorSideEffect.LoadOutOfStockPage(0))
            }
            PaginatorAction.HideOutOfStock -> {
                outOfStock = null
                outOfStockTotal = 0
                emit(pageState(refreshed = false))
            }
            is PaginatorAction.PageLoaded -> {
                val loaded = outOfStock
                if (loaded != null) {
                    // Offset 0 replaces the list and any other offset appends to it, so a Refresh
                    // or first page starts clean.
                    outOfStock = if (action.offset == 0) action.items else loaded + action.items
                    outOfStockTotal = action.total
                } else {
                    inStock = if (action.offset == 0) action.items else inStock + action.items
                    inStockTotal = action.total
                }
                // Refreshed only when a first page held everything, for example offset 0 with 12
                // items out of a total of 12.
                emit(pageState(refreshed = action.offset == 0 && !hasMore))
            }
            is PaginatorAction.LoadError -> {
                emit(PaginatorState.Failure(action.error.message.orEmpty()))
                sideEffects.onNext(PaginatorSideEffect.ShowError(action.error.message.orEmpty()))
            }
        }
    }

    /**
     * The order of these checks matters: an empty list with nothing more is Finished, and Loaded
     * wins over Refreshed and Ready while pages remain.
     */
    private fun pageState(refreshed: Boolean): PaginatorState = when {
        products.isEmpty() && !hasMore -> PaginatorState.Finished
        hasMore -> PaginatorState.Loaded(products, total)
        refreshed -> PaginatorState.Refreshed(products, total)
        else -> PaginatorState.Ready(products, total)
    }

    private fun emit(newState: PaginatorState) {
        state = newState
        listener?.invoke(newState)
    }
}
