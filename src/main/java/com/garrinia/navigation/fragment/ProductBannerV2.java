/*
 * Models a product banner of the Banner union through the ProductBannerV2 fragment. The typename
 * picks AsProductBannerV2, which holds a product's position, size, image, stock, prices, discount,
 * brand and priority, or AsBanner, which holds the typename alone. Unlike the other banner
 * fragments, its numbers and stock flag are primitives, so they are never null and always carry
 * whatever value the constructor received. The brand name is reached through
 * Brand.fragments().brandName().name().
 */
package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment ProductBannerV2 on the Banner union: AsProductBannerV2 for a product's banner,
 * AsBanner for any other.
 */
public interface ProductBannerV2 {
  String __typename();

  class AsBanner implements ProductBannerV2 {
    private final String __typename;

    public AsBanner(String __typename) {
      this.__typename = __typename;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }
  }

  class AsProductBannerV2 implements ProductBannerV2 {
    private final String __typename;

    /**
     * Primitive int, so the constructor needs a real value; passing a null Integer here throws
     * NullPointerException while unboxing.
     */
    private final int position;

    private final String size;

    private final String productId;

    private final Image image;

    private final String operationCode;

    private final boolean stock;

    /**
     * price and retailPrice are doubles, so amounts carry binary rounding (19.99 is not stored
     * exactly) and need rounding when formatted.
     */
    private final double price;

    private final String subtitle;

    private final Brand brand;

    private final double retailPrice;

    /**
     * The discount is kept as text, beside price and retailPrice; nothing here derives it from
     * them.
     */
    private final String discount;

    private final int priority;

    public AsProductBannerV2(String __typename, int position, String size, String productId,
        Image image, String operationCode, boolean stock, double price, String subtitle,
        Brand brand, double retailPrice, String discount, int priority) {
      this.__typename = __typename;
      this.position = position;
      this.size = size;
      this.productId = productId;
      this.image = image;
      this.operationCode = operationCode;
      this.stock = stock;
      this.price = price;
      this.subtitle = subtitle;
      this.brand = brand;
      this.retailPrice = retailPrice;
      this.discount = discount;
      this.priority = priority;
    }

    @Override
    public String __typename() {
      return this.__typename;
    }

    public int position() {
      return this.position;
    }

    public String size() {
      return this.size;
    }

    public String productId() {
      return this.productId;
    }

    public Image image() {
      return this.image;
    }

    public String operationCode() {
      return this.operationCode;
    }

    public boolean stock() {
      return this.stock;
    }

    public double price() {
      return this.price;
    }

    public String subtitle() {
      return this.subtitle;
    }

    public Brand brand() {
      return this.brand;
    }

    public double retailPrice() {
      return this.retailPrice;
    }

    public String discount() {
      return this.discount;
    }

    public int priority() {
      return this.priority;
    }
  }

  class Image {
    private final String url;

    public Image(String url) {
      this.url = url;
    }

    public String url() {
      return this.url;
    }
  }

  /**
   * Wraps the BrandName fragment, so the name is read as brand().fragments().brandName().name().
   */
  class Brand {
    private final Fragments fragments;

    public Brand(Fragments fragments) {
      this.fragments = fragments;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public static class Fragments {
      private final BrandName brandName;

      public Fragments(BrandName brandName) {
        this.brandName = brandName;
      }

      public BrandName brandName() {
        return this.brandName;
      }
    }
  }
}
