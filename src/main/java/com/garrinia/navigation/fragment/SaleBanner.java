/*
 * Models a sale banner of the Banner union through the SaleBanner fragment. The typename picks
 * AsSaleBanner, which holds the sale's texts, dates, images, product ids and display flags, or
 * AsBanner, which holds the typename alone. Category and Products are nested here and reused by
 * CampaignBanner. MediaUrls is an interface with a desktop and a mobile implementation that share
 * only socialUrl, so reading url() needs a cast to the concrete class. All fields are final and
 * set only through the constructors.
 */
package com.garrinia.navigation.fragment;

import java.util.Date;
import java.util.List;

/**
 * GraphQL fragment SaleBanner on the Banner union: AsSaleBanner for a sale's banner, AsBanner for
 * any other.
 */
public interface SaleBanner {
  String __typename();

  class AsBanner implements SaleBanner {
    private final String __typename;

    public AsBanner(String __typename) {
      this.__typename = __typename;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }
  }

  class AsSaleBanner implements SaleBanner {
    private final String __typename;

    private final String id;

    private final Category category;

    private final String title;

    private final String subtitle;

    private final String buttonText;

    private final Products products;

    /**
     * Boxed, so it is null when the value is absent; nothing here supplies a default.
     */
    private final Integer priority;

    /**
     * beginDate and endDate hold the sale period as java.util.Date values, stored as passed in;
     * hasSpecificDates and displayedDate are separate fields, and no rule here ties them to these
     * dates.
     */
    private final Date beginDate;

    private final Date endDate;

    private final String label;

    /**
     * isDefault, alignBottom and hasSpecificDates are boxed Booleans that may be null as well as
     * true or false; a plain `if (isDefault())` throws NullPointerException on null, while
     * Boolean.TRUE.equals(isDefault()) treats null as false.
     */
    private final Boolean isDefault;

    private final Boolean alignBottom;

    private final String imageUrl;

    private final String maleBrands;

    /**
     * nbProducts is a count kept apart from products().ids(), so the two can disagree; nothing
     * here checks one against the other.
     */
    private final Integer nbProducts;

    private final Boolean hasSpecificDates;

    private final String displayedDate;

    /**
     * Holds an AsDesktopMediaUrls, an AsMobileMediaUrls or null; only socialUrl() can be read
     * without knowing which.
     */
    private final MediaUrls mediaUrls;

    private final Integer imagePosition;

    private final Integer imageProducts;

    public AsSaleBanner(String __typename, String id, Category category, String title,
        String subtitle, String buttonText, Products products, Integer priority, Date beginDate,
        Date endDate, String label, Boolean isDefault, Boolean alignBottom, String imageUrl,
        String maleBrands, Integer nbProducts, Boolean hasSpecificDates, String displayedDate,
        MediaUrls mediaUrls, Integer imagePosition, Integer imageProducts) {
      this.__typename = __typename;
      this.id = id;
      this.category = category;
      this.title = title;
      this.subtitle = subtitle;
      this.buttonText = buttonText;
      this.products = products;
      this.priority = priority;
      this.beginDate = beginDate;
      this.endDate = endDate;
      this.label = label;
      this.isDefault = isDefault;
      this.alignBottom = alignBottom;
      this.imageUrl = imageUrl;
      this.maleBrands = maleBrands;
      this.nbProducts = nbProducts;
      this.hasSpecificDates = hasSpecificDates;
      this.displayedDate = displayedDate;
      this.mediaUrls = mediaUrls;
      this.imagePosition = imagePosition;
      this.imageProducts = imageProducts;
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

    public String title() {
      return this.title;
    }

    public String subtitle() {
      return this.subtitle;
    }

    public String buttonText() {
      return this.buttonText;
    }

    public Products products() {
      return this.products;
    }

    public Integer priority() {
      return this.priority;
    }

    public Date beginDate() {
      return this.beginDate;
    }

    public Date endDate() {
      return this.endDate;
    }

    public String label() {
      return this.label;
    }

    public Boolean isDefault() {
      return this.isDefault;
    }

    public Boolean alignBottom() {
      return this.alignBottom;
    }

    public String imageUrl() {
      return this.imageUrl;
    }

    public String maleBrands() {
      return this.maleBrands;
    }

    public Integer nbProducts() {
      return this.nbProducts;
    }

    public Boolean hasSpecificDates() {
      return this.hasSpecificDates;
    }

    public String displayedDate() {
      return this.displayedDate;
    }

    public MediaUrls mediaUrls() {
      return this.mediaUrls;
    }

    public Integer imagePosition() {
      return this.imagePosition;
    }

    public Integer imageProducts() {
      return this.imageProducts;
    }
  }

  /**
   * Wraps BannerCategory, so the name and rank are read as
   * category().fragments().bannerCategory().name() and .rank().
   */
  class Category {
    private final Fragments fragments;

    public Category(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      private final BannerCategory bannerCategory;

      public Fragments(BannerCategory bannerCategory) {
        this.bannerCategory = bannerCategory;
      }

      public BannerCategory bannerCategory() {
        return this.bannerCategory;
      }
    }
  }

  /**
   * Keeps the product ids as a list of boxed Longs, exactly as given, with no copy or check.
   */
  class Products {
    private final List<Long> ids;

    public Products(List<Long> ids) {
      this.ids = ids;
    }

    public List<Long> ids() {
      return this.ids;
    }
  }

  /**
   * Only socialUrl is common to both kinds; url is declared separately on each implementation.
   */
  interface MediaUrls {
    String socialUrl();
  }

  class AsDesktopMediaUrls implements MediaUrls {
    private final String url;

    private final String socialUrl;

    public AsDesktopMediaUrls(String url, String socialUrl) {
      this.url = url;
      this.socialUrl = socialUrl;
    }

    public String url() {
      return this.url;
    }

    @Override
    public String socialUrl() {
      return this.socialUrl;
    }
  }

  class AsMobileMediaUrls implements MediaUrls {
    private final String url;

    private final String socialUrl;

    public AsMobileMediaUrls(String url, String socialUrl) {
      this.url = url;
      this.socialUrl = socialUrl;
    }

    public String url() {
      return this.url;
    }

    @Override
    public String socialUrl() {
      return this.socialUrl;
    }
  }
}
