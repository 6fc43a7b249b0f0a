/*
 * Gson reads a promotion status by its name, ignoring case; unknown names give UNKNOWN.
 */
package com.dornero.promotion.remote.data.remote.deserializer

import com.dornero.promotion.abstraction.dto.Promotion

internal class PromotionStatusDeserializer : EnumNameDeserializer<Promotion.PromotionStatus>(Promotion.PromotionStatus.values(), Promotion.PromotionStatus.UNKNOWN)
