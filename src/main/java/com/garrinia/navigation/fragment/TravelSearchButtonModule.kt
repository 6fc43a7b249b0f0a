package com.garrinia.navigation.fragment

/**
 * GraphQL fragment TravelSearchButtonModule: the travel search's entry, its title, the label of
 * its action and the address of the travel search.
 */
public data class TravelSearchButtonModule(
  public val title: String?,
  public val actionLabel: String?,
  public val url: String?,
)
