/*
 * Gives asynchronous access to the notificationPois table. Every public method gets the DAO
 * through dbPoisNotification and runs its query inside the lambda handed to thread. Reads and
 * saves then pass their result to the caller's listener inside a second lambda handed to ui. Each
 * method returns at once, so callers get data only through their listener. insertGeofenceToDB,
 * removeAllPoisNotifications and deletePoi take no listener, so nothing tells the caller when they
 * finish. Read results are copied into a new ArrayList before they are passed on.
 */
package com.syrivan.skitudelibrary.databaseroom.poisnotification;

import android.content.Context;

import com.syrivan.skitudelibrary.databaseroom.DBManager;
import com.syrivan.skitudelibrary.databaseroom.poisnotification.objects.Pois_Notification;

import java.util.ArrayList;
import java.util.List;

public class DBManagerPoisNotification extends DBManager
{
	public interface BooleanReceivedListener
	{
		void onFinish(boolean exists);
	}

	public interface PoiNotificationsListener
	{
		void onReceived(List<Pois_Notification> pois);
	}

	public interface PoiNotificationListener
	{
		void onReceived(Pois_Notification poi);
	}
	public interface ExistsPoiNotificationListener
	{
		void onReceived(boolean exists);
	}

	/**
	 * Every method goes through this accessor, so each call fetches the database for the given
	 * context from DBPoisNotification.get.
	 */
	protected static DBPoisNotification dbPoisNotification (Context context)
	{
		return DBPoisNotification.get(context);
	}

	/**
	 * listener is called without a null check, so it must be non-null; the count is read inside
	 * thread and handed over inside ui.
	 */
	public static void getNumPoiNotifications(Context context, CountListener listener)
	{	thread(() -> {
		int num = dbPoisNotification(context).poisNotificationDao().getNumItems();
		ui(() -> {
			listener.count(num);
		});
	});
	}


	public static void getAllPoisNotifications (Context context, PoiNotificationsListener listener)
	{	thread(() -> {
		List<Pois_Notification> notifications = dbPoisNotification(context).poisNotificationDao().getAllItems();
		ArrayList<Pois_Notification> list = new ArrayList<>(notifications);
		ui(() -> {
			listener.onReceived(list);
		});
	});
	}


	/**
	 * Builds one row from the arguments and inserts it with the REPLACE strategy, so a row already
	 * stored under the same key is overwritten.
	 */
	public static void insertGeofenceToDB(Context context, int idResort, int idPoi, long timestamp, String messageGroup)
	{	thread(() -> {
		Pois_Notification geofenceData = new Pois_Notification();
		geofenceData.setIdResort(idResort);
		geofenceData.setTimestamp(timestamp);
		geofenceData.setMessage_group(messageGroup);
		geofenceData .setIdPoi(idPoi);
		dbPoisNotification(context).poisNotificationDao().insert(geofenceData);
	});
	}

	/**
	 * Returns the same full-table copy as getAllPoisNotifications; no filter is applied.
	 */
	public static void getPoiNotification(Context context, PoiNotificationsListener listener)
	{	thread(() -> {
		List<Pois_Notification> pois = dbPoisNotification(context).poisNotificationDao().getAllItems();
		ArrayList<Pois_Notification> list = new ArrayList<>(pois);
		ui(() -> {
			listener.onReceived(list);
		});
	});
	}

	public static void removeAllPoisNotifications(Context context)
	{	thread(() -> {
		dbPoisNotification(context).poisNotificationDao( ).empty();
	});
	}


	/**
	 * listener may be null here; pois goes to the list insert, which writes every row in a single
	 * transaction.
	 */
	public static void savePoisNotifications (Context context, List<Pois_Notification> pois, DBManager.SaveListener listener)
	{	thread(() -> {
		dbPoisNotification(context).poisNotificationDao().insert(pois);
		ui(() -> {
			if (listener != null)
				listener.onSaved();
		});
	});
	}

	/**
	 * Delivers true when at least one row has this idPoi, false otherwise; listener must be
	 * non-null.
	 */
	public static void existsPoiNotification (Context context, int idPoi, ExistsPoiNotificationListener listener)
	{	thread(() -> {
		boolean exists = dbPoisNotification(context).poisNotificationDao().existsPois_Notification(idPoi);
		ui(() -> {
			listener.onReceived(exists);
		});
	});
	}

	public static void deletePoi(Context context, int idPoi)
	{	thread(() -> {
		dbPoisNotification(context).poisNotificationDao().deleteById(idPoi);
	});
	}


	/**
	 * Delivers the matching row, or null when none matches; a null listener is skipped, so the
	 * lookup then has no visible result.
	 */
	public static void getNotification(Context context, String idResort, String messageGroup, PoiNotificationListener listener)
	{	thread(() -> {
			Pois_Notification notification = dbPoisNotification(context).poisNotificationDao().getNotification(idResort, messageGroup);
			ui(() -> {
				if (listener != null)
					listener.onReceived(notification);
			});
		});
	}
}
