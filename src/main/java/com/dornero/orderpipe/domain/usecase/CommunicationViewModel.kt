package com.dornero.orderpipe.domain.usecase

import com.dornero.orderpipe.abstraction.v3.OptIn
import com.dornero.orderpipe.abstraction.v3.OptInException
import com.dornero.orderpipe.domain.repository.OptInRepository
import com.dornero.vpcore.functional.Either

/** Reads the opt-ins the member is asked at checkout (the checkout's terms, TermsAndConditionsFragment). */
class CommunicationViewModel(private val repository: OptInRepository) {

    suspend operator fun invoke(): Either<OptInException, List<OptIn>> = repository.getOptIns()
}
