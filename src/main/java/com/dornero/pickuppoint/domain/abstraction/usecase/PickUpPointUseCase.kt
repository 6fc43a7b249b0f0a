package com.dornero.pickuppoint.domain.abstraction.usecase

import com.dornero.pickuppoint.abstraction.dto.SearchAddressException
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPointData
import com.dornero.pickuppoint.domain.abstraction.dto.PickUpPoints
import com.dornero.pickuppoint.domain.abstraction.dto.SearchParameters
import com.dornero.pickuppoint.presentation.model.SearchModel
import com.garrinia.core.utils.ResultPair
import io.reactivex.Observable
import io.reactivex.Single

/** The pick-up point search of one screen: a search's outcome, and the last address and points found. */
interface PickUpPointUseCase {
    fun search(searchModel: SearchModel): Single<ResultPair<SearchAddressException, PickUpPoints>>
    fun observeSearch(): Observable<SearchParameters>
    fun observePickUpPoints(): Observable<List<PickUpPointData>>
    /** The point picked becomes the cart's delivery point. */
    fun choosePickUpPoint(pickUpPoint: PickUpPointData): io.reactivex.Completable
}
