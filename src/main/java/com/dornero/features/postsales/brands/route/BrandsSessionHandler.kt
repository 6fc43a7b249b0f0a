package com.dornero.features.postsales.brands.route

import com.dornero.features.postsales.brands.ui.di.BrandsComponent
import com.dornero.features.postsales.brands.ui.di.DaggerBrandsComponent
import com.garrinia.app.injection.ApplicationComponent

/**
 * The brands module of one member session: its component, built at login from the app's.
 */
internal class BrandsSessionHandler(appComponent: ApplicationComponent) {
    val component: BrandsComponent = DaggerBrandsComponent.create(appComponent)
}
