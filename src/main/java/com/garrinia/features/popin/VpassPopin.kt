package com.garrinia.features.popin

/**
 * The delivery-pass (Vpass) pop-in, named as its dialog tracks it.
 */
object VpassPopin : NamedPopin("Vpass")
