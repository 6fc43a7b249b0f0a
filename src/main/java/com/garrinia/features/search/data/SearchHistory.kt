/*
 * Stores recent search terms as one JSON string array under the preferences key "SEARCH_LIST".
 * Adding a term reads the stored array, rebuilds it and writes it back, and clearing removes the
 * key.
 */
package com.garrinia.features.search.data

import com.garrinia.core.utils.JsonUtils
import com.garrinia.manager.CountryManager

object SearchHistory {

    @JvmStatic
    fun clearHistory() {
        CountryManager.getPreferences().remove("SEARCH_LIST")
    }

    @JvmStatic
    fun getHistory(): Array<String>? {
        val history = CountryManager.getPreferences().getString("SEARCH_LIST")
        // addSearchTerm treats a null result as an empty history.
        return JsonUtils.fromJson(history, Array<String>::class.java)
    }

    // Puts the new term first, drops older case-insensitive duplicates and keeps at most five entries.
    @JvmStatic
    fun addSearchTerm(searchTerm: String) {
        val list = mutableListOf<String>()
        list += searchTerm
        val history = getHistory()
        if (history != null) {
            for (term in history) {
                // The new term is already in the list, so this check keeps at most four older
                // terms.
                if (list.size < 5 && !term.equals(searchTerm, ignoreCase = true))
                    list += term
            }
        }
        CountryManager.getPreferences().putString("SEARCH_LIST", JsonUtils.toJson(list))
    }

}
