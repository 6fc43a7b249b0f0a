/*
 * Models a banner of the Banner union through the HighlightBanner fragment. The typename picks
 * AsHighlightBanner, which holds title, category, texts, redirect, position and image URL, or
 * AsBanner, which holds the typename alone. It reuses CategoryBanner.Category for the category
 * name and CampaignBanner.Redirect for the target, so those parts are read the same way as on
 * those banners.
 */
package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment HighlightBanner on the Banner union: AsHighlightBanner for a highlighted
 * banner, AsBanner for any other.
 */
public interface HighlightBanner {
  String __typename();

  class AsBanner implements HighlightBanner {
    private final String __typename;

    public AsBanner(String __typename) {
      this.__typename = __typename;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }
  }

  class AsHighlightBanner implements HighlightBanner {
    private final String __typename;

    private final String id;

    /**
     * Shares CategoryBanner's Category, a single name field, instead of the ranked BannerCategory
     * that sale and campaign banners use.
     */
    private final CategoryBanner.Category category;

    private final String title;

    private final String subtitle;

    private final String buttonText;

    private final CampaignBanner.Redirect redirect;

    /**
     * Boxed Integer, so an absent position is null; unboxing it without a check throws
     * NullPointerException.
     */
    private final Integer position;

    private final String imageUrl;

    public AsHighlightBanner(String __typename, String id, CategoryBanner.Category category,
        String title, String subtitle, String buttonText, CampaignBanner.Redirect redirect,
        Integer position, String imageUrl) {
      this.__typename = __typename;
      this.id = id;
      this.category = category;
      this.title = title;
      this.subtitle = subtitle;
      this.buttonText = buttonText;
      this.redirect = redirect;
      this.position = position;
      this.imageUrl = imageUrl;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public CategoryBanner.Category category() {
      return this.category;
    }

    public String title() {
      return this.title;
    }

    public String subtitle() {
      return this.subtitle;
    }

    public String buttonText() {
      return this.buttonText;
    }

    public CampaignBanner.Redirect redirect() {
      return this.redirect;
    }

    public Integer position() {
      return this.position;
    }

    public String imageUrl() {
      return this.imageUrl;
    }
  }
}
