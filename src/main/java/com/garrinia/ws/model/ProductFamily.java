/*
 * Carries a product family between components through a Parcel and compares families by identity
 * alone. The Parcel constructor reads fields in exactly the order writeToParcel writes them, and
 * CREATOR calls that constructor, so the two methods must change together. equals and hashCode use
 * only id, siteId and operationId, so copies with different prices or stock compare equal.
 * hasStock reads stockStatus against the StockStatus values.
 */
package com.garrinia.ws.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Keep;

import java.util.HashMap;

/**
 * A product family of a sale as the catalog services send it: the family's texts, prices and pictures, and
 * the products (sizes, colours) it groups. Filled by Gson, or field by field by the mappers; a field the service
 * leaves out keeps its default.
 */
@Keep
public class ProductFamily implements Parcelable {

    public int id;
    public int siteId;
    public int operationId;
    public boolean isCartUpdatable;
    public boolean isExpressBuyAvailable;
    public String datasheet;
    public float ecoTaxAmount;
    public String mainPictureUrl;
    public boolean hasReferencePrice;
    /** The family's icons (e.g. "new", "eco"), keyed by their position. */
    public SparseArray<MediaObject> icons;
    /**
     * Defaults to an empty array, so a family built without pictures or products reads as having
     * none rather than null.
     */
    public ProductPicture[] pictures = new ProductPicture[0];
    public Product[] products = new Product[0];
    public String websiteUrl;
    public int typology;
    public String longDescription;
    public String title;
    public String validityFrom;
    public String validityTo;
    public float retailPrice;
    public float price;
    public boolean isUnique;
    public float qtPrice;
    public float qtRetailPrice;
    public int qtPriceType;
    public int productTemplate;
    public HashMap<String, String> warnings = new HashMap<>();
    public WineQuote wineEntities;
    public String soldOutText;
    public String brandName;
    public ProductFamilyVideos videos;
    @StockStatus
    public int stockStatus;

    /**
     * Gson calls this no-arg constructor, so the field initializers (the empty arrays and map)
     * apply before JSON values overwrite them.
     */
    public ProductFamily() {
    }

    /**
     * Reached through CREATOR. Each read must match the type and position of the corresponding
     * write in writeToParcel, or every later field is misread.
     */
    protected ProductFamily(Parcel in) {
        id = in.readInt();
        siteId = in.readInt();
        operationId = in.readInt();
        // Booleans travel as ints. writeToParcel writes 1 for true, and any non-zero value reads
        // as true.
        isCartUpdatable = in.readInt() != 0;
        isExpressBuyAvailable = in.readInt() != 0;
        datasheet = in.readString();
        ecoTaxAmount = in.readFloat();
        mainPictureUrl = in.readString();
        hasReferencePrice = in.readInt() != 0;
        // readSparseArray needs a class loader to rebuild the MediaObject values.
        icons = in.readSparseArray(MediaObject.class.getClassLoader());
        pictures = in.createTypedArray(ProductPicture.CREATOR);
        products = in.createTypedArray(Product.CREATOR);
        websiteUrl = in.readString();
        typology = in.readInt();
        longDescription = in.readString();
        title = in.readString();
        validityFrom = in.readString();
        validityTo = in.readString();
        retailPrice = in.readFloat();
        price = in.readFloat();
        isUnique = in.readInt() != 0;
        qtPrice = in.readFloat();
        qtRetailPrice = in.readFloat();
        qtPriceType = in.readInt();
        productTemplate = in.readInt();
        // readMap adds entries into an existing map, so a fresh empty one is created first.
        warnings = new HashMap<>();
        in.readMap(warnings, String.class.getClassLoader());
        // A 0 flag means the writer had null and nothing more follows for this field. A 1 flag
        // means the object's own fields follow inline.
        wineEntities = in.readInt() == 0 ? null : WineQuote.CREATOR.createFromParcel(in);
        soldOutText = in.readString();
        brandName = in.readString();
        videos = in.readInt() == 0 ? null : ProductFamilyVideos.CREATOR.createFromParcel(in);
        // Last field read; a new field has to be appended at this same position in both methods.
        stockStatus = in.readInt();
    }

    /** Written in the order the Parcel constructor reads; a nullable object is preceded by a 0/1 flag. */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(siteId);
        out.writeInt(operationId);
        out.writeInt(isCartUpdatable ? 1 : 0);
        out.writeInt(isExpressBuyAvailable ? 1 : 0);
        out.writeString(datasheet);
        out.writeFloat(ecoTaxAmount);
        out.writeString(mainPictureUrl);
        out.writeInt(hasReferencePrice ? 1 : 0);
        //noinspection unchecked
        out.writeSparseArray((SparseArray) icons);
        // writeTypedArray writes each element through its own writeToParcel. The constructor
        // rebuilds them with createTypedArray through ProductPicture.CREATOR and Product.CREATOR.
        out.writeTypedArray(pictures, flags);
        out.writeTypedArray(products, flags);
        out.writeString(websiteUrl);
        out.writeInt(typology);
        out.writeString(longDescription);
        out.writeString(title);
        out.writeString(validityFrom);
        out.writeString(validityTo);
        out.writeFloat(retailPrice);
        out.writeFloat(price);
        out.writeInt(isUnique ? 1 : 0);
        out.writeFloat(qtPrice);
        out.writeFloat(qtRetailPrice);
        out.writeInt(qtPriceType);
        out.writeInt(productTemplate);
        out.writeMap(warnings);
        out.writeInt(wineEntities == null ? 0 : 1);
        if (wineEntities != null) {
            // Written inline with no class name, so the reader has to call WineQuote.CREATOR
            // directly, as the constructor does.
            wineEntities.writeToParcel(out, flags);
        }
        out.writeString(soldOutText);
        out.writeString(brandName);
        out.writeInt(videos == null ? 0 : 1);
        if (videos != null) {
            videos.writeToParcel(out, flags);
        }
        out.writeInt(stockStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductFamily> CREATOR = new Creator<ProductFamily>() {
        @Override
        public ProductFamily createFromParcel(Parcel in) {
            return new ProductFamily(in);
        }

        @Override
        public ProductFamily[] newArray(int size) {
            return new ProductFamily[size];
        }
    };

    /** Whether the family can be bought now (stock status 1). */
    public boolean hasStock() {
        // Status 2, where only stock held in carts remains, counts as not buyable here, just like
        // 0.
        return stockStatus == 1;
    }

    /** One family per id within a site and sale: a newer copy of it is equal to the one it replaces. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductFamily)) {
            return false;
        }
        ProductFamily family = (ProductFamily) other;
        // Example: two copies with id 5, siteId 1 and operationId 10 but different prices are
        // equal.
        return id == family.id && siteId == family.siteId && operationId == family.operationId;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal families hash alike. Example: id 5,
        // siteId 1, operationId 10 gives (5*31+1)*31+10 = 4846. Overflow simply wraps.
        return (id * 31 + siteId) * 31 + operationId;
    }
}
