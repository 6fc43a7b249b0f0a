/*
 * Contract for fetching all promotions or those with given ids, and for adding a promocode; each
 * call suspends and yields either a Failure or Promotions.
 */
package com.dornero.promotion.domain.repository

import com.dornero.vpcore.functional.Failure
import com.dornero.vpcore.functional.Either
import com.dornero.promotion.abstraction.dto.Promotions

internal interface PromotionRemote {
    suspend fun getPromotions(): Either<Failure, Promotions>
    suspend fun getPromotionsByIds(ids: List<String>): Either<Failure, Promotions>
    suspend fun addPromocode(promocode: String): Either<Failure, Promotions>
}
