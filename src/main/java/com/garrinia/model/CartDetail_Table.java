/*
 * Maps CartDetail to and from its SQLite row for DBFlow. The static properties name the columns
 * used in queries. bindToInsertValues writes a model's values keyed by quoted column name,
 * loadFromCursor reads the same columns back, and getCreationQuery defines the table. Scalar
 * fields go straight into INTEGER, REAL or TEXT columns, with booleans stored as 1 or 0. Each of
 * the five nested fields is turned into one string, and back again, by its converter. Rows are
 * keyed by id, and both insert and update replace a stored row with the same id, so saving a cart
 * overwrites the one already kept under that id.
 */
package com.garrinia.model;

import android.content.ContentValues;

import com.garrinia.datasource.typeserializers.CartAddressListConverter;
import com.garrinia.datasource.typeserializers.CartOperationDetailsListConverter;
import com.garrinia.datasource.typeserializers.DeliveryPassProductListConverter;
import com.garrinia.datasource.typeserializers.OneClickModelConverter;
import com.garrinia.datasource.typeserializers.PaymentCartInfoConverter;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Table adapter for CartDetail; one row, the member's current cart. The lists and nested objects are kept as
 * JSON text through their type converters.
 */
public final class CartDetail_Table extends ModelAdapter<CartDetail> {
    /**
     * Each name here matches a column in getCreationQuery and a case in getProperty, so a renamed
     * field must change in all three places.
     */
    public static final Property<Integer> id = new Property<Integer>(CartDetail.class, "id");
    public static final Property<Integer> originalOrderId = new Property<Integer>(CartDetail.class, "originalOrderId");
    public static final Property<Integer> nbProducts = new Property<Integer>(CartDetail.class, "nbProducts");
    public static final Property<Long> expirationCountDown = new Property<Long>(CartDetail.class, "expirationCountDown");
    public static final Property<Float> totalAmount = new Property<Float>(CartDetail.class, "totalAmount");
    public static final Property<Float> totalEconomyAmount = new Property<Float>(CartDetail.class, "totalEconomyAmount");
    public static final Property<Float> totalDeliveryFees = new Property<Float>(CartDetail.class, "totalDeliveryFees");
    public static final Property<Float> deliverySubscriptionMinAmount = new Property<Float>(CartDetail.class, "deliverySubscriptionMinAmount");
    public static final Property<Boolean> isEmailRequired = new Property<Boolean>(CartDetail.class, "isEmailRequired");
    public static final Property<Boolean> isDeliveryAddressEnabled = new Property<Boolean>(CartDetail.class, "isDeliveryAddressEnabled");
    public static final Property<Boolean> isPickupPointAvailable = new Property<Boolean>(CartDetail.class, "isPickupPointAvailable");
    public static final Property<Boolean> isOneClickEligible = new Property<Boolean>(CartDetail.class, "isOneClickEligible");
    public static final Property<Integer> pickupPointType = new Property<Integer>(CartDetail.class, "pickupPointType");
    public static final Property<String> modificationDate = new Property<String>(CartDetail.class, "modificationDate");
    public static final Property<Boolean> isFlag = new Property<Boolean>(CartDetail.class, "isFlag");
    /**
     * Typed String because the column holds the converter's text, not the Kotlin object; a query
     * on these columns compares that text.
     */
    public static final Property<String> cartAddresses = new Property<String>(CartDetail.class, "cartAddresses");
    public static final Property<String> details = new Property<String>(CartDetail.class, "details");
    public static final Property<String> oneClickModel = new Property<String>(CartDetail.class, "oneClickModel");
    public static final Property<String> paymentCartInfo = new Property<String>(CartDetail.class, "paymentCartInfo");
    public static final Property<String> deliveryPassProducts = new Property<String>(CartDetail.class, "deliveryPassProducts");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, originalOrderId, nbProducts, expirationCountDown, totalAmount, totalEconomyAmount, totalDeliveryFees, deliverySubscriptionMinAmount, isEmailRequired, isDeliveryAddressEnabled, isPickupPointAvailable, isOneClickEligible, pickupPointType, modificationDate, isFlag, cartAddresses, details, oneClickModel, paymentCartInfo, deliveryPassProducts};

    /**
     * One converter per nested field, kept for the adapter's life. The same instance writes
     * through getDBValue and reads through getModelValue.
     */
    private final CartAddressListConverter typeConverterCartAddressListConverter = new CartAddressListConverter();
    private final CartOperationDetailsListConverter typeConverterCartOperationDetailsListConverter = new CartOperationDetailsListConverter();
    private final OneClickModelConverter typeConverterOneClickModelConverter = new OneClickModelConverter();
    private final PaymentCartInfoConverter typeConverterPaymentCartInfoConverter = new PaymentCartInfoConverter();
    private final DeliveryPassProductListConverter typeConverterDeliveryPassProductListConverter = new DeliveryPassProductListConverter();

    public CartDetail_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<CartDetail> getModelClass() {
        return CartDetail.class;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted so that SQL uses the name exactly as written.
        return "`CartDetail`";
    }

    @Override
    public final CartDetail newInstance() {
        // CartDetail has a no-argument constructor because every constructor parameter has a
        // default; loadFromCursor then fills in the instance.
        return new CartDetail();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both reach the `id`
        // case. Any other spelling, including a different letter case, falls through to the
        // exception.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`id`":
                return id;
            case "`originalOrderId`":
                return originalOrderId;
            case "`nbProducts`":
                return nbProducts;
            case "`expirationCountDown`":
                return expirationCountDown;
            case "`totalAmount`":
                return totalAmount;
            case "`totalEconomyAmount`":
                return totalEconomyAmount;
            case "`totalDeliveryFees`":
                return totalDeliveryFees;
            case "`deliverySubscriptionMinAmount`":
                return deliverySubscriptionMinAmount;
            case "`isEmailRequired`":
                return isEmailRequired;
            case "`isDeliveryAddressEnabled`":
                return isDeliveryAddressEnabled;
            case "`isPickupPointAvailable`":
                return isPickupPointAvailable;
            case "`isOneClickEligible`":
                return isOneClickEligible;
            case "`pickupPointType`":
                return pickupPointType;
            case "`modificationDate`":
                return modificationDate;
            case "`isFlag`":
                return isFlag;
            case "`cartAddresses`":
                return cartAddresses;
            case "`details`":
                return details;
            case "`oneClickModel`":
                return oneClickModel;
            case "`paymentCartInfo`":
                return paymentCartInfo;
            case "`deliveryPassProducts`":
                return deliveryPassProducts;
            default:
                // Reached for any name that is not one of the twenty columns, such as a column of
                // another table.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // The shared static array is returned, so a caller that writes into it changes it for
        // every later caller.
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, CartDetail model) {
        // The model's own id is written, so the caller's id decides which row is replaced; a cart
        // left with the default id 0 is stored as row 0.
        values.put("`id`", model.getId());
        values.put("`originalOrderId`", model.getOriginalOrderId());
        values.put("`nbProducts`", model.getNbProducts());
        values.put("`expirationCountDown`", model.getExpirationCountDown());
        values.put("`totalAmount`", model.getTotalAmount());
        values.put("`totalEconomyAmount`", model.getTotalEconomyAmount());
        values.put("`totalDeliveryFees`", model.getTotalDeliveryFees());
        values.put("`deliverySubscriptionMinAmount`", model.getDeliverySubscriptionMinAmount());
        // SQLite has no boolean type, so true is stored as 1 and false as 0, and
        // getBooleanOrDefault turns them back.
        values.put("`isEmailRequired`", model.isEmailRequired() ? 1 : 0);
        values.put("`isDeliveryAddressEnabled`", model.isDeliveryAddressEnabled() ? 1 : 0);
        values.put("`isPickupPointAvailable`", model.isPickupPointAvailable() ? 1 : 0);
        values.put("`isOneClickEligible`", model.isOneClickEligible() ? 1 : 0);
        values.put("`pickupPointType`", model.getPickupPointType());
        // A null modificationDate is stored as SQL NULL.
        values.put("`modificationDate`", model.getModificationDate());
        values.put("`isFlag`", model.isFlag() ? 1 : 0);
        // getDBValue turns each nested field into the text of its TEXT column; what a null field
        // becomes is left to the converter.
        values.put("`cartAddresses`", typeConverterCartAddressListConverter.getDBValue(model.getCartAddresses()));
        values.put("`details`", typeConverterCartOperationDetailsListConverter.getDBValue(model.getDetails()));
        values.put("`oneClickModel`", typeConverterOneClickModelConverter.getDBValue(model.getOneClickModel()));
        values.put("`paymentCartInfo`", typeConverterPaymentCartInfoConverter.getDBValue(model.getPaymentCartInfo()));
        values.put("`deliveryPassProducts`", typeConverterDeliveryPassProductListConverter.getDBValue(model.getDeliveryPassProducts()));
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, CartDetail model) {
        // The OrDefault getters return 0, false or null when the column is missing or NULL, which
        // are the same values as CartDetail's defaults, so such a row reads back like a fresh
        // instance.
        model.setId(cursor.getIntOrDefault("id"));
        model.setOriginalOrderId(cursor.getIntOrDefault("originalOrderId"));
        model.setNbProducts(cursor.getIntOrDefault("nbProducts"));
        model.setExpirationCountDown(cursor.getLongOrDefault("expirationCountDown"));
        // The float getters take their fallback explicitly, and 0f matches the Kotlin default.
        model.setTotalAmount(cursor.getFloatOrDefault("totalAmount", 0f));
        model.setTotalEconomyAmount(cursor.getFloatOrDefault("totalEconomyAmount", 0f));
        model.setTotalDeliveryFees(cursor.getFloatOrDefault("totalDeliveryFees", 0f));
        model.setDeliverySubscriptionMinAmount(cursor.getFloatOrDefault("deliverySubscriptionMinAmount", 0f));
        // Kotlin names the setter of an is-prefixed property by dropping the "is", so
        // isEmailRequired is set through setEmailRequired.
        model.setEmailRequired(cursor.getBooleanOrDefault("isEmailRequired"));
        model.setDeliveryAddressEnabled(cursor.getBooleanOrDefault("isDeliveryAddressEnabled"));
        model.setPickupPointAvailable(cursor.getBooleanOrDefault("isPickupPointAvailable"));
        model.setOneClickEligible(cursor.getBooleanOrDefault("isOneClickEligible"));
        model.setPickupPointType(cursor.getIntOrDefault("pickupPointType"));
        model.setModificationDate(cursor.getStringOrDefault("modificationDate"));
        model.setFlag(cursor.getBooleanOrDefault("isFlag"));
        // The stored text goes to getModelValue, and a NULL column reaches it as null.
        model.setCartAddresses(typeConverterCartAddressListConverter.getModelValue(cursor.getStringOrDefault("cartAddresses")));
        model.setDetails(typeConverterCartOperationDetailsListConverter.getModelValue(cursor.getStringOrDefault("details")));
        model.setOneClickModel(typeConverterOneClickModelConverter.getModelValue(cursor.getStringOrDefault("oneClickModel")));
        model.setPaymentCartInfo(typeConverterPaymentCartInfoConverter.getModelValue(cursor.getStringOrDefault("paymentCartInfo")));
        model.setDeliveryPassProducts(typeConverterDeliveryPassProductListConverter.getModelValue(cursor.getStringOrDefault("deliveryPassProducts")));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(CartDetail model) {
        // The key condition is the id alone, so updates and deletes find the row by id; for
        // example, a model with id 12 matches only row 12.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // With REPLACE, inserting a cart whose id is already stored deletes the old row and writes
        // the new one instead of failing.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // Updates follow the same rule: a conflict replaces the row instead of aborting.
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        // Column types follow the bound values. Int and Long become INTEGER, Float becomes REAL,
        // booleans become INTEGER 0 or 1, and strings and converter output become TEXT. IF NOT
        // EXISTS makes running this again on an existing table harmless.
        return "CREATE TABLE IF NOT EXISTS `CartDetail`(`id` INTEGER, `originalOrderId` INTEGER, `nbProducts` INTEGER, `expirationCountDown` INTEGER, `totalAmount` REAL, `totalEconomyAmount` REAL, `totalDeliveryFees` REAL, `deliverySubscriptionMinAmount` REAL, `isEmailRequired` INTEGER, `isDeliveryAddressEnabled` INTEGER, `isPickupPointAvailable` INTEGER, `isOneClickEligible` INTEGER, `pickupPointType` INTEGER, `modificationDate` TEXT, `isFlag` INTEGER, `cartAddresses` TEXT, `details` TEXT, `oneClickModel` TEXT, `paymentCartInfo` TEXT, `deliveryPassProducts` TEXT, PRIMARY KEY(`id`))";
    }
}
