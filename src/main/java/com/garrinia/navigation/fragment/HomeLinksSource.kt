package com.garrinia.navigation.fragment

/**
 * GraphQL fragment HomeLinksSource: the two links shown under a home's name.
 */
public data class HomeLinksSource(
  public val firstLink: FirstLinkSource?,
  public val secondLink: SecondLinkSource?,
) {
  public data class FirstLinkSource(
    public val url: String?,
    public val label: String?,
  )

  public data class SecondLinkSource(
    public val url: String?,
    public val label: String?,
  )
}

/**
 * A home's links field, spread on HomeLinksSource.
 */
public data class HomeLinks(
  public val fragments: Fragments,
) {
  public data class Fragments(
    public val homeLinksSource: HomeLinksSource,
  )
}
