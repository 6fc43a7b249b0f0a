/*
 * Holds the banners of a category carousel. Each entry's data is read through
 * fragments().categoryBanner(), which is an AsCategoryBanner for a category banner and an AsBanner
 * holding only the typename otherwise. The list is stored and returned as given, with no copy.
 */
package com.garrinia.navigation.fragment;

import java.util.List;

/**
 * GraphQL fragment CarouselCategoryModule: a carousel of category banners.
 */
public class CarouselCategoryModule {
  private final List<Banner> banners;

  public CarouselCategoryModule(List<Banner> banners) {
    this.banners = banners;
  }

  public List<Banner> banners() {
    return this.banners;
  }

  public static class Banner {
    private final Fragments fragments;

    public Banner(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      private final CategoryBanner categoryBanner;

      public Fragments(CategoryBanner categoryBanner) {
        this.categoryBanner = categoryBanner;
      }

      public CategoryBanner categoryBanner() {
        return this.categoryBanner;
      }
    }
  }
}
