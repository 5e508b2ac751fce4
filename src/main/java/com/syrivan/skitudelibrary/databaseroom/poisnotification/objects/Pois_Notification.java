/*
 * Maps one row of the notificationPois table. Room reads and writes the private fields through the
 * getters and setters, and each field's name is its column name. idPoi is the primary key, so the
 * table holds at most one row per POI.
 */
package com.syrivan.skitudelibrary.databaseroom.poisnotification.objects;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A geofence notification that was shown for a POI, kept so that it is not shown again.
 */
@Entity(tableName = "notificationPois")
public class Pois_Notification {

    @PrimaryKey
    private int idPoi;
    private int idResort;
    private long timestamp;
    /**
     * The only nullable column, stored as TEXT; the numeric fields are NOT NULL.
     */
    private String message_group;

    public int getIdPoi() {
        return idPoi;
    }

    public void setIdPoi(int idPoi) {
        this.idPoi = idPoi;
    }

    public int getIdResort() {
        return idResort;
    }

    public void setIdResort(int idResort) {
        this.idResort = idResort;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMessage_group() {
        return message_group;
    }

    public void setMessage_group(String message_group) {
        this.message_group = message_group;
    }
}
