package com.dornero.features.postsales.brands.heart.abstraction

/**
 * The channel a brand alert reaches the member on; None when the member chose none (or the value is
 * unknown).
 */
enum class ChannelType {
    Email,
    Push,
    EmailAndPush,
    None,
}
