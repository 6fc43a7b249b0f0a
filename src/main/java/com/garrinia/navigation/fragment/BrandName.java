/*
 * Holds the brand name that ProductBannerV2.Brand reaches through its fragments.
 */
package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment BrandName.
 */
public class BrandName {
  private final String name;

  public BrandName(String name) {
    this.name = name;
  }

  public String name() {
    return this.name;
  }
}
