package com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state

import com.dornero.features.returns.returnsrevamp.presentation.common.model.RevampReturnProductInfo

/**
 * What the return flow's steps hand to their host.
 */
sealed class ActivityViewAction {
    class Notification(val viewState: ViewState) : ActivityViewAction()

    /** The products and reasons the member picked. */
    class ProductsSelected(val productInfos: List<RevampReturnProductInfo>) : ActivityViewAction()

    /** The return method was chosen: the demand is sent. */
    object ReturnFlowFinished : ActivityViewAction()
}
