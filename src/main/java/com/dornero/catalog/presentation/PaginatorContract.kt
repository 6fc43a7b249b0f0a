/*
 * The paginator's protocol. Callers send actions, observe states through one listener, and carry
 * out the loads it publishes as side effects, replying with PageLoaded or LoadError.
 */
package com.dornero.catalog.presentation

import com.dornero.catalog.ui.adapter.products.CatalogElement
import io.reactivex.Observable

interface PaginatorContract {

    interface Paginator {
        /**
         * The page loads the paginator asks for; the last one is replayed to a late subscriber.
         */
        val sideEffects: Observable<PaginatorSideEffect>

        fun onStateChanged(listener: (PaginatorState) -> Unit)

        fun proceed(action: PaginatorAction)
    }

    /**
     * As CatalogPaginator emits them, Loaded means more pages remain and LoadMore is accepted, and
     * Paging means a load is in flight. Refreshed is a first page that held everything, and Ready
     * means all items arrived over more than one page.
     */
    sealed class PaginatorState {
        object Initial : PaginatorState()
        data class Loaded(val products: List<CatalogElement>, val total: Int) : PaginatorState()
        data class Paging(val products: List<CatalogElement>, val total: Int) : PaginatorState()
        data class Refreshed(val products: List<CatalogElement>, val total: Int) : PaginatorState()
        data class Ready(val products: List<CatalogElement>, val total: Int) : PaginatorState()
        object Finished : PaginatorState()
        data class Failure(val message: String) : PaginatorState()
    }

    sealed class PaginatorAction {
        object Refresh : PaginatorAction()
        object Redraw : PaginatorAction()
        object LoadMore : PaginatorAction()
        object ShowOutOfStock : PaginatorAction()
        object HideOutOfStock : PaginatorAction()
        /**
         * offset is the item count the request started from: 0 replaces the list and any other
         * value appends. total is the server's count for that list.
         */
        data class PageLoaded(val offset: Int, val items: List<CatalogElement>, val total: Int) : PaginatorAction()
        data class LoadError(val error: Throwable) : PaginatorAction()
    }

    sealed class PaginatorSideEffect {
        data class LoadPage(val offset: Int) : PaginatorSideEffect()
        data class LoadOutOfStockPage(val offset: Int) : PaginatorSideEffect()
        data class ShowError(val message: String) : PaginatorSideEffect()
    }
}
