/*
 * Holds a module's product banners. Each one's data comes from fragments().productBanner(), where
 * an AsProductBannerV2 carries the product fields and an AsBanner only the typename. The list is
 * kept as passed to the constructor.
 */
package com.garrinia.navigation.fragment;

import java.util.List;

/**
 * GraphQL fragment ProductSubModuleV2: a module of product banners.
 */
public class ProductSubModuleV2 {
  private final List<Banner> banners;

  public ProductSubModuleV2(List<Banner> banners) {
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
      private final ProductBannerV2 productBanner;

      public Fragments(ProductBannerV2 productBanner) {
        this.productBanner = productBanner;
      }

      public ProductBannerV2 productBanner() {
        return this.productBanner;
      }
    }
  }
}
