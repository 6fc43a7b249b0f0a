package com.dornero.features.userengagement.termsandconditionspopin.router

import com.dornero.vpcore.route.EntryPointStrategy

/**
 * The terms and conditions pop-in's way in. No link of the tree names the pop-in, so the router only keeps it;
 * the pop-in is an activity of the manifest.
 */
object TermsAndConditionsPopInEntryPointStrategy : EntryPointStrategy
