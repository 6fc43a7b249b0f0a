/*
 * Declares the read-only shapes shared by catalog discovery: the kinds of link, a query, a tree
 * item with optional link and children, and a call to action. The two String companion extensions
 * both give an empty string.
 */
package com.dornero.features.catalogdiscovery.abstraction

/** What a discovery link opens. */
enum class LinkType { Sale, Category, Search, AllBrands, AlternativeView, DeepLink }

interface Query {
    val id: String
    val selectedValues: List<String>
    val displayFacets: Boolean
    val rootNode: String?
    val isSuggestion: Boolean
}

/**
 * children is nullable and may hold further Items; the category screen draws only one level of
 * them.
 */
interface Item {
    val id: String?
    val title: String
    val picto: String
    val link: Link?
    val children: List<Item>?
}

interface CallToAction {
    val title: String
    val link: Link
}

fun String.Companion.empty(): String = ""

val String.Companion.EMPTY: String get() = ""
