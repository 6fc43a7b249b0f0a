/*
 * Parcelable authenticated route link carrying an OperationWebViewActivityParameter and always
 * naming the operation web view.
 */
package com.garrinia.features.operation.webview

import com.dornero.router.activitylink.AuthenticatedActivityLink
import kotlinx.parcelize.Parcelize

@Parcelize
internal class OperationWebViewActivityLink(
    override val parameter: OperationWebViewActivityParameter
) : AuthenticatedActivityLink<OperationWebViewActivityName> {

    /**
     * A getter with no backing field, so the name is not written into the parcel.
     */
    override val activityName get() = OperationWebViewActivityName.OPERATION_WEB_VIEW
}
