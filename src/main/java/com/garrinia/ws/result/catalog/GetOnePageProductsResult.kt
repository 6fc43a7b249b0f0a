package com.garrinia.ws.result.catalog

import androidx.annotation.Keep
import com.garrinia.ws.model.ProductFamily
import com.garrinia.ws.result.WsMsgResult

/**
 * The product families of a one-page sale.
 */
@Keep
data class GetOnePageProductsResult(@JvmField val datas: List<ProductFamily>?) : WsMsgResult()
