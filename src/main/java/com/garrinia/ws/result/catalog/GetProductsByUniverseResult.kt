/*
 * Wraps an optional list of ProductFamily as a WsMsgResult, defaulting to null.
 */
package com.garrinia.ws.result.catalog

import androidx.annotation.Keep

import com.garrinia.ws.model.ProductFamily
import com.garrinia.ws.result.WsMsgResult

@Keep
data class GetProductsByUniverseResult(@JvmField val datas: List<ProductFamily>? = null) : WsMsgResult()
