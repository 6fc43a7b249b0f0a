/*
 * Declares two module-internal fetches of pick-up points, each returning a
 * PickUpPointSearchSingle: one takes search criteria, the other takes search info plus a list of
 * type filters.
 */
package com.dornero.pickuppoint.domain.respository

import reactive.PickUpPointSearchSingle
import com.dornero.pickuppoint.abstraction.dto.PickUpPointSearchInfo
import com.dornero.pickuppoint.abstraction.dto.PickUpPointType
import pickuppoint.PickUpPointSearchCriteria

internal interface PickUpPointRepository {
    fun fetchPickUpPoints(searchCriteria: PickUpPointSearchCriteria): PickUpPointSearchSingle
    fun fetchPickUpPointsWithFilters(
        searchInfo: PickUpPointSearchInfo,
        pickupPointsFilters: List<PickUpPointType>
    ): PickUpPointSearchSingle
}
