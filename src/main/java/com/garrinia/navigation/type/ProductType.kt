package com.garrinia.navigation.type

/**
 * The GraphQL enum ProductType: what a home module shows.
 */
public enum class ProductType(public val rawValue: String) {
  SALE("SALE"),
  PREMIUM("PREMIUM"),
  UNKNOWN__("UNKNOWN__");

  public companion object {
    public fun safeValueOf(rawValue: String?): ProductType? =
        if (rawValue == null) null else values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
