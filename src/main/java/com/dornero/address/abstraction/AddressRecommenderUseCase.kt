package com.dornero.address.abstraction

import com.dornero.address.abstraction.dto.recommender.StreetSuggestionItem
import com.garrinia.core.request.RequestResult
import io.reactivex.Single

interface AddressRecommenderUseCase {
    /**
     * The streets the recommender suggests for [street] as typed (null when it has none).
     */
    fun execute(street: String): Single<RequestResult<List<StreetSuggestionItem>?>>
}
