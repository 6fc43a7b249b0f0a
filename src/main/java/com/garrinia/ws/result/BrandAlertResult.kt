package com.garrinia.ws.result

import androidx.annotation.Keep

/**
 * The sales whose brand the member follows, by operation id.
 */
@Keep
data class BrandAlertResult(@JvmField val datas: IntArray = IntArray(0)) : WsMsgResult()
