package com.dornero.features.userengagement.authentication.presentation.model

/**
 * An event of one step of the authentication form. Each event is also one of the three kinds
 * below, which tell the form what follows it.
 */
internal interface FormStepEvent

/**
 * The step stays on screen.
 */
internal interface IntermediateEvent

/**
 * The step is done and the form goes on to the next one.
 */
internal interface StepCompletionEvent

/**
 * The whole form is done.
 */
internal interface FormCompletionEvent
