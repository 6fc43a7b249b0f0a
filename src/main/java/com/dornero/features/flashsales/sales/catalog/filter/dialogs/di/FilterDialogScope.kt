package com.dornero.features.flashsales.sales.catalog.filter.dialogs.di

import javax.inject.Scope

/** The scope of a filter dialog's component. */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FilterDialogScope
