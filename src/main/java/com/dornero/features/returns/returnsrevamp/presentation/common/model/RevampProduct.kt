package com.dornero.features.returns.returnsrevamp.presentation.common.model

/**
 * A returned product as the confirmation lists it.
 */
data class RevampProduct(val name: String, val quantity: Int, val reasonLabel: String)
