/*
 * Turns the two loyalty web calls into RequestResult streams through one shared helper, so
 * configuration and subscription report progress and errors the same way.
 */
package com.dornero.premium.data

import com.dornero.premium.abstraction.LoyaltyAddedToCart
import com.dornero.premium.abstraction.LoyaltyConfiguration
import com.dornero.premium.data.remote.LoyaltyService
import com.dornero.premium.data.remote.LoyaltySubscriptionRequest
import com.dornero.premium.domain.GetLoyaltyConfigurationUseCase
import com.dornero.premium.domain.LoyaltyRepository
import com.dornero.premium.ui.PremiumPlacement
import com.garrinia.core.request.RequestError
import com.garrinia.core.request.RequestResult
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.Response

/**
 * The premium configuration and subscription over [LoyaltyService]: each call emits Loading, then Success with the
 * answer's body or Failure with its status code (a transport error: status 0).
 */
class LoyaltyNetwork(private val service: LoyaltyService, private val ioThread: Scheduler) :
    LoyaltyRepository, GetLoyaltyConfigurationUseCase {

    override fun execute(): Observable<RequestResult<LoyaltyConfiguration>> = call(service.configuration())

    override fun subscribeToPremium(placement: PremiumPlacement): Observable<RequestResult<LoyaltyAddedToCart>> =
        call(service.subscribe(LoyaltySubscriptionRequest(placement.name)))

    /**
     * Loading is emitted before the request's result. subscribeOn places the whole chain, Loading
     * included, on ioThread. Exceptions from the call, such as a lost connection, become a Failure
     * holding the throwable instead of ending the stream with an error.
     */
    private fun <R : Any> call(request: Single<out Response<out R>>): Observable<RequestResult<R>> =
        request.toObservable()
            .map<RequestResult<R>> { response ->
                val body = response.body()
                // Success needs both a 2xx code and a body. A 2xx answer with no body becomes a
                // Failure with that code, as does every non-2xx answer.
                if (response.isSuccessful && body != null) {
                    RequestResult.Success(body)
                } else {
                    RequestResult.Failure(RequestError(statusCode = response.code(), errorDescription = response.message()))
                }
            }
            .onErrorReturn { RequestResult.Failure(RequestError(throwable = it)) }
            .startWith(RequestResult.Loading())
            .subscribeOn(ioThread)
}
