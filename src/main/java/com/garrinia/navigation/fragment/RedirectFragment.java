package com.garrinia.navigation.fragment;

/**
 * GraphQL fragment RedirectFragment: where a banner leads; its typename names the kind.
 */
public class RedirectFragment {
  private final String __typename;

  private final String link;

  private final String text;

  public RedirectFragment(String __typename, String link, String text) {
    this.__typename = __typename;
    this.link = link;
    this.text = text;
  }

  public String __typename() {
    return this.__typename;
  }

  public String link() {
    return this.link;
  }

  public String text() {
    return this.text;
  }
}
