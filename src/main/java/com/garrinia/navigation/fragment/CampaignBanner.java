/*
 * Models a banner of the Banner union as seen through the CampaignBanner fragment, where the
 * typename decides which implementation holds the data. AsCampaignBanner carries the campaign's
 * texts, category, product ids, priority, redirect, label and optional countdown; AsBanner carries
 * only the typename for any other kind of banner. The category and product list reuse SaleBanner's
 * types, and Redirect is also used by CategoryBanner and HighlightBanner. All fields are final and
 * set once through the constructors.
 */
package com.garrinia.navigation.fragment;

import java.util.Date;

/**
 * GraphQL fragment CampaignBanner on the Banner union: AsCampaignBanner for a campaign's banner
 * (with a countdown when it runs until a date), AsBanner for any other.
 */
public interface CampaignBanner {
  /**
   * Present on both variants, so any banner can still be told apart by this string even when it is
   * an AsBanner with no other data.
   */
  String __typename();

  class AsBanner implements CampaignBanner {
    private final String __typename;

    public AsBanner(String __typename) {
      this.__typename = __typename;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }
  }

  class AsCampaignBanner implements CampaignBanner {
    private final String __typename;

    private final String id;

    /**
     * Same Category type as a sale banner, so the name and rank are read through
     * category().fragments().bannerCategory().
     */
    private final SaleBanner.Category category;

    private final String title;

    private final String subtitle;

    private final String buttonText;

    private final SaleBanner.Products products;

    /**
     * Boxed Integer, so a missing priority stays null instead of becoming 0; unboxing it without a
     * check throws NullPointerException.
     */
    private final Integer priority;

    private final Redirect redirect;

    private final String label;

    /**
     * Null when the banner has no countdown; otherwise it holds the text and the begin and end
     * dates.
     */
    private final CountDown countdown;

    public AsCampaignBanner(String __typename, String id, SaleBanner.Category category,
        String title, String subtitle, String buttonText, SaleBanner.Products products,
        Integer priority, Redirect redirect, String label, CountDown countdown) {
      this.__typename = __typename;
      this.id = id;
      this.category = category;
      this.title = title;
      this.subtitle = subtitle;
      this.buttonText = buttonText;
      this.products = products;
      this.priority = priority;
      this.redirect = redirect;
      this.label = label;
      this.countdown = countdown;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public SaleBanner.Category category() {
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

    public SaleBanner.Products products() {
      return this.products;
    }

    public Integer priority() {
      return this.priority;
    }

    public Redirect redirect() {
      return this.redirect;
    }

    public String label() {
      return this.label;
    }

    public CountDown countdown() {
      return this.countdown;
    }
  }

  /**
   * Wraps RedirectFragment in a Fragments holder, so the target is read as
   * redirect().fragments().redirectFragment() and then its link() or text().
   */
  class Redirect {
    private final Fragments fragments;

    public Redirect(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      private final RedirectFragment redirectFragment;

      public Fragments(RedirectFragment redirectFragment) {
        this.redirectFragment = redirectFragment;
      }

      public RedirectFragment redirectFragment() {
        return this.redirectFragment;
      }
    }
  }

  class CountDown {
    private final String text;

    private final Date beginDate;

    private final Date endDate;

    public CountDown(String text, Date beginDate, Date endDate) {
      this.text = text;
      this.beginDate = beginDate;
      this.endDate = endDate;
    }

    public String text() {
      return this.text;
    }

    public Date beginDate() {
      return this.beginDate;
    }

    public Date endDate() {
      return this.endDate;
    }
  }
}
