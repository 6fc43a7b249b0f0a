package com.garrinia.ws.result

import androidx.annotation.Keep

/**
 * Kept through R8/ProGuard shrinking so the class and member names are not renamed or removed.
 */
@Keep
class EnterMkpOperationResult : WsMsgResult() {
    companion object {
        // Error if the current cart is MKP incompatible
        const val ERROR_VP_CART_INCOMPATIBLE = 32
    }
}
