/*
 * Assisted-injection factory through which Dagger builds a SalesViewModel from SalesViewModelArgs
 * supplied at runtime.
 */
package com.dornero.flashsales.start.presentation

import salesargs.SalesViewModelArgs

import dagger.assisted.AssistedFactory

import salesviewmodel.SalesViewModel

@AssistedFactory
interface SalesViewModelFactory {

    fun create(salesViewModelArgs: SalesViewModelArgs): SalesViewModel
}
