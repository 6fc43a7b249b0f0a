/*
 * Runtime-retained qualifier that separates CatalogPrefs bindings from other injections of the
 * same type.
 */
package com.dornero.flashsales.core.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@MustBeDocumented
@Retention(value = AnnotationRetention.RUNTIME)
annotation class CatalogPrefs
