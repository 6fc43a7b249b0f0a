/*
 * Provides the cancel-order feature configuration as an RxJava Single that emits one value or an
 * error.
 */
package com.dornero.features.orders.cancel.data.local

import io.reactivex.Single

import com.dornero.features.orders.cancel.data.model.CancelOrderFeatureConfiguration

interface CancelOrderFeatureConfigurationRepository {
    fun getConfiguration(): Single<CancelOrderFeatureConfiguration>
}
