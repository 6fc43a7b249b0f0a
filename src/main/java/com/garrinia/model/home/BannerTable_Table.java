/*
 * Maps BannerTable to its table, one row per banner id, with moduleId tying each banner to its
 * home module. The static properties name each of the seventeen columns for queries,
 * bindToInsertValues writes the model's fields in column order, loadFromCursor reads them back,
 * and getPrimaryConditionClause matches on id alone. Inserts and updates replace on conflict, so
 * saving a banner whose id is already stored overwrites every column, the module included.
 */
package com.garrinia.model.home;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Table adapter for BannerTable; one row per banner, with the module it belongs to.
 */
public final class BannerTable_Table extends ModelAdapter<BannerTable> {
    public static final Property<Long> id = new Property<Long>(BannerTable.class, "id");
    /**
     * Query handle for the owning module; for example moduleId.eq(3L) selects the banners of
     * module 3.
     */
    public static final Property<Long> moduleId = new Property<Long>(BannerTable.class, "moduleId");
    public static final Property<String> operationCode = new Property<String>(BannerTable.class, "operationCode");
    public static final Property<String> name = new Property<String>(BannerTable.class, "name");
    public static final Property<String> placeholder = new Property<String>(BannerTable.class, "placeholder");
    public static final Property<String> description = new Property<String>(BannerTable.class, "description");
    public static final Property<Integer> category = new Property<Integer>(BannerTable.class, "category");
    /**
     * The dates are kept as the text given, not parsed, so any comparison on them in a query is a
     * string comparison.
     */
    public static final Property<String> beginDate = new Property<String>(BannerTable.class, "beginDate");
    public static final Property<String> endDate = new Property<String>(BannerTable.class, "endDate");
    public static final Property<String> siteTrailer = new Property<String>(BannerTable.class, "siteTrailer");
    public static final Property<String> externalLink = new Property<String>(BannerTable.class, "externalLink");
    public static final Property<Boolean> isShareable = new Property<Boolean>(BannerTable.class, "isShareable");
    public static final Property<Boolean> isBrandAlert = new Property<Boolean>(BannerTable.class, "isBrandAlert");
    public static final Property<String> imageUrl = new Property<String>(BannerTable.class, "imageUrl");
    public static final Property<String> logoImage = new Property<String>(BannerTable.class, "logoImage");
    public static final Property<String> ambianceImage = new Property<String>(BannerTable.class, "ambianceImage");
    public static final Property<String> carouselImage = new Property<String>(BannerTable.class, "carouselImage");
    /**
     * Order matches the creation query and the order of bindToInsertValues.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, moduleId, operationCode, name, placeholder, description, category, beginDate, endDate, siteTrailer, externalLink, isShareable, isBrandAlert, imageUrl, logoImage, ambianceImage, carouselImage};

    public BannerTable_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BannerTable> getModelClass() {
        return BannerTable.class;
    }

    @Override
    public final String getTableName() {
        return "`BannerTable`";
    }

    @Override
    public final BannerTable newInstance() {
        return new BannerTable();
    }

    @Override
    public final Property getProperty(String columnName) {
        // Backticks are added when missing, so callers may pass names bare; a name outside the
        // seventeen columns throws IllegalArgumentException.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`id`":
                return id;
            case "`moduleId`":
                return moduleId;
            case "`operationCode`":
                return operationCode;
            case "`name`":
                return name;
            case "`placeholder`":
                return placeholder;
            case "`description`":
                return description;
            case "`category`":
                return category;
            case "`beginDate`":
                return beginDate;
            case "`endDate`":
                return endDate;
            case "`siteTrailer`":
                return siteTrailer;
            case "`externalLink`":
                return externalLink;
            case "`isShareable`":
                return isShareable;
            case "`isBrandAlert`":
                return isBrandAlert;
            case "`imageUrl`":
                return imageUrl;
            case "`logoImage`":
                return logoImage;
            case "`ambianceImage`":
                return ambianceImage;
            case "`carouselImage`":
                return carouselImage;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BannerTable model) {
        // Both id and moduleId are long and go into INTEGER columns, so values beyond the int
        // range are kept whole.
        values.put("`id`", model.id);
        values.put("`moduleId`", model.moduleId);
        values.put("`operationCode`", model.operationCode);
        values.put("`name`", model.name);
        values.put("`placeholder`", model.placeholder);
        values.put("`description`", model.description);
        values.put("`category`", model.category);
        values.put("`beginDate`", model.beginDate);
        values.put("`endDate`", model.endDate);
        values.put("`siteTrailer`", model.siteTrailer);
        values.put("`externalLink`", model.externalLink);
        // Flags are stored as 1 or 0 because SQLite has no boolean type.
        values.put("`isShareable`", model.isShareable ? 1 : 0);
        values.put("`isBrandAlert`", model.isBrandAlert ? 1 : 0);
        values.put("`imageUrl`", model.imageUrl);
        values.put("`logoImage`", model.logoImage);
        values.put("`ambianceImage`", model.ambianceImage);
        values.put("`carouselImage`", model.carouselImage);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BannerTable model) {
        // Each getter falls back on NULL: 0 for id, moduleId and category, false for the two flags
        // and null for the strings.
        model.id = cursor.getLongOrDefault("id");
        model.moduleId = cursor.getLongOrDefault("moduleId");
        model.operationCode = cursor.getStringOrDefault("operationCode");
        model.name = cursor.getStringOrDefault("name");
        model.placeholder = cursor.getStringOrDefault("placeholder");
        model.description = cursor.getStringOrDefault("description");
        model.category = cursor.getIntOrDefault("category");
        model.beginDate = cursor.getStringOrDefault("beginDate");
        model.endDate = cursor.getStringOrDefault("endDate");
        model.siteTrailer = cursor.getStringOrDefault("siteTrailer");
        model.externalLink = cursor.getStringOrDefault("externalLink");
        model.isShareable = cursor.getBooleanOrDefault("isShareable");
        model.isBrandAlert = cursor.getBooleanOrDefault("isBrandAlert");
        model.imageUrl = cursor.getStringOrDefault("imageUrl");
        model.logoImage = cursor.getStringOrDefault("logoImage");
        model.ambianceImage = cursor.getStringOrDefault("ambianceImage");
        model.carouselImage = cursor.getStringOrDefault("carouselImage");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BannerTable model) {
        OperatorGroup clause = OperatorGroup.clause();
        // moduleId is not in the key: a banner id that comes again under another module moves the
        // row to that module instead of adding a second one.
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // REPLACE removes the clashing row and writes the new one, so columns left null in the new
        // model come back null rather than keeping their old values.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes the statement harmless on a database that already has the table; it
        // does not add columns to an existing one.
        return "CREATE TABLE IF NOT EXISTS `BannerTable`(`id` INTEGER, `moduleId` INTEGER, `operationCode` TEXT, `name` TEXT, `placeholder` TEXT, `description` TEXT, `category` INTEGER, `beginDate` TEXT, `endDate` TEXT, `siteTrailer` TEXT, `externalLink` TEXT, `isShareable` INTEGER, `isBrandAlert` INTEGER, `imageUrl` TEXT, `logoImage` TEXT, `ambianceImage` TEXT, `carouselImage` TEXT, PRIMARY KEY(`id`))";
    }
}
