package com.garrinia.ws.model;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * A sale (operation) as the sales services send it, or as BannerMapper builds it from a stored banner: its
 * names, dates, banner pictures and, once entered, its detail. A field the service leaves out keeps its default.
 */
@Keep
public class Operation {

    public int id;
    public String operationCode;
    public String fullName;
    public String xitiTag;
    public boolean isCurrent;
    public boolean manualBanner;
    public boolean dynamicBanner;
    public String externalDestinationURL;
    public int category;
    public int categories;
    public boolean isPif;
    public String siteTrailer;
    public String storyTelling;
    public boolean isBrandAlert;
    public boolean isQueueStockActive;
    public boolean isVBIExtern;
    public boolean isEligibleDiscountPrice;
    public boolean isEntertainmentSale;
    public int operationTemplate;
    public String openingTimeOfDay;
    public String logo;
    public String ambianceUrl;
    /** The banner pictures by kind ("bannerImage" for an open sale, "bannerImageSoon" for a coming one). */
    public Map<String, String> mediaUrls = new HashMap<>();
    /** Filled once the sale is entered (EnterOperationResult); until then the defaults (a sale not in pre-opening). */
    public OperationDetail operationDetail = new OperationDetail();
    private String beginDate;
    private String endDate;

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /** The banner of the open sale; null when the service sent none. */
    public String getBannerImage() {
        return mediaUrls == null ? null : mediaUrls.get("bannerImage");
    }

    /** The banner shown before the sale opens; null when the service sent none. */
    public String getBannerImageSoon() {
        return mediaUrls == null ? null : mediaUrls.get("bannerImageSoon");
    }
}
