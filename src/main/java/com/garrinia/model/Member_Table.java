/*
 * Maps Member objects to the `Member` SQLite table for DBFlow. It provides one Property per column
 * for queries, bindToInsertValues to copy a model into ContentValues, and loadFromCursor to fill a
 * model from a row. The same 34 columns appear in the same order in ALL_COLUMN_PROPERTIES,
 * getProperty, both binding methods and the CREATE statement, so a column change has to be made in
 * all of them. Booleans become INTEGER 0 or 1, birthDate becomes milliseconds or NULL, and
 * popinInfo becomes text through a StartupPopinInfoTableConverter held by the adapter. Rows are
 * keyed by memberId only, and a clash on insert or update replaces the old row.
 */
package com.garrinia.model;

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
 * Table adapter for Member; one row per member id (MemberDataSource keeps only the signed-in one).
 */
public final class Member_Table extends ModelAdapter<Member> {
    /**
     * This is the key column; getPrimaryConditionClause matches on it alone.
     */
    public static final Property<Integer> memberId = new Property<Integer>(Member.class, "memberId");
    public static final Property<String> culture = new Property<String>(Member.class, "culture");
    public static final Property<Integer> genderId = new Property<Integer>(Member.class, "genderId");
    public static final Property<String> email = new Property<String>(Member.class, "email");
    public static final Property<String> firstName = new Property<String>(Member.class, "firstName");
    public static final Property<Boolean> isCustomer = new Property<Boolean>(Member.class, "isCustomer");
    public static final Property<String> lastName = new Property<String>(Member.class, "lastName");
    public static final Property<Integer> siteId = new Property<Integer>(Member.class, "siteId");
    public static final Property<String> t = new Property<String>(Member.class, "t");
    public static final Property<Boolean> useBrandOrderAlgorithm = new Property<Boolean>(Member.class, "useBrandOrderAlgorithm");
    public static final Property<String> password = new Property<String>(Member.class, "password");
    public static final Property<Boolean> hasLastCart = new Property<Boolean>(Member.class, "hasLastCart");
    public static final Property<Boolean> showOnBoarding = new Property<Boolean>(Member.class, "showOnBoarding");
    public static final Property<Boolean> showPrivacyPolicyPopin = new Property<Boolean>(Member.class, "showPrivacyPolicyPopin");
    public static final Property<Boolean> showPopinVpassD25 = new Property<Boolean>(Member.class, "showPopinVpassD25");
    public static final Property<Integer> segmentId = new Property<Integer>(Member.class, "segmentId");
    public static final Property<Integer> orderNumber = new Property<Integer>(Member.class, "orderNumber");
    public static final Property<Boolean> isNewCustomer = new Property<Boolean>(Member.class, "isNewCustomer");
    public static final Property<String> urlCouponVoucher = new Property<String>(Member.class, "urlCouponVoucher");
    public static final Property<String> scenario = new Property<String>(Member.class, "scenario");
    /**
     * The column behind this Date property is INTEGER, and bindToInsertValues stores getTime()
     * milliseconds in it.
     */
    public static final Property<java.util.Date> birthDate = new Property<java.util.Date>(Member.class, "birthDate");
    public static final Property<Boolean> partnerOptIn = new Property<Boolean>(Member.class, "partnerOptIn");
    public static final Property<Boolean> showAcceptCookiesBanner = new Property<Boolean>(Member.class, "showAcceptCookiesBanner");
    public static final Property<Boolean> showPopinPerso = new Property<Boolean>(Member.class, "showPopinPerso");
    public static final Property<Boolean> showPopinGeoBlockage = new Property<Boolean>(Member.class, "showPopinGeoBlockage");
    public static final Property<Boolean> showPopinMigratedMember = new Property<Boolean>(Member.class, "showPopinMigratedMember");
    public static final Property<Boolean> showCouponVoucher = new Property<Boolean>(Member.class, "showCouponVoucher");
    public static final Property<Boolean> showPopinNewCrmOptin = new Property<Boolean>(Member.class, "showPopinNewCrmOptin");
    /**
     * Typed String because the column holds the converter's text form, not the
     * StartupPopinInfoTable object itself.
     */
    public static final Property<String> popinInfo = new Property<String>(Member.class, "popinInfo");
    public static final Property<Boolean> updateCookieSettings = new Property<Boolean>(Member.class, "updateCookieSettings");
    public static final Property<Integer> segmentIdDaily = new Property<Integer>(Member.class, "segmentIdDaily");
    public static final Property<Integer> segmentIdMonthly = new Property<Integer>(Member.class, "segmentIdMonthly");
    public static final Property<Integer> subSegmentIdDaily = new Property<Integer>(Member.class, "subSegmentIdDaily");
    public static final Property<Integer> subSegmentIdMonthly = new Property<Integer>(Member.class, "subSegmentIdMonthly");
    /**
     * One converter per adapter serves both directions: getDBValue when binding and getModelValue
     * when loading.
     */
    private final StartupPopinInfoTableConverter typeConverterStartupPopinInfoTable = new StartupPopinInfoTableConverter();
    /**
     * The order matches the CREATE statement. civility and sponsorshipCode are not listed and have
     * no column, so they never reach the database.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{memberId, culture, genderId, email, firstName, isCustomer, lastName, siteId, t, useBrandOrderAlgorithm, password, hasLastCart, showOnBoarding, showPrivacyPolicyPopin, showPopinVpassD25, segmentId, orderNumber, isNewCustomer, urlCouponVoucher, scenario, birthDate, partnerOptIn, showAcceptCookiesBanner, showPopinPerso, showPopinGeoBlockage, showPopinMigratedMember, showCouponVoucher, showPopinNewCrmOptin, popinInfo, updateCookieSettings, segmentIdDaily, segmentIdMonthly, subSegmentIdDaily, subSegmentIdMonthly};

    public Member_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Member> getModelClass() {
        return Member.class;
    }

    @Override
    public final String getTableName() {
        return "`Member`";
    }

    @Override
    public final Member newInstance() {
        return new Member();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded backticks a bare name and keeps a quoted one, so "memberId" and
        // "`memberId`" both match. An unknown name throws IllegalArgumentException instead of
        // returning null.
        String quoted = QueryBuilder.quoteIfNeeded(columnName);
        switch (quoted) {
            case "`memberId`":
                return memberId;
            case "`culture`":
                return culture;
            case "`genderId`":
                return genderId;
            case "`email`":
                return email;
            case "`firstName`":
                return firstName;
            case "`isCustomer`":
                return isCustomer;
            case "`lastName`":
                return lastName;
            case "`siteId`":
                return siteId;
            case "`t`":
                return t;
            case "`useBrandOrderAlgorithm`":
                return useBrandOrderAlgorithm;
            case "`password`":
                return password;
            case "`hasLastCart`":
                return hasLastCart;
            case "`showOnBoarding`":
                return showOnBoarding;
            case "`showPrivacyPolicyPopin`":
                return showPrivacyPolicyPopin;
            case "`showPopinVpassD25`":
                return showPopinVpassD25;
            case "`segmentId`":
                return segmentId;
            case "`orderNumber`":
                return orderNumber;
            case "`isNewCustomer`":
                return isNewCustomer;
            case "`urlCouponVoucher`":
                return urlCouponVoucher;
            case "`scenario`":
                return scenario;
            case "`birthDate`":
                return birthDate;
            case "`partnerOptIn`":
                return partnerOptIn;
            case "`showAcceptCookiesBanner`":
                return showAcceptCookiesBanner;
            case "`showPopinPerso`":
                return showPopinPerso;
            case "`showPopinGeoBlockage`":
                return showPopinGeoBlockage;
            case "`showPopinMigratedMember`":
                return showPopinMigratedMember;
            case "`showCouponVoucher`":
                return showCouponVoucher;
            case "`showPopinNewCrmOptin`":
                return showPopinNewCrmOptin;
            case "`popinInfo`":
                return popinInfo;
            case "`updateCookieSettings`":
                return updateCookieSettings;
            case "`segmentIdDaily`":
                return segmentIdDaily;
            case "`segmentIdMonthly`":
                return segmentIdMonthly;
            case "`subSegmentIdDaily`":
                return subSegmentIdDaily;
            case "`subSegmentIdMonthly`":
                return subSegmentIdMonthly;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Member model) {
        // Each int and String field is put as-is. A null String becomes SQL NULL, and an int such
        // as genderId -1 is stored as -1.
        values.put("`memberId`", model.memberId);
        values.put("`culture`", model.culture);
        values.put("`genderId`", model.genderId);
        values.put("`email`", model.email);
        values.put("`firstName`", model.firstName);
        // Booleans are converted here to 1 or 0 because their columns are INTEGER; loadFromCursor
        // reads them back with getBooleanOrDefault.
        values.put("`isCustomer`", model.isCustomer ? 1 : 0);
        values.put("`lastName`", model.lastName);
        values.put("`siteId`", model.siteId);
        values.put("`t`", model.t);
        values.put("`useBrandOrderAlgorithm`", model.useBrandOrderAlgorithm ? 1 : 0);
        values.put("`password`", model.password);
        values.put("`hasLastCart`", model.hasLastCart ? 1 : 0);
        values.put("`showOnBoarding`", model.showOnBoarding ? 1 : 0);
        values.put("`showPrivacyPolicyPopin`", model.showPrivacyPolicyPopin ? 1 : 0);
        values.put("`showPopinVpassD25`", model.showPopinVpassD25 ? 1 : 0);
        values.put("`segmentId`", model.segmentId);
        values.put("`orderNumber`", model.orderNumber);
        values.put("`isNewCustomer`", model.isNewCustomer ? 1 : 0);
        values.put("`urlCouponVoucher`", model.urlCouponVoucher);
        values.put("`scenario`", model.scenario);
        // Example: a birthDate whose getTime() is 631152000000 is stored as that number. A null
        // birthDate stores NULL, which loadFromCursor maps back to null.
        values.put("`birthDate`", model.birthDate != null ? model.birthDate.getTime() : null);
        values.put("`partnerOptIn`", model.partnerOptIn ? 1 : 0);
        values.put("`showAcceptCookiesBanner`", model.showAcceptCookiesBanner ? 1 : 0);
        values.put("`showPopinPerso`", model.showPopinPerso ? 1 : 0);
        values.put("`showPopinGeoBlockage`", model.showPopinGeoBlockage ? 1 : 0);
        values.put("`showPopinMigratedMember`", model.showPopinMigratedMember ? 1 : 0);
        values.put("`showCouponVoucher`", model.showCouponVoucher ? 1 : 0);
        values.put("`showPopinNewCrmOptin`", model.showPopinNewCrmOptin ? 1 : 0);
        // popinInfo is stored as whatever text getDBValue returns for it, so a change to that text
        // form affects rows already saved.
        values.put("`popinInfo`", typeConverterStartupPopinInfoTable.getDBValue(model.popinInfo));
        values.put("`updateCookieSettings`", model.updateCookieSettings ? 1 : 0);
        values.put("`segmentIdDaily`", model.segmentIdDaily);
        values.put("`segmentIdMonthly`", model.segmentIdMonthly);
        values.put("`subSegmentIdDaily`", model.subSegmentIdDaily);
        values.put("`subSegmentIdMonthly`", model.subSegmentIdMonthly);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, Member model) {
        // The OrDefault getters give 0, null or false for a NULL or missing column. So a genderId
        // read from a NULL column becomes 0, not the field's -1 default.
        model.memberId = cursor.getIntOrDefault("memberId");
        model.culture = cursor.getStringOrDefault("culture");
        model.genderId = cursor.getIntOrDefault("genderId");
        model.email = cursor.getStringOrDefault("email");
        model.firstName = cursor.getStringOrDefault("firstName");
        model.isCustomer = cursor.getBooleanOrDefault("isCustomer");
        model.lastName = cursor.getStringOrDefault("lastName");
        model.siteId = cursor.getIntOrDefault("siteId");
        model.t = cursor.getStringOrDefault("t");
        model.useBrandOrderAlgorithm = cursor.getBooleanOrDefault("useBrandOrderAlgorithm");
        model.password = cursor.getStringOrDefault("password");
        model.hasLastCart = cursor.getBooleanOrDefault("hasLastCart");
        model.showOnBoarding = cursor.getBooleanOrDefault("showOnBoarding");
        model.showPrivacyPolicyPopin = cursor.getBooleanOrDefault("showPrivacyPolicyPopin");
        model.showPopinVpassD25 = cursor.getBooleanOrDefault("showPopinVpassD25");
        model.segmentId = cursor.getIntOrDefault("segmentId");
        model.orderNumber = cursor.getIntOrDefault("orderNumber");
        model.isNewCustomer = cursor.getBooleanOrDefault("isNewCustomer");
        model.urlCouponVoucher = cursor.getStringOrDefault("urlCouponVoucher");
        model.scenario = cursor.getStringOrDefault("scenario");
        // NULL is checked first because getLongOrDefault would return 0 for it, which would become
        // a Date at epoch zero instead of null.
        model.birthDate = cursor.isNull(cursor.getColumnIndex("birthDate")) ? null : new java.util.Date(cursor.getLongOrDefault("birthDate"));
        model.partnerOptIn = cursor.getBooleanOrDefault("partnerOptIn");
        model.showAcceptCookiesBanner = cursor.getBooleanOrDefault("showAcceptCookiesBanner");
        model.showPopinPerso = cursor.getBooleanOrDefault("showPopinPerso");
        model.showPopinGeoBlockage = cursor.getBooleanOrDefault("showPopinGeoBlockage");
        model.showPopinMigratedMember = cursor.getBooleanOrDefault("showPopinMigratedMember");
        model.showCouponVoucher = cursor.getBooleanOrDefault("showCouponVoucher");
        model.showPopinNewCrmOptin = cursor.getBooleanOrDefault("showPopinNewCrmOptin");
        // The stored text goes back through the same converter instance that wrote it, which keeps
        // both directions in agreement.
        model.popinInfo = typeConverterStartupPopinInfoTable.getModelValue(cursor.getStringOrDefault("popinInfo"));
        model.updateCookieSettings = cursor.getBooleanOrDefault("updateCookieSettings");
        model.segmentIdDaily = cursor.getIntOrDefault("segmentIdDaily");
        model.segmentIdMonthly = cursor.getIntOrDefault("segmentIdMonthly");
        model.subSegmentIdDaily = cursor.getIntOrDefault("subSegmentIdDaily");
        model.subSegmentIdMonthly = cursor.getIntOrDefault("subSegmentIdMonthly");
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(Member model) {
        OperatorGroup clause = OperatorGroup.clause();
        // Only memberId is matched, so a save for an existing memberId addresses that one row
        // whatever the other fields hold.
        clause.and(memberId.eq(model.memberId));
        return clause;
    }

    @Override
    public final ConflictAction getInsertOnConflictAction() {
        // With REPLACE, SQLite deletes the clashing row and inserts the new one. Every column
        // takes the new object's values, including flags the object left at their defaults.
        return ConflictAction.REPLACE;
    }

    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        // Updates follow the same rule, so a conflicting update also replaces the whole row.
        return ConflictAction.REPLACE;
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added to this statement
        // does not change a table that was already created.
        return "CREATE TABLE IF NOT EXISTS `Member`(`memberId` INTEGER, `culture` TEXT, `genderId` INTEGER, `email` TEXT, `firstName` TEXT, `isCustomer` INTEGER, `lastName` TEXT, `siteId` INTEGER, `t` TEXT, `useBrandOrderAlgorithm` INTEGER, `password` TEXT, `hasLastCart` INTEGER, `showOnBoarding` INTEGER, `showPrivacyPolicyPopin` INTEGER, `showPopinVpassD25` INTEGER, `segmentId` INTEGER, `orderNumber` INTEGER, `isNewCustomer` INTEGER, `urlCouponVoucher` TEXT, `scenario` TEXT, `birthDate` INTEGER, `partnerOptIn` INTEGER, `showAcceptCookiesBanner` INTEGER, `showPopinPerso` INTEGER, `showPopinGeoBlockage` INTEGER, `showPopinMigratedMember` INTEGER, `showCouponVoucher` INTEGER, `showPopinNewCrmOptin` INTEGER, `popinInfo` TEXT, `updateCookieSettings` INTEGER, `segmentIdDaily` INTEGER, `segmentIdMonthly` INTEGER, `subSegmentIdDaily` INTEGER, `subSegmentIdMonthly` INTEGER, PRIMARY KEY(`memberId`))";
    }
}
