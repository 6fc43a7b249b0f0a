package com.garrinia.model

/**
 * The category flags of a sale: an operation's categories are a bit set, each category one bit
 * (64 = travel, 128 = leisure).
 */
object Category {

    @JvmStatic
    fun hasCategory(categories: Int, category: Long): Boolean = categories.toLong() and category == category
}
