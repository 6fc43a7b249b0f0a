package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment BannerCategory: the category a banner is filed under.
 */
public class BannerCategory {
  private final String name;

  private final Integer rank;

  public BannerCategory(String name, Integer rank) {
    this.name = name;
    this.rank = rank;
  }

  public String name() {
    return this.name;
  }

  public Integer rank() {
    return this.rank;
  }
}
