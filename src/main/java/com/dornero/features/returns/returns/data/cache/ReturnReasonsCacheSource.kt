package com.dornero.features.returns.returns.data.cache

import com.dornero.features.returns.returns.data.model.ReturnReasonTypeFrontData
import io.reactivex.Observable

/**
 * The return reasons last fetched, kept in memory for the app's life: the reasons are the same for
 * every order, so a second return does not fetch them again.
 */
class ReturnReasonsCacheSource {

    @Volatile
    private var reasons: List<ReturnReasonTypeFrontData> = emptyList()

    /**
     * The kept reasons, an empty list before any were saved.
     */
    fun getReturnReasons(): Observable<List<ReturnReasonTypeFrontData>> = Observable.fromCallable { reasons }

    fun saveReturnReasons(reasons: List<ReturnReasonTypeFrontData>) {
        this.reasons = reasons
    }
}
