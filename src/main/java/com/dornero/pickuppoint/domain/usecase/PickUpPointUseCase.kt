/*
 * Declares the search contract a caller drives: searchPickUpPoints and
 * searchPickUpPointsWithFilters start a search and return a PickUpPointSearchCompletable, which
 * carries no points itself. The points and search info are read through observePickUpPoints and
 * observeSearchInfo.
 */
package com.dornero.pickuppoint.domain.usecase

import reactive.PickUpPointSearchCompletable
import com.dornero.pickuppoint.abstraction.dto.PickUpPointSearchInfo
import com.dornero.pickuppoint.abstraction.dto.PickUpPointType
import com.dornero.pickuppoint.abstraction.dto.PickupPoint
import io.reactivex.subjects.a_2
import pickuppoint.PickUpPointSearchCriteria

interface PickUpPointUseCase {
    fun observePickUpPoints(): a_2<List<PickupPoint>>
    fun observeSearchInfo(): a_2<PickUpPointSearchInfo>
    fun searchPickUpPointsWithFilters(
        searchCriteria: PickUpPointSearchCriteria,
        pickupPointsFilters: List<PickUpPointType>
    ): PickUpPointSearchCompletable
    fun searchPickUpPoints(
        searchCriteria: PickUpPointSearchCriteria
    ): PickUpPointSearchCompletable
}
