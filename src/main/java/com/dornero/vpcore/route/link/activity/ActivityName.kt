package com.dornero.vpcore.route.link.activity

/**
 * Names one Activity of a feature, usually as an enum constant. An ActivityNameMapper turns it
 * into the Activity class.
 */
interface ActivityName
