package com.garrinia.navigation.fragment

/**
 * GraphQL fragment TopProductsModule: the best-selling product families of a home, each with its
 * sale, brand, prices and picture.
 */
public data class TopProductsModule(
  public val products: List<Product>,
) {
  public data class Product(
    public val id: Int,
    public val operationId: Int,
    public val title: String?,
    public val brandName: String?,
    public val price: Float,
    public val retailPrice: Float,
    public val pictureUrl: String?,
  )
}
