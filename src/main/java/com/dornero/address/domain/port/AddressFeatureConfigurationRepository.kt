/*
 * Declares a port through which the domain fetches address-feature configuration as a
 * ConfigurationFlow.
 */
package com.dornero.address.domain.port

import configuration.ConfigurationFlow

interface AddressFeatureConfigurationRepository {
    fun fetchConfiguration(): ConfigurationFlow
}
