package device

import android.content.Context
import com.garrinia.core.utils.DeviceUtils

/** A screen wide enough to show two panes side by side: a tablet's. */
val Context.isTwoPaneMode: Boolean
    get() = DeviceUtils.isTablet(this)
