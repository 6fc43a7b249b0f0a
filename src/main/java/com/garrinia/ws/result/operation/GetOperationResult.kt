/*
 * Response for fetching an operation, built on WsMsgResult. Gson fills operationInfo from the JSON
 * "datas" key.
 */
package com.garrinia.ws.result.operation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.garrinia.features.operation.model.OperationInfo
import com.garrinia.ws.result.WsMsgResult

@Keep
class GetOperationResult(@SerializedName("datas") var operationInfo: OperationInfo) : WsMsgResult()
