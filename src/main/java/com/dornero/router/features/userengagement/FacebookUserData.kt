package com.dornero.router.features.userengagement

/**
 * The Facebook profile data handed to login and registration; the class is the user-engagement
 * one.
 */
typealias FacebookUserData = com.garrinia.features.userengagement.facebook.FacebookUserData
