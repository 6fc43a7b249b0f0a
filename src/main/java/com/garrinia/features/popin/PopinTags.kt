package com.garrinia.features.popin

/**
 * The tags the app's pop-in dialogs are shown under.
 */
object PopinTags {
    @JvmStatic
    fun adotmobTag(): String = "ADOTMOB_POPIN"
}
