package com.dornero.vpcore.route.link.fragment

/**
 * Names one Fragment of a feature, usually as an enum constant.
 */
interface FragmentName
