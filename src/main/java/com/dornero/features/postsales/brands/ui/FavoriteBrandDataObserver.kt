/*
 * Callbacks for updates, errors, refreshes and clearing of favorite brand data.
 */
package com.dornero.features.postsales.brands.ui

public interface FavoriteBrandDataObserver {
    public fun onBrandsUpdated()
    public fun onBrandsError()
    public fun onBrandsRefresh()
    public fun onBrandsCleared()
}
