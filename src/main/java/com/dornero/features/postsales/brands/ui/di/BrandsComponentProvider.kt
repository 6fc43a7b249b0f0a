package com.dornero.features.postsales.brands.ui.di

import com.dornero.features.postsales.brands.route.BrandsSessionHolder

/**
 * The brands component of the member's session: null while no member is logged in.
 */
internal object BrandsComponentProvider {
    val instance: BrandsComponent?
        get() = BrandsSessionHolder.handler?.component
}
