package com.garrinia.features.catalog.marketinginsert

/** What a catalogue's marketing insert shows: its texts, call to action and colours. */
data class MarketingInsertInfo(
    val title: CharSequence,
    val content: CharSequence,
    val ctaText: CharSequence,
    val primaryColor: Int,
    val endColor: Int,
    val backgroundColor: Int
)
