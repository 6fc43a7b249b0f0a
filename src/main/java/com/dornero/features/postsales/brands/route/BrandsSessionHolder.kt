package com.dornero.features.postsales.brands.route

/**
 * The current member session's brands handler (BrandsUiAuthenticationChangeInitializer sets it at
 * login and clears it at logout).
 */
internal object BrandsSessionHolder {
    @Volatile
    var handler: BrandsSessionHandler? = null
}
