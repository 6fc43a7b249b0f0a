package com.garrinia.model.home;

import com.garrinia.datasource.AppDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A module of a home as stored on the device: its template tells how it shows, and its banners
 * are the rows of {@link BannerTable} that name it.
 */
@Table(database = AppDatabase.class)
public class ModuleTable extends BaseModel {

    @PrimaryKey
    public long id;

    @Column
    public long homeId;

    @Column
    public int template;

    private List<BannerTable> banners;

    /**
     * The module's banners, read from their table on first use.
     */
    public List<BannerTable> getBanners() {
        if (banners == null) {
            banners = SQLite.select().from(BannerTable.class).where(BannerTable_Table.moduleId.eq(id)).queryList();
        }
        return banners;
    }
}
