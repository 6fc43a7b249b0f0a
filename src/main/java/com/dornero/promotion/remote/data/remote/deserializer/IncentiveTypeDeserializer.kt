/*
 * Maps an incentive type name, in any case, to Incentive.Type, else to UNKNOWN.
 */
package com.dornero.promotion.remote.data.remote.deserializer

import com.dornero.promotion.abstraction.dto.Incentive

internal class IncentiveTypeDeserializer : EnumNameDeserializer<Incentive.Type>(Incentive.Type.values(), Incentive.Type.UNKNOWN)
