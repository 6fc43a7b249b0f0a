package com.dornero.fingerprint.domain

import reactive.PickUpPointSearchSingle

interface FingerPrintIdUseCase {
    /**
     * Exposes the fingerprint id through PickUpPointSearchSingle.
     */
    fun getFingerPrintId() : PickUpPointSearchSingle
}
