/*
 * Models a banner of the Banner union through the CategoryBanner fragment. AsCategoryBanner holds
 * the category, subtitle, button text and redirect, while AsBanner keeps only the typename for any
 * other kind, so the variant has to be checked before category fields are read. Its Category type,
 * a bare name, is also used by HighlightBanner.
 */
package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment CategoryBanner on the Banner union: AsCategoryBanner for a category's banner,
 * AsBanner for any other.
 */
public interface CategoryBanner {
  String __typename();

  class AsBanner implements CategoryBanner {
    private final String __typename;

    public AsBanner(String __typename) {
      this.__typename = __typename;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }
  }

  class AsCategoryBanner implements CategoryBanner {
    private final String __typename;

    private final String id;

    private final Category category;

    private final String subtitle;

    private final String buttonText;

    /**
     * Reuses CampaignBanner.Redirect, so the target is read through fragments().redirectFragment()
     * in the same way as for campaign banners.
     */
    private final CampaignBanner.Redirect redirect;

    public AsCategoryBanner(String __typename, String id, Category category, String subtitle,
        String buttonText, CampaignBanner.Redirect redirect) {
      this.__typename = __typename;
      this.id = id;
      this.category = category;
      this.subtitle = subtitle;
      this.buttonText = buttonText;
      this.redirect = redirect;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public Category category() {
      return this.category;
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
  }

  class Category {
    private final String name;

    public Category(String name) {
      this.name = name;
    }

    public String name() {
      return this.name;
    }
  }
}
