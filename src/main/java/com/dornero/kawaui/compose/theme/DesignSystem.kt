package com.dornero.kawaui.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's colours that the sheets and dialogs read. */
object ColorResources {
    val dragHandle = Color(0xFFC4C4C4)
}

enum class DeviceType { Phone, Tablet }

class DeviceInfo(val deviceType: DeviceType)

/** The device the content is drawn on: a tablet from 600 dp on its shortest side. */
object LocalDeviceInfo {
    val current: DeviceInfo
        @Composable @ReadOnlyComposable
        get() = DeviceInfo(if (LocalConfiguration.current.smallestScreenWidthDp >= 600) DeviceType.Tablet else DeviceType.Phone)
}

class Dimens(val handlePadding: Dp, val handleSpacing: Dp)

/** The design system's spacings. */
object LocalDimens {
    val current: Dimens
        @Composable @ReadOnlyComposable
        get() = Dimens(handlePadding = 12.dp, handleSpacing = 8.dp)
}
