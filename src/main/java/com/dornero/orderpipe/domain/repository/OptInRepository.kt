package com.dornero.orderpipe.domain.repository

import com.dornero.vpcore.functional.Either
import com.dornero.orderpipe.abstraction.v3.OptIn
import com.dornero.orderpipe.abstraction.v3.OptInException

/**
 * Repository for OptIn management in V3.
 */
interface OptInRepository {
    /** Fetch available opt-ins.
     * @return Either wrapping OptInException or List<OptIn>
     */
    suspend fun getOptIns(): Either<OptInException, List<OptIn>>
}
