/*
 * Models the HomeWithoutModules fragment as sealed types. A home is a ModulesHome with a list of
 * modules, a CatalogHome with the same fields but no modules, or OtherHome. Its modules carry only
 * a typename plus, for ModuleItem, a type, or, for ModuleGroup, sub-modules that are told apart as
 * LinkSubModule or OtherSubModule.
 */
package com.garrinia.navigation.fragment

import com.garrinia.navigation.type.ProductType

/**
 * GraphQL fragment HomeWithoutModules on the HomeResult union: a home of the list without its
 * modules' content (ModulesHome, CatalogHome or OtherHome).
 */
public sealed interface HomeWithoutModules {
  public val __typename: String

  public data class ModulesHome(
    override val __typename: String,
    public val id: String?,
    public val name: String?,
    public val type: String?,
    public val operationCount: String?,
    public val links: HomeLinks?,
    public val modules: List<Module>?,
  ) : HomeWithoutModules

  public data class CatalogHome(
    override val __typename: String,
    public val id: String?,
    public val name: String?,
    public val type: String?,
    public val operationCount: String?,
    public val links: HomeLinks?,
  ) : HomeWithoutModules

  /**
   * Holds only the typename, so neither id nor name is available; code that reads a home's name
   * has to handle this case.
   */
  public data class OtherHome(
    override val __typename: String,
  ) : HomeWithoutModules

  public sealed interface Module {
    public val __typename: String
  }

  public data class ModuleItem(
    override val __typename: String,
    public val type: ProductType?,
  ) : Module

  public data class ModuleGroup(
    override val __typename: String,
    public val subModules: List<SubModule>?,
  ) : Module

  public data class OtherModule(
    override val __typename: String,
  ) : Module

  public sealed interface SubModule {
    public val __typename: String
  }

  public data class LinkSubModule(
    override val __typename: String,
  ) : SubModule

  public data class OtherSubModule(
    override val __typename: String,
  ) : SubModule
}
