/*
 * MVP contract that binds the display presenter to a View able to open the permission dialog.
 */
package com.dornero.features.user.engagement.gdpr.personalization.presentation.display

import com.garrinia.features.base.mvp.IPresenter

interface PersonalizationDisplayContract {
    interface Presenter : IPresenter<View>
    interface View {
        fun showPermissionFragment()
    }
}
