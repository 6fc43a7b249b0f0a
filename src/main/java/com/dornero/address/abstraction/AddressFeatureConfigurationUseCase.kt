package com.dornero.address.abstraction

import streams.BooleanFlow

interface AddressFeatureConfigurationUseCase {
    /**
     * Emits whether the address feature is enabled, as a boolean stream.
     */
    fun observeEnabled(): BooleanFlow<Boolean>
}
