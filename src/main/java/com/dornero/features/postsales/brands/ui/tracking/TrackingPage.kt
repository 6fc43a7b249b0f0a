package com.dornero.features.postsales.brands.ui.tracking

/**
 * The brand alert pages, as their page views are tracked.
 */
enum class TrackingPage(val pageName: String) {
    FavoriteTopBrands("Favorite Top Brands"),
    FavoriteSearch("Favorite Search"),
}
