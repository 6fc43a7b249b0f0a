package com.dornero.features.returns.returns.presentation.common.tracker

/**
 * The return flow's event tracker, handed to the screen through its view model; no event of the
 * flow is tracked yet.
 */
class ReturnsEventTracker
