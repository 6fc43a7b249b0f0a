package com.dornero.features.returns.returnsrevamp.presentation.common.mainviewmodel.state

import androidx.annotation.StringRes
import com.dornero.kawaui.atom.notification.NotificationType

/**
 * A message the return flow's host shows in its notification banner.
 */
data class ViewState(
    @StringRes val message: Int,
    val type: NotificationType,
    val isDismissible: Boolean,
)
