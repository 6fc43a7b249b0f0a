package com.garrinia.features.init.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the init screen hands back to the launchers under "INIT_RESULT_KEY": a member whose login was
 * validated, a member whose saved login no longer validates, or a visitor.
 */
sealed interface InitResult : Parcelable {
    @Parcelize
    data object LoggedIn : InitResult

    @Parcelize
    data object LoggedOut : InitResult

    @Parcelize
    data object NotLoggedIn : InitResult
}
