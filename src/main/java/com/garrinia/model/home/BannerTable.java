package com.garrinia.model.home;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A sale banner of a stored home module ({@link ModuleTable}, by moduleId): the sale it opens,
 * its dates and texts, and the URLs of its pictures.
 */
@Table(database = AppDatabase.class)
public class BannerTable extends BaseModel {

    @PrimaryKey
    public long id;

    @Column
    public long moduleId;

    @Column
    public String operationCode;

    @Column
    public String name;

    @Column
    public String placeholder;

    @Column
    public String description;

    @Column
    public int category;

    @Column
    public String beginDate;

    @Column
    public String endDate;

    @Column
    public String siteTrailer;

    @Column
    public String externalLink;

    @Column
    public boolean isShareable;

    @Column
    public boolean isBrandAlert;

    @Column
    public String imageUrl;

    @Column
    public String logoImage;

    @Column
    public String ambianceImage;

    @Column
    public String carouselImage;
}
