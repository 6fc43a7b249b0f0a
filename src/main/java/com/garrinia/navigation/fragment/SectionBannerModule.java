/*
 * Holds a section's banners. Each entry reaches a SectionBannerFragment through
 * fragments().sectionBanner(), and that fragment offers sale, campaign and split views of the same
 * banner; the view that matches the banner's type is the As… variant.
 */
package com.garrinia.navigation.fragment;

import java.util.List;

/**
 * GraphQL fragment SectionBannerModule: a module of sale, campaign and split banners.
 */
public class SectionBannerModule {
  private final List<Banner> banners;

  public SectionBannerModule(List<Banner> banners) {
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
      private final SectionBannerFragment sectionBanner;

      public Fragments(SectionBannerFragment sectionBanner) {
        this.sectionBanner = sectionBanner;
      }

      public SectionBannerFragment sectionBanner() {
        return this.sectionBanner;
      }
    }
  }
}
