package com.dornero.legacycart.abstraction

/** A product put in the legacy cart: the bag that holds it. */
data class AddProductToCartResult(val bagId: String)
