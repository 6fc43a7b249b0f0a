/*
 * Runtime-retained injection scope; scoped bindings get one instance per component that carries
 * it.
 */
package com.dornero.flashsales.core.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class FlashSalesScope
