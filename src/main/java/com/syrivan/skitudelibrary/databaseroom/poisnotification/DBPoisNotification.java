/*
 * Keeps one Room database of POI notifications and hands out its DAO. get builds it on first use
 * from the application context, in the file pois_notification.db. Room then opens it through
 * DBPoisNotification_Impl.
 */
package com.syrivan.skitudelibrary.databaseroom.poisnotification;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.syrivan.skitudelibrary.databaseroom.poisnotification.dao.Pois_NotificationDao;
import com.syrivan.skitudelibrary.databaseroom.poisnotification.objects.Pois_Notification;

/**
 * The database of POI notifications. Its implementation, DBPoisNotification_Impl, is written by
 * hand like the DAO's, so Room's annotation processor does not run on it.
 */
@Database(entities = {Pois_Notification.class}, version = 1, exportSchema = false)
public abstract class DBPoisNotification extends RoomDatabase {

    private static DBPoisNotification instance;
    private static Context instanceContext;

    public abstract Pois_NotificationDao poisNotificationDao();

    /** The one database of the application. */
    public static synchronized DBPoisNotification get(Context context) {
        Context app = context.getApplicationContext();
        // The stored context is compared by identity. A different application context builds a new
        // database object; otherwise every caller gets the same one. synchronized keeps two
        // threads from building it at once.
        if (instance == null || instanceContext != app) {
            instance = Room.databaseBuilder(app, DBPoisNotification.class, "pois_notification.db").build();
            instanceContext = app;
        }
        return instance;
    }
}
