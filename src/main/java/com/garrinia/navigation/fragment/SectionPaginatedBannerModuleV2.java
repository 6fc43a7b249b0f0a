/*
 * Holds one page of a paginated banner module from a Homes response: the page's banners and its
 * page counters. Each banner only wraps a SectionBannerFragment. The Homes response adapter builds
 * this class. When the response has no pageInfo object, pageInfo is null. When the object is
 * present but a counter is missing, the adapter defaults page and pageCount to 1 and totalCount to
 * the number of banners received.
 */
package com.garrinia.navigation.fragment;

import java.util.List;

/**
 * GraphQL fragment SectionPaginatedBannerModuleV2: a module of banners shown page by page.
 */
public class SectionPaginatedBannerModuleV2 {
  private final List<Banner> banners;
  private final PageInfo pageInfo;

  public SectionPaginatedBannerModuleV2(List<Banner> banners, PageInfo pageInfo) {
    this.banners = banners;
    this.pageInfo = pageInfo;
  }

  /** The pages answered (the first [page] of [pageCount]) and how many banners the module holds. */
  public PageInfo pageInfo() {
    return this.pageInfo;
  }

  /**
   * The counters are stored as given. Nothing here checks that page lies within pageCount or that
   * totalCount covers the banners.
   */
  public static class PageInfo {
    public final int page;
    public final int pageCount;
    public final int totalCount;

    public PageInfo(int page, int pageCount, int totalCount) {
      this.page = page;
      this.pageCount = pageCount;
      this.totalCount = totalCount;
    }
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

    /**
     * A single section-banner fragment holds the sale, campaign and split readings of the same
     * banner object.
     */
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
