package com.garrinia.model

/**
 * The start-up pop-in the server sent with the member, as stored with it: title, image, the page it opens, how long
 * it shows and an optional redirect link.
 */
data class StartupPopinInfoTable(
    val title: String? = null,
    val imageUrl: String? = null,
    val pageName: String? = null,
    val displayDuration: Long? = null,
    val redirectLink: String? = null
) {
    /**
     * A pop-in can show only with an image and a page to open.
     */
    fun isValidPopin(): Boolean = !imageUrl.isNullOrBlank() && !pageName.isNullOrBlank()
}
