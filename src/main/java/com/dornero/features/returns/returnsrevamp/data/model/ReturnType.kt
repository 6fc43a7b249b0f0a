package com.dornero.features.returns.returnsrevamp.data.model

/**
 * Why the member writes to customer service about a return, one per "modify my return" variant.
 */
enum class ReturnType {
    RETURN_ELIGIBLE,
    RETURN_NOT_ELIGIBLE,
    RETURN_NOT_MODIFIABLE,
    RETURN_BULKY,
    RETURN_NEGATIVE,
}
