package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment SectionBannerFragment: a banner of a section, spread on the sale, campaign and
 * split banner fragments (the one matching its type is the As… variant).
 */
public class SectionBannerFragment {
  private final Fragments fragments;

  public SectionBannerFragment(Fragments fragments) {
    this.fragments = fragments;
  }

  public Fragments fragments() {
    return this.fragments;
  }

  public static class Fragments {
    private final SaleBanner saleBanner;

    private final CampaignBanner campaignBanner;

    private final SplitBanner splitBanner;

    public Fragments(SaleBanner saleBanner, CampaignBanner campaignBanner,
        SplitBanner splitBanner) {
      this.saleBanner = saleBanner;
      this.campaignBanner = campaignBanner;
      this.splitBanner = splitBanner;
    }

    public SaleBanner saleBanner() {
      return this.saleBanner;
    }

    public CampaignBanner campaignBanner() {
      return this.campaignBanner;
    }

    public SplitBanner splitBanner() {
      return this.splitBanner;
    }
  }
}
