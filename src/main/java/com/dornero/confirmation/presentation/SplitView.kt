package com.dornero.confirmation.presentation

/** The order is shown group by group when it holds more than one delivery group (sales, and the VBI products). */
internal fun isSplitViewEnabled(groupCount: Int, hasVbiItems: Boolean): Boolean =
    groupCount + (if (hasVbiItems) 1 else 0) > 1
