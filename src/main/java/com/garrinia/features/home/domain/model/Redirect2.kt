package com.garrinia.features.home.domain.model

/**
 * Where a home banner leads when tapped: a home, a special home, a sale or a link, each with the
 * [text] shown on its button. [NoRedirect] is a banner that leads nowhere.
 */
sealed class Redirect2(open val link: String, open val text: String)

data class HomeRedirect(override val link: String, override val text: String) : Redirect2(link, text)

data class SpecialHomeRedirect(override val link: String, override val text: String) : Redirect2(link, text)

data class OperationRedirect(override val link: String, override val text: String) : Redirect2(link, text)

data class LinkRedirect(override val link: String, override val text: String) : Redirect2(link, text)

object NoRedirect : Redirect2("", "")
