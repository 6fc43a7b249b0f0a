/*
 * Pairs an int-to-int stock map with the special catalog filters.
 */
package com.garrinia.ws.result.catalog

import android.util.SparseIntArray
import androidx.annotation.Keep

@Keep
data class SpecialStockByUniverse(@JvmField val stock: SparseIntArray, @JvmField val filters: List<SpecialCatalogFilter>)
