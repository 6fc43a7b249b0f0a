package com.dornero.features.returns.returnsrevamp.presentation.common.model

import androidx.annotation.DrawableRes

/**
 * What the return flow's host shows in its toolbar for the current step.
 */
open class HeaderModel(val title: String, @DrawableRes val icon: Int? = null)

class ReturnsHeaderModel(title: String) : HeaderModel(title)
