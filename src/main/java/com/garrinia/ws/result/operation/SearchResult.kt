package com.garrinia.ws.result.operation

import androidx.annotation.Keep
import com.garrinia.ws.result.WsMsgResult
import com.google.gson.annotations.SerializedName

/**
 * The answer of a search: the ids of the current and upcoming sales that match, today's sales when none
 * does, and the matching brands.
 */
@Keep
class SearchResult(@SerializedName("datas") val search: Search) : WsMsgResult() {

    @Keep
    class Search(val operations: Operations, val brands: Array<SearchBrand>)

    @Keep
    class Operations(val current: IntArray?, val upcomming: IntArray?, val noResult: NoResult?)

    @Keep
    class NoResult(val today: IntArray?)

    @Keep
    class SearchBrand(val name: String, val subscribe: Int)
}
