package com.garrinia.utils;

import android.content.Context;

import com.garrinia.locale.LocaleManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Prices as the shop shows them: currency format of the shop's locale, whole amounts without
 * their zero decimals unless asked for.
 */
public final class PriceFormatter {

    /** No reference price: the sale price stands alone. */
    public static final int STATE_NO_REFERENCE = 0;
    /** The sale price is below the reference price. */
    public static final int STATE_DISCOUNTED = 1;
    /** The sale price is at or above the reference price. */
    public static final int STATE_FULL_PRICE = 2;

    private PriceFormatter() {
    }

    public static NumberFormat getNumberFormat(boolean isCurrency) {
        Locale locale = LocaleManager.getInstance().getCurrentLocale();
        return isCurrency ? NumberFormat.getCurrencyInstance(locale) : NumberFormat.getNumberInstance(locale);
    }

    public static String formatPrice(double price, Context context) {
        return formatPrice(price, context, true, null, false);
    }

    /** As {@link #formatPrice(double, Context)}, for the Kotlin callers' Float prices (the instalments of MultiPaymentView). */
    public static String formatPrice(float price, Context context) {
        return formatPrice((double) price, context);
    }

    public static String formatPrice(Double price, Context context) {
        return price == null ? "" : formatPrice(price.doubleValue(), context);
    }

    /**
     * @param isCurrency  whether the currency sign is written
     * @param format      the format to use, or null for the shop's locale's
     * @param keepZeros   whether a whole amount keeps its zero decimals ("12,00 €" rather than "12 €")
     */
    public static String formatPrice(double price, Context context, boolean isCurrency, NumberFormat format, boolean keepZeros) {
        NumberFormat numberFormat = format != null ? (NumberFormat) format.clone() : getNumberFormat(isCurrency);
        boolean whole = price == Math.rint(price);
        if (whole && !keepZeros) {
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(0);
        } else {
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
        }
        return numberFormat.format(price);
    }

    public static String formatPriceWithZeros(double price, Context context) {
        return formatPrice(price, context, true, null, true);
    }

    public static String format(double price, Context context) {
        return formatPriceWithZeros(price, context);
    }

    public static String formatAmount(double amount, Context context) {
        return formatPrice(amount, context);
    }

    /**
     * The discount off the retail price, in whole percent (0 when there is none).
     */
    public static int computeDiscount(double price, double retailPrice) {
        if (retailPrice <= 0 || price >= retailPrice) {
            return 0;
        }
        return (int) Math.round((1 - price / retailPrice) * 100);
    }

    public static int getDiscountPercent(double price, double retailPrice) {
        return computeDiscount(price, retailPrice);
    }

    /**
     * The discount as a rate between 0 and 1, two decimals.
     */
    public static double discountRate(double price, double retailPrice) {
        return computeDiscount(price, retailPrice) / 100d;
    }

    /**
     * How the sale price stands against the reference ("PA") price.
     */
    public static int getStateCode(float price, float referencePrice) {
        if (referencePrice <= 0) {
            return STATE_NO_REFERENCE;
        }
        return price < referencePrice ? STATE_DISCOUNTED : STATE_FULL_PRICE;
    }
}
