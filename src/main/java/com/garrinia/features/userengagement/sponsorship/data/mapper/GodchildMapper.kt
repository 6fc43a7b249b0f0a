/*
 * Converts data-layer godchild records to domain Godchild models, passing email then creation
 * date; map and mapToModel produce the same result.
 */
package com.garrinia.features.userengagement.sponsorship.data.mapper

import com.garrinia.features.userengagement.sponsorship.data.entity.GodchildEntity
import com.garrinia.features.userengagement.sponsorship.domain.model.Godchild

class GodchildMapper {

    /**
     * Keeps order and size, and an empty list yields an empty list.
     */
    fun mapList(godchildEntityList: List<GodchildEntity>) = godchildEntityList.map(::map)

    fun map(entity: GodchildEntity) = mapToModel(entity)

    fun mapToModel(entity: GodchildEntity) =
        Godchild(
            entity.email,
            entity.creationDate
        )
}
