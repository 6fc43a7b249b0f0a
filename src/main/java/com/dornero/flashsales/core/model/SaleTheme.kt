package com.dornero.flashsales.core.model

/** The brand look a sale is shown in (the sale's `theme`). */
enum class SaleTheme { GARRINIA, DORNERO }
