/*
 * Wraps a single nullable Universe, rather than a list, as a WsMsgResult.
 */
package com.garrinia.ws.result.catalog

import androidx.annotation.Keep

import com.garrinia.ws.model.Universe
import com.garrinia.ws.result.WsMsgResult

@Keep
data class GetUniversesResult(@JvmField val datas: Universe?) : WsMsgResult()
