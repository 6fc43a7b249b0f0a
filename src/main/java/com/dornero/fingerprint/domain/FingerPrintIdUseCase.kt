package com.dornero.fingerprint.domain

import io.reactivex.Single

interface FingerPrintIdUseCase {
    /**
     * Exposes the fingerprint id through a Single.
     */
    fun getFingerPrintId() : Single<String>
}
