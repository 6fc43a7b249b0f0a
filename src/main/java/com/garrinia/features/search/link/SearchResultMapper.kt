/*
 * Flattens a search response into one list of OperationSearch rows. Each non-empty group starts
 * with a header row: current operations, then upcoming operations, then brands, with a footer row
 * after the brands. Current and upcoming headers take their titles from the titles array, keyed by
 * the type constant. If no group has rows and the response has a noResult block, the result is
 * that block's today ids, led by a single row built from -1 and TYPE_ONLY_TODAY.
 */
package com.garrinia.features.search.link

import android.util.SparseArray
import com.garrinia.ws.model.OperationSearch
import com.garrinia.ws.result.operation.SearchResult

class SearchResultMapper {

    fun mapSearchResult(search: SearchResult.Search, titles: SparseArray<String>): List<OperationSearch> {
        val sections = mapSections(search, titles)

        val noResult = search.operations.noResult

        // The fallback is used only when all three groups are empty. If today is null or empty,
        // the result is an empty list.
        return if (sections.isEmpty() && noResult != null) {
            mapIds(noResult.today, TYPE_ONLY_TODAY)
        } else {
            sections
        }
    }

    private fun mapSections(search: SearchResult.Search, titles: SparseArray<String>): List<OperationSearch> {
        return mapIds(search.operations.current, TYPE_CURRENT_OPERATIONS, titles) +
                mapIds(search.operations.upcomming, TYPE_UPCOMMING_OPERATIONS, titles) +
                mapBrands(search.brands)
    }


    /**
     * Example: ids [5, 7] with type 2 give a header row (2, title, 2) followed by
     * OperationSearch(5, 2) and OperationSearch(7, 2). Null or empty ids give no header.
     */
    private fun mapIds(ids: IntArray?, type: Int, titles: SparseArray<String> = SparseArray()): List<OperationSearch> {
        return if (ids != null && ids.isNotEmpty()) {
            val section = createSection(ids.size, type, titles)
            val operationsSearch = ids.map { OperationSearch(it, type) }
            section + operationsSearch
        } else {
            emptyList()
        }
    }

    private fun mapBrands(brands: Array<SearchResult.SearchBrand>): List<OperationSearch> {
        return if (brands.isNotEmpty()) {
            // The brand header passes -1 as its count rather than the number of brands.
            val section = createSection(-1, TYPE_BRANDS)
            val brandSearch = brands.map { OperationSearch(TYPE_BRANDS, it.name, it.subscribe) }
            val footer = OperationSearch(TYPE_BRANDS, null, -2)
            section + brandSearch + footer
        } else {
            emptyList()
        }
    }

    private fun createSection(count: Int, type: Int, titles: SparseArray<String> = SparseArray()): List<OperationSearch> {
        val title = when (type) {
            TYPE_BRANDS -> null
            // Returns early, so no title lookup or count is used for this type.
            TYPE_ONLY_TODAY -> return listOf(OperationSearch(-1, TYPE_ONLY_TODAY))
            TYPE_UPCOMMING_OPERATIONS -> titles[TYPE_UPCOMMING_OPERATIONS]
            TYPE_CURRENT_OPERATIONS -> titles[TYPE_CURRENT_OPERATIONS]
            else -> throw IllegalArgumentException("Unknown result type")
        }
        return listOf(
                OperationSearch(type, title, count)
        )
    }

    companion object {

        /**
         * These values are also the keys looked up in the titles SparseArray. A missing key gives
         * a null title.
         */
        private val TYPE_CURRENT_OPERATIONS = 2
        private val TYPE_UPCOMMING_OPERATIONS = 1
        private val TYPE_BRANDS = 3
        private val TYPE_ONLY_TODAY = 4
    }
}
