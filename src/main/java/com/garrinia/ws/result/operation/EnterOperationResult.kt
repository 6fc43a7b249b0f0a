/*
 * Response for entering an operation, built on WsMsgResult. Gson maps the JSON "datas" key onto
 * operationDetail, which stays null when that key is missing. Each status constant is a distinct
 * power of two, so each uses a single bit.
 */
package com.garrinia.ws.result.operation

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.garrinia.ws.model.OperationDetail
import com.garrinia.ws.result.WsMsgResult

@Keep
class EnterOperationResult : WsMsgResult() {
    @SerializedName("datas")
    var operationDetail: OperationDetail? = null

    companion object {
        const val SUCCESS = 1
        const val FAILED = 2
        const val PMV_ERROR = 4
        const val NIGHT_SALE_NOT_OPENED = 8
        const val ALERT_MATURE_SALE = 16
        const val ALERT_SALE = 32
    }
}
