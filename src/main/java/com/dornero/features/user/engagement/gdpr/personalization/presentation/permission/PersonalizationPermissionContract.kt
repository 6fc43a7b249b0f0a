/*
 * Declares the view and presenter pair for the personalization permission sheet; the view can only
 * dismiss itself, allowing state loss, or show an error.
 */
package com.dornero.features.user.engagement.gdpr.personalization.presentation.permission

import com.garrinia.features.base.mvp.IPresenter

internal interface PersonalizationPermissionContract {

    interface View {
        fun dismissAllowingStateLoss()
        fun showError(throwable : Throwable)
    }

    interface Presenter : IPresenter<View>

}
