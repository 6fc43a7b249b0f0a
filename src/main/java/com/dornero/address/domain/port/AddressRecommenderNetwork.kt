/*
 * Port that asks the street recommender; each RequestResult for a typed street carries a
 * suggestion list or null.
 */
package com.dornero.address.domain.port

import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem
import com.garrinia.core.request.RequestResult
import io.reactivex.Observable

interface AddressRecommenderNetwork {
    fun searchStreets(street: String): Observable<RequestResult<List<StreetSuggestionItem>?>>
}
