/*
 * Holds the day's sale banners. Each entry's data is reached through fragments().saleBanner(),
 * which is an AsSaleBanner for a sale and an AsBanner holding just the typename otherwise. The
 * list and its entries are stored as given, with no null checks.
 */
package com.garrinia.navigation.fragment;

import java.util.List;

/**
 * GraphQL fragment OneDayModule: the module of the day's sales.
 */
public class OneDayModule {
  private final List<Banner> banners;

  public OneDayModule(List<Banner> banners) {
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
      private final SaleBanner saleBanner;

      public Fragments(SaleBanner saleBanner) {
        this.saleBanner = saleBanner;
      }

      public SaleBanner saleBanner() {
        return this.saleBanner;
      }
    }
  }
}
