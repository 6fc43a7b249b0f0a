/*
 * Wraps a nullable StockByUniverse payload in a WsMsgResult response.
 */
package com.garrinia.ws.result.catalog

import androidx.annotation.Keep

import com.garrinia.ws.result.WsMsgResult

@Keep
data class GetStockByUniverseResult(@JvmField val datas: StockByUniverse?) : WsMsgResult()
