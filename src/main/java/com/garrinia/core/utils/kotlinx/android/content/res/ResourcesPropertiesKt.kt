package com.garrinia.core.utils.kotlinx.android.content.res

import android.content.res.Resources

// Property forms of the Resources checks, for callers that read them as properties.

val Resources.isTablet: Boolean
    @JvmName("isTabletScreen") get() = isTablet()

val Resources.isPortrait: Boolean
    @JvmName("isPortraitOrientation") get() = isPortrait()
