/*
 * Package-private presenter contract tying IPresenter to OcpContract$View, adding no methods.
 */
package com.garrinia.features.cart.ocp;

import com.garrinia.features.base.mvp.IPresenter;

interface OcpContract$Presenter extends IPresenter<OcpContract$View> {
}
