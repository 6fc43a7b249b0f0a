package com.dornero.orderpipe.common.view

/** The order pipe's view helper that its screens are given (BillingActivity); no caller reads a member of it. */
class OrderPipeView
