/*
 * Holds the banners of a highlight module. Each entry's data is read through
 * fragments().highlightBanner(), which is an AsHighlightBanner when the banner is a highlight and
 * an AsBanner holding only its typename otherwise. The list is stored and returned as given.
 */
package com.garrinia.navigation.fragment;

import java.util.List;

/**
 * GraphQL fragment HighlightModuleV2: a module of highlighted banners.
 */
public class HighlightModuleV2 {
  private final List<Banner> banners;

  public HighlightModuleV2(List<Banner> banners) {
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
      private final HighlightBanner highlightBanner;

      public Fragments(HighlightBanner highlightBanner) {
        this.highlightBanner = highlightBanner;
      }

      public HighlightBanner highlightBanner() {
        return this.highlightBanner;
      }
    }
  }
}
