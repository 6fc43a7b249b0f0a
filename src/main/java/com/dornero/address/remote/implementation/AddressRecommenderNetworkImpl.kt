/*
 * Asks the member service for street suggestions matching the typed text and wraps the reply as a
 * result. Every HTTP status ends as a success: 200 gives the body's suggestion list and any other
 * status gives success with null, so callers must read null as "no suggestions". There is no
 * Loading item, no scheduler and no onErrorReturn, so thrown network errors reach subscribers as
 * onError.
 */
package com.dornero.address.remote.implementation

import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem
import com.dornero.address.domain.port.AddressRecommenderNetwork
import com.dornero.address.repository.model.StreetSuggestionResponse
import com.dornero.address.repository.service.MemberService
import com.garrinia.core.request.RequestResult
import com.garrinia.core.request.ResponseFactory
import io.reactivex.Observable
import retrofit2.Response

class AddressRecommenderNetworkImpl(private val memberService: MemberService) : AddressRecommenderNetwork {

    override fun searchStreets(street: String): Observable<RequestResult<List<StreetSuggestionItem>?>> {
        return memberService
            .suggestStreets(street)
            .toObservable()
            .map { response -> handleStreetSuggestionsResponse(response) }
    }

    private fun handleStreetSuggestionsResponse(response: Response<StreetSuggestionResponse>): RequestResult<List<StreetSuggestionItem>?> {
        return when (response.code()) {
            // A 200 response with a null body also yields a null list.
            200 -> ResponseFactory.success(response.body()?.suggestionList)
            else -> ResponseFactory.success(null)
        }
    }
}
