package com.garrinia.marketplace.purchase.deliverymode.model

/** A product of a shipping group, shown by its picture. */
class Product(val imageUrl: String = "")
