/*
 * Holds the member's profile and display flags as a DBFlow model stored in the `Member` table and
 * keyed by memberId. Member_Table copies every annotated field into a column of the same name and
 * back. Booleans are stored as 0 or 1, birthDate as epoch milliseconds, and popinInfo as text
 * produced by StartupPopinInfoTableConverter. Fields without @Column have no column, so that
 * adapter never writes them.
 */
package com.garrinia.model;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * The signed-in member: identity, token (t), segments and the pop-ins and banners to show. Registration builds one
 * from the form (the seven-argument constructor); login fills it from the validation answer.
 */
@Table(database = AppDatabase.class)
public class Member extends BaseModel {

    @PrimaryKey
    public int memberId;

    @Column
    public String culture;

    /**
     * A fresh object starts at -1 rather than 0. That value is written as-is, so a member saved
     * with no gender reads back as -1, while a NULL column would read as 0.
     */
    @Column
    public int genderId = -1;

    @Column
    public String email;

    @Column
    public String firstName;

    @Column
    public boolean isCustomer;

    @Column
    public String lastName;

    @Column
    public int siteId;

    @Column
    public String t;

    @Column
    public boolean useBrandOrderAlgorithm;

    @Column
    public String password;

    @Column
    public boolean hasLastCart;

    @Column
    public boolean showOnBoarding;

    @Column
    public boolean showPrivacyPolicyPopin;

    @Column
    public boolean showPopinVpassD25;

    @Column
    public int segmentId;

    @Column
    public int orderNumber;

    @Column
    public boolean isNewCustomer;

    @Column
    public String urlCouponVoucher;

    @Column
    public String scenario;

    /**
     * Member_Table stores this as getTime() milliseconds, and a null date as SQL NULL.
     */
    @Column
    public Date birthDate;

    @Column
    public boolean partnerOptIn;

    @Column
    public boolean showAcceptCookiesBanner;

    @Column
    public boolean showPopinPerso;

    @Column
    public boolean showPopinGeoBlockage;

    @Column
    public boolean showPopinMigratedMember;

    @Column
    public boolean showCouponVoucher;

    @Column
    public boolean showPopinNewCrmOptin;

    /**
     * Kept in a TEXT column through the converter named here; the adapter holds one converter
     * instance for both directions.
     */
    @Column(typeConverter = StartupPopinInfoTableConverter.class)
    public StartupPopinInfoTable popinInfo;

    @Column
    public boolean updateCookieSettings;

    @Column
    public int segmentIdDaily;

    @Column
    public int segmentIdMonthly;

    @Column
    public int subSegmentIdDaily;

    @Column
    public int subSegmentIdMonthly;

    /** Registration form values that are sent, not stored. */
    public String civility;

    public String sponsorshipCode;

    public Member() {
    }

    /**
     * This constructor leaves memberId at 0, genderId at -1 and every flag false. Saving such an
     * object unchanged would therefore key its row at memberId 0.
     */
    public Member(String firstName, String lastName, String email, String password, Date birthDate, String civility,
                  String sponsorshipCode) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.password = password;
        this.birthDate = birthDate;
        this.civility = civility;
        this.sponsorshipCode = sponsorshipCode;
    }
}
