/*
 * Exception that carries a message about a carrier icon that was not found.
 */
package com.garrinia.ui.pup

class CarrierIconNotFoundException(message: String) : Exception(message)
