package com.dornero.features.postsales.brands.ui.di

import javax.inject.Scope

/**
 * One instance per [BrandsComponent]: the brands component lives as long as the member's session
 * (BrandsSessionHandler).
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BrandsScope
