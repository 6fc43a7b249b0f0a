package com.garrinia.features.popin

/**
 * A base class to identify popins by name
 */
abstract class NamedPopin(val name: String)
