/*
 * Models the states of a paged product list. There is an initial state, three states for when no
 * items are shown (progress, empty and error), and four states that carry loaded pages. The four
 * page-carrying states share PageDataState, so callers can read the page count, item count, total
 * and item list without checking which of them applies. Each state overrides toString with a short
 * label.
 */
package com.dornero.catalog.presentation

import com.dornero.catalog.ui.adapter.products.ProductItem

/**
 * Acts only as a namespace for State; it has no fields or methods of its own.
 */
class Paginator {

    /**
     * Estados de la paginación.
     */
    sealed class State {

        data object InitState : State() {
            override fun toString(): String {
                return "Init"
            }
        }

        data object EmptyProgressState : State() {
            override fun toString(): String {
                return "EmptyProgress"
            }
        }

        data object EmptyState : State() {
            override fun toString(): String {
                return "Empty"
            }
        }

        /**
         * Holds the throwable, and its text form includes the error's own toString.
         */
        data class EmptyErrorState(val error: Throwable) : State() {
            override fun toString(): String {
                return "EmptyError(error=$error)"
            }
        }

        /**
         * Nothing here ties itemCount or total to data.size, so callers must keep them consistent.
         */
        interface PageDataState {
            val pageCount: Int
            val data: List<ProductItem>
            val itemCount: Int
            val total: Int
        }

        /**
         * The constructor order differs from the interface: positional calls pass pageCount,
         * itemCount, total and then data.
         */
        data class DataState(
            override val pageCount: Int,
            override val itemCount: Int,
            override val total: Int,
            override val data: List<ProductItem>
        ) : State(), PageDataState {

            /**
             * Prints the whole data list, so the string grows with every loaded item.
             */
            override fun toString(): String {
                return "" +
                    "Data(" +
                    "pageCount=$pageCount, " +
                    "data=$data, " +
                    "itemCount=$itemCount, " +
                    "total=$total" +
                    ")"
            }
        }

        /**
         * Has the same fields and order as DataState; only the type and label differ, so a when
         * over State tells the phases apart.
         */
        data class NewPageProgressState(
            override val pageCount: Int,
            override val itemCount: Int,
            override val total: Int,
            override val data: List<ProductItem>
        ) : State(), PageDataState {

            override fun toString(): String {
                return "" +
                    "NewPageProgress(" +
                    "pageCount=$pageCount, " +
                    "data=$data, " +
                    "itemCount=$itemCount, " +
                    "total=$total" +
                    ")"
            }
        }

        /**
         * Has the same shape as DataState, told apart only by its type.
         */
        data class FullDataState(
            override val pageCount: Int,
            override val itemCount: Int,
            override val total: Int,
            override val data: List<ProductItem>
        ) : State(), PageDataState {

            override fun toString(): String {
                return "" +
                    "FullData(" +
                    "pageCount=$pageCount, " +
                    "data=$data, " +
                    "itemCount=$itemCount, " +
                    "total=$total" +
                    ")"
            }
        }

        /**
         * Carries the current pages just as DataState does.
         */
        data class RefreshState(
            override val pageCount: Int,
            override val itemCount: Int,
            override val total: Int,
            override val data: List<ProductItem>
        ) : State(), PageDataState {

            override fun toString(): String {
                return "" +
                    "Refresh(" +
                    "pageCount=$pageCount, " +
                    "data=$data, " +
                    "itemCount=$itemCount, " +
                    "total=$total" +
                    ")"
            }
        }
    }
}
