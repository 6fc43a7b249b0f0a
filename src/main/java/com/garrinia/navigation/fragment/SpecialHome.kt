package com.garrinia.navigation.fragment

/**
 * GraphQL fragment SpecialHome on the HomeResult union: SpecialHomeData for a grid home,
 * OtherSpecialHome for any other result.
 */
public sealed interface SpecialHome {
  public val __typename: String

  public data class SpecialHomeData(
    override val __typename: String,
    public val id: String?,
    public val name: String?,
    public val type: String?,
    public val operationCount: String?,
    public val links: HomeLinks?,
    public val modules: List<Home.Module>?,
  ) : SpecialHome

  public data class OtherSpecialHome(
    override val __typename: String,
  ) : SpecialHome
}
