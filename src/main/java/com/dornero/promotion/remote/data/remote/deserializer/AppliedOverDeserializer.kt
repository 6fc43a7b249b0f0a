/*
 * Lets Gson read Incentive.AppliedOver by name, ignoring case, falling back to UNKNOWN.
 */
package com.dornero.promotion.remote.data.remote.deserializer

import com.dornero.promotion.abstraction.dto.Incentive

internal class AppliedOverDeserializer : EnumNameDeserializer<Incentive.AppliedOver>(Incentive.AppliedOver.values(), Incentive.AppliedOver.UNKNOWN)
