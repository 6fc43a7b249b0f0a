package com.dornero.features.userengagement.welcome.ui

/**
 * Background of the welcome screen, chosen by the theme attribute vpWelcomeBackgroundType. The
 * attribute's enum values follow this order.
 */
enum class WelcomeBackgroundType {
    Image,
    Video
}
