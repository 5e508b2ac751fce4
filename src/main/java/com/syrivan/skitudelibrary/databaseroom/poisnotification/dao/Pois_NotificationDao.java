/*
 * Declares the reads and writes on the notificationPois table that the manager calls, with each
 * row mapped to Pois_Notification. The Room annotations fix the SQL each method runs, and the
 * implementing class binds the arguments and reads the cursors.
 */
package com.syrivan.skitudelibrary.databaseroom.poisnotification.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.syrivan.skitudelibrary.databaseroom.poisnotification.objects.Pois_Notification;

import java.util.List;

@Dao
public interface Pois_NotificationDao
{
    /**
     * REPLACE means a row that conflicts on the key is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<Pois_Notification> pois_notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Pois_Notification pois_notification);

    @Delete
    void delete (Pois_Notification... pois_notification);

    @Update
    void update (Pois_Notification pois_notification);

    @Query("DELETE FROM notificationPois WHERE idPoi = :idPoi")
    void deleteById (int idPoi);

    @Query("DELETE FROM notificationPois")
    void empty();

    @Query("SELECT * FROM notificationPois")
    List<Pois_Notification> getAllItems();

    @Query("SELECT COUNT(*) FROM notificationPois")
    int getNumItems();

    /**
     * Returns null when no row has this idPoi.
     */
    @Query("SELECT * FROM notificationPois WHERE idPoi = :idPoi")
    Pois_Notification getPois_Notification (int idPoi);

    @Query("SELECT EXISTS(SELECT * FROM notificationPois WHERE idPoi = :idPoi)")
    boolean existsPois_Notification (int idPoi);

    /**
     * idResort is passed as a String and compared with the stored column; if several rows match,
     * only one is returned.
     */
    @Query("SELECT * FROM notificationPois WHERE idResort = :idResort AND message_group = :messageGroup")
    Pois_Notification getNotification (String idResort, String messageGroup);



}
