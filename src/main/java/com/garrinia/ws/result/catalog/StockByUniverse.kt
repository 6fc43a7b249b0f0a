/*
 * Pairs an int-to-int stock map with a list of Decorator filters.
 */
package com.garrinia.ws.result.catalog

import android.util.SparseIntArray
import androidx.annotation.Keep

@Keep
data class StockByUniverse(@JvmField val stock: SparseIntArray, @JvmField val filter: List<Decorator>)
