/*
 * Brand alert screen state: Idle, or Loaded carrying its brand alert parameter.
 */
package com.dornero.flashsales.core.brandalert

import brandparams.BrandAlertParameter

sealed interface BrandAlertViewState {

    object Idle : BrandAlertViewState

    class Loaded(val parameter: BrandAlertParameter) : BrandAlertViewState
}
