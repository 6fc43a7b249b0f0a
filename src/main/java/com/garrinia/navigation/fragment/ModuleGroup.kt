package com.garrinia.navigation.fragment

/**
 * GraphQL fragment ModuleGroup: a universe of sub-modules (category, highlight and product
 * sub-modules), each one possibly followed by a link sub-module, its "see more" link.
 */
public data class ModuleGroup(
  public val subModules: List<SubModule>,
) {
  public sealed interface SubModule

  public data class ModuleSubModule(
    public val module: Home.Module,
  ) : SubModule

  public data class LinkSubModule(
    public val label: String?,
    public val url: String?,
  ) : SubModule
}
