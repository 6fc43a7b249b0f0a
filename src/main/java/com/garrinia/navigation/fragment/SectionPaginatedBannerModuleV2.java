package com.garrinia.navigation.fragment;

import java.util.List;

/**
 * GraphQL fragment SectionPaginatedBannerModuleV2: a module of banners shown page by page.
 */
public class SectionPaginatedBannerModuleV2 {
  private final List<Banner> banners;

  public SectionPaginatedBannerModuleV2(List<Banner> banners) {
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
