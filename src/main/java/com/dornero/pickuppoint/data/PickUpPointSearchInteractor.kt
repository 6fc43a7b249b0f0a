/*
 * Runs a pick-up point search against the service, turns the response into a ResultPair, and
 * publishes the found address and points through two BehaviorSubjects that replay the latest value
 * to each new observer. search is the only writer of those subjects. It writes only when its
 * Single is subscribed and a response with a body arrives. choosePickUpPoint is independent of
 * both subjects.
 */
package com.dornero.pickuppoint.data

import com.dornero.pickuppoint.abstraction.dto.SearchAddressException
import com.dornero.pickuppoint.data.remote.ChoosePickUpPointRequest
import com.dornero.pickuppoint.data.remote.PickUpPointService
import com.dornero.pickuppoint.data.remote.dto.PickUpPointSearchInfoRequest
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPoints
import com.dornero.pickuppoint.domain.abstraction.dto.SearchAddress
import com.dornero.pickuppoint.domain.abstraction.dto.SearchParameters
import com.dornero.pickuppoint.domain.abstraction.usecase.PickUpPointUseCase
import com.dornero.pickuppoint.presentation.model.SearchModel
import com.garrinia.core.utils.ResultPair
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * The search of one pick-up point screen over [PickUpPointService]: an address the service can't place is
 * NoAddressFoundException, one with no point near it NoPickUpPointsNearException; what was found is kept for the
 * map and the list.
 */
internal class PickUpPointSearchInteractor(private val service: PickUpPointService) : PickUpPointUseCase {
    private val searches = BehaviorSubject.create<SearchParameters>()
    private val pickUpPoints = BehaviorSubject.create<List<PickUpPointData>>()

    /**
     * Coordinates go out as 0.0 whatever the model holds; carrier ids that are not whole numbers
     * are dropped, so ["12", "x", "7"] becomes [12, 7]. Transport errors skip the map below and
     * reach the subscriber as onError, not as a ResultPair.
     */
    override fun search(searchModel: SearchModel): Single<ResultPair<SearchAddressException, PickUpPoints>> =
        service.search(
            PickUpPointSearchInfoRequest(
                countryCode = searchModel.countryCode,
                address = searchModel.address,
                latitude = 0.0,
                longitude = 0.0,
                carrierOfferIds = searchModel.carriedIds.mapNotNull { it.toIntOrNull() },
                filters = searchModel.filters
            )
        ).map { response ->
            val body = response.body()
            // An unsuccessful status or a missing body maps to a failure without touching the
            // subjects, so observers keep the previous search and points.
            if (!response.isSuccessful || body == null) {
                ResultPair.Failure(SearchAddressException.NoAddressFoundException)
            } else {
                val address = SearchAddress(body.searchAddress.address, body.searchAddress.latitude, body.searchAddress.longitude)
                val points = body.pickupPoints.map { PickUpPointData(it.pickupPointInfo, it.pickUpPointNumber, it.distance) }
                // The subjects are fed before the empty check, so an empty result still pushes the
                // new address and an empty list to observers.
                searches.onNext(SearchParameters(address))
                pickUpPoints.onNext(points)
                if (points.isEmpty()) {
                    ResultPair.Failure(SearchAddressException.NoPickUpPointsNearException)
                } else {
                    ResultPair.Success(PickUpPoints(address, points))
                }
            }
        }

    override fun observeSearch(): Observable<SearchParameters> = searches

    override fun observePickUpPoints(): Observable<List<PickUpPointData>> = pickUpPoints

    /**
     * Only the id of the point's info is sent; completion or error is whatever the service's
     * Completable gives.
     */
    override fun choosePickUpPoint(pickUpPoint: PickUpPointData): Completable =
        service.choose(ChoosePickUpPointRequest(pickUpPoint.pickupPoint.id))
}
