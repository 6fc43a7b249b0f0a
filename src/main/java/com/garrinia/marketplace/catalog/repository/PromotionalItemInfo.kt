package com.garrinia.marketplace.catalog.repository

data class PromotionalItemInfo(
    val title: String? = null,
    val content: String? = null,
    val aboutUrl: String? = null,
    val callToActionText: String? = null,
    val callToActionLink: String? = null,
    val callToActionLinkType: Int? = null
) {
    /**
     * True when either title or content is non-null and non-empty.
     */
    fun hasTitleOrContent(): Boolean = !title.isNullOrEmpty() || !content.isNullOrEmpty()
}
