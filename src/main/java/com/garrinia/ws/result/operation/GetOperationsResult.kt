package com.garrinia.ws.result.operation

import androidx.annotation.Keep
import com.garrinia.ws.model.Operation
import com.garrinia.ws.result.WsMsgResult
import com.google.gson.annotations.SerializedName

/** The sales of the site, current and upcoming. */
@Keep
class GetOperationsResult(@SerializedName("datas") val operations: List<Operation>?) : WsMsgResult()
