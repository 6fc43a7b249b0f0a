/*
 * Declares a contract that reports once, through a Single, whether the address feature is enabled.
 */
package com.dornero.address.abstraction

import io.reactivex.Single

interface AddressFeatureConfigurationUseCase {
    fun observeEnabled(): Single<Boolean>
}
