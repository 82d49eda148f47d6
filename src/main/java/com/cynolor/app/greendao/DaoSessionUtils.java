package com.cynolor.app.greendao;

import com.cynolor.app.base.base.BaseApplication;
import com.cynolor.app.greendao.auto.DaoSession;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

/**
 * Generic reads and writes on the application's DaoSession.
 */
public class DaoSessionUtils {

    private static DaoSession getSession() {
        return BaseApplication.getDaoSession();
    }

    /**
     * Inserts the entity, or replaces the row with the same key.
     */
    public static long insertObject(Object object) {
        return getSession().insertOrReplace(object);
    }

    public static void deleteObject(Object object) {
        getSession().delete(object);
    }

    /**
     * Deletes every row of the entity's table that meets all the conditions.
     */
    public static <T> void delete(Class<T> clazz, List<WhereCondition> whereList) {
        QueryBuilder<T> builder = getSession().queryBuilder(clazz);
        addConditions(builder, whereList);
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
        getSession().clear();
    }

    /**
     * Rows that meet all the conditions (none: all rows), ordered by orderProperty when it is
     * given, at most limit rows when limit is above 0.
     */
    public static <T> List<T> query(Class<T> clazz, List<WhereCondition> whereList, int limit, boolean desc, Property orderProperty) {
        QueryBuilder<T> builder = getSession().queryBuilder(clazz);
        addConditions(builder, whereList);
        if (orderProperty != null) {
            if (desc) {
                builder.orderDesc(orderProperty);
            } else {
                builder.orderAsc(orderProperty);
            }
        }
        if (limit > 0) {
            builder.limit(limit);
        }
        return builder.list();
    }

    private static <T> void addConditions(QueryBuilder<T> builder, List<WhereCondition> whereList) {
        if (whereList != null) {
            for (WhereCondition condition : whereList) {
                builder.where(condition);
            }
        }
    }
}
