/*
 * Gives two readings of a banner object from the Banner union. The response adapter's splitBanner
 * builds AsSplitBanner only when __typename is "SplitBanner"; for any other typename it builds
 * AsBanner, which keeps just that typename. Callers therefore branch on the instance type rather
 * than testing fields for null. Each of the two sides carries a link fragment built from that
 * side's redirect object, so one banner can lead to two places.
 */
package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment SplitBanner on the Banner union: AsSplitBanner for a banner with two sides
 * that lead to two places, AsBanner for any other.
 */
public interface SplitBanner {
  String __typename();

  class AsBanner implements SplitBanner {
    private final String __typename;

    public AsBanner(String __typename) {
      this.__typename = __typename;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }
  }

  /**
   * The adapter never passes a null id: a missing id becomes the empty string. A missing position
   * becomes 0, so 0 cannot be told apart from an absent position. The category reuses
   * CategoryBanner.Category, which holds only the category's name.
   */
  class AsSplitBanner implements SplitBanner {
    private final String __typename;

    private final String id;

    private final CategoryBanner.Category category;

    private final String subtitle;

    private final String buttonText;

    private final String label;

    private final int position;

    /**
     * leftSide and rightSide share the Side type and are read the same way, by key name.
     */
    private final Side leftSide;

    private final Side rightSide;

    private final String imageUrl;

    public AsSplitBanner(String __typename, String id, CategoryBanner.Category category,
        String subtitle, String buttonText, String label, int position, Side leftSide,
        Side rightSide, String imageUrl) {
      this.__typename = __typename;
      this.id = id;
      this.category = category;
      this.subtitle = subtitle;
      this.buttonText = buttonText;
      this.label = label;
      this.position = position;
      this.leftSide = leftSide;
      this.rightSide = rightSide;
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

    public String subtitle() {
      return this.subtitle;
    }

    public String buttonText() {
      return this.buttonText;
    }

    public String label() {
      return this.label;
    }

    public int position() {
      return this.position;
    }

    public Side leftSide() {
      return this.leftSide;
    }

    public Side rightSide() {
      return this.rightSide;
    }

    public String imageUrl() {
      return this.imageUrl;
    }
  }

  /**
   * The adapter always builds a Side, even when the side or its redirect is missing; the
   * LinkFragment then wraps null. So a Side from the adapter is never null, but its link may be
   * empty.
   */
  class Side {
    private final Fragments fragments;

    public Side(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      private final LinkFragment linkFragment;

      public Fragments(LinkFragment linkFragment) {
        this.linkFragment = linkFragment;
      }

      public LinkFragment linkFragment() {
        return this.linkFragment;
      }
    }
  }
}
