// Stand-in for DBFlow 4 (com.raizlabs.android.dbflow), which no registry serves: the members the app calls,
// under the names it calls them, storing and querying rows in the app's SQLite database.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Documents a stored field; the hand-written {@code _Table} adapter does the mapping. */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface PrimaryKey {
    boolean autoincrement() default false;

}
