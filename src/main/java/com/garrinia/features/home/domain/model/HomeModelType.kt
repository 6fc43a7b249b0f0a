package com.garrinia.features.home.domain.model

/**
 * The two shapes a home comes in: a list of modules (HomeModel) or a grid of them (GridHome).
 * Stored by constant name (EnumNameConverter).
 */
enum class HomeModelType {
    LIST,
    GRID
}
