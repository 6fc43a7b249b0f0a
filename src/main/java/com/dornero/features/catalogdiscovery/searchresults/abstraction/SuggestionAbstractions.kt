/*
 * Defines the read-only shapes of search suggestions: a block with six nullable list kinds, each
 * holding header texts, items or banner items. The search screen checks every list of a block in
 * turn and renders each one that is set.
 */
package com.dornero.features.catalogdiscovery.searchresults.abstraction

import com.dornero.features.catalogdiscovery.abstraction.Link

/** The kind of term a suggestion stands for. */
enum class SuggestionType { Keyword, Category, Brand, Travel }

/**
 * link is non-null, so every banner row can navigate.
 */
interface BannerItem {
    val banner: String?
    val title: String
    val link: Link
}

/**
 * The screen reports taps on these items as historical, and on no other list's items.
 */
interface DeletableSuggestionList {
    val header: String
    val subHeader: String
    val items: List<SuggestionItem>
}

/**
 * Header texts only, with no rows.
 */
interface TextList {
    val header: String
    val subHeader: String
}

/**
 * Has no header, so the screen draws its rows directly.
 */
interface TextSuggestionList {
    val items: List<SuggestionItem>
}

interface SalesBannerSuggestionList {
    val items: List<BannerItem>
}

interface SalesCarouselSuggestionList {
    val header: String
    val subHeader: String
    val items: List<SuggestionItem>
}

interface SmallBannerSuggestionList {
    val header: String
    val subHeader: String
    val items: List<SuggestionItem>
}

/** One block of the suggestions: the list of the kind the backend sent, the others null. */
interface SuggestionListItem {
    val deletableSuggestionList: DeletableSuggestionList?
    val textList: TextList?
    val textSuggestionList: TextSuggestionList?
    val salesBannerSuggestionList: SalesBannerSuggestionList?
    val salesCarouselSuggestionList: SalesCarouselSuggestionList?
    val smallBannerSuggestionList: SmallBannerSuggestionList?
}
