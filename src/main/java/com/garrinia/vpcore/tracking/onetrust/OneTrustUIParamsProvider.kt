/*
 * Builds the OneTrust SDK and UX parameters from a theme's background and primary colours, each
 * written as a hex string.
 */
package com.garrinia.vpcore.tracking.onetrust

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams
import org.json.JSONObject

/** The look of the OneTrust consent screens, in the colours of the app's theme. */
internal class OneTrustUIParamsProvider {

    fun getSdkParams(theme: OneTrustTheme): OTSdkParams =
        OTSdkParams.Builder.newInstance()
            .setOTUXParams(getUxParams(theme))
            .build()

    /**
     * The UX JSON holds only these two colours, and getSdkParams wraps this same object.
     */
    fun getUxParams(theme: OneTrustTheme): OTUXParams =
        OTUXParams.Builder.newInstance()
            .setUXParams(
                JSONObject()
                    .put("backgroundColor", toHex(theme.colorBackground))
                    .put("buttonColor", toHex(theme.colorPrimary))
            )
            .build()

    /**
     * Gives eight upper-case hex digits of the int's bits, so -1 gives #FFFFFFFF and 0xFF000000
     * gives #FF000000.
     */
    private fun toHex(color: Int): String = String.format("#%08X", color)
}
