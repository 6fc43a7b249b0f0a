/*
 * Sealed cart theme with `Standard` and `Recycle` as stateless singleton objects.
 */
package com.dornero.orderpipe.abstraction.proxy

sealed interface CartTheme {

    data object Standard : CartTheme
    data object Recycle : CartTheme
}
