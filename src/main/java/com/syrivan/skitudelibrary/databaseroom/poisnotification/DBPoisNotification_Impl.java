/*
 * Supplies the Room plumbing for DBPoisNotification: an open helper that creates, checks and opens
 * the notificationPois table, an invalidation tracker for that table, table clearing, and the
 * lazily made DAO. Room calls createOpenHelper and createInvalidationTracker while building the
 * database. The delegate's callbacks run when SQLite creates or opens the file. The table name
 * appears in CREATE_TABLE, in the drop and delete statements and in the tracker, and all of them
 * must agree.
 */
package com.syrivan.skitudelibrary.databaseroom.poisnotification;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.syrivan.skitudelibrary.databaseroom.poisnotification.dao.Pois_NotificationDao;
import com.syrivan.skitudelibrary.databaseroom.poisnotification.dao.Pois_NotificationDao_Impl;

import java.util.HashMap;
import java.util.Set;

public final class DBPoisNotification_Impl extends DBPoisNotification
{
	/**
	 * Written into Room's master table on create and compared on every open. Changing it without a
	 * new schema version makes Room refuse to open existing files.
	 */
	private static final String IDENTITY_HASH = "notificationPois-1";
	private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `notificationPois` (`idPoi` INTEGER NOT NULL, `idResort` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `message_group` TEXT, PRIMARY KEY(`idPoi`))";

	private volatile Pois_NotificationDao _poisNotificationDao;

	@NonNull
	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration)
	{
		// This version 1 must match the @Database version on DBPoisNotification.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1)
		{
			@Override
			public void createAllTables(@NonNull SupportSQLiteDatabase db)
			{
				// The order matters: first the data table, then Room's master table, then the
				// identity row that later opens check.
				db.execSQL(CREATE_TABLE);
				db.execSQL(RoomMasterTable.CREATE_QUERY);
				db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
			}

			@Override
			public void dropAllTables(@NonNull SupportSQLiteDatabase db)
			{
				db.execSQL("DROP TABLE IF EXISTS `notificationPois`");
			}

			@Override
			public void onCreate(@NonNull SupportSQLiteDatabase db)
			{
			}

			@Override
			public void onOpen(@NonNull SupportSQLiteDatabase db)
			{
				mDatabase = db;
				// Setting mDatabase and starting the tracker here is what lets observers of
				// notificationPois hear about changes.
				internalInitInvalidationTracker(db);
			}

			@Override
			public void onPreMigrate(@NonNull SupportSQLiteDatabase db)
			{
				DBUtil.dropFtsSyncTriggers(db);
			}

			@Override
			public void onPostMigrate(@NonNull SupportSQLiteDatabase db)
			{
			}

			@NonNull
			@Override
			public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db)
			{
				// The stored table must have the columns that the DAO's SQL reads and writes.
				final TableInfo _existing = TableInfo.read(db, "notificationPois");
				// Only the presence of each column is checked, not its type, nullability or key,
				// and extra columns pass. A missing table reads as having no columns, so it fails
				// on idPoi.
				for (String column : new String[]{"idPoi", "idResort", "timestamp", "message_group"})
				{
					if (!_existing.columns.containsKey(column))
					{
						return new RoomOpenHelper.ValidationResult(false, "notificationPois lacks " + column);
					}
				}
				return new RoomOpenHelper.ValidationResult(true, null);
			}
		}, IDENTITY_HASH, IDENTITY_HASH);
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
				.name(configuration.name).callback(_openCallback).build();
		// The factory comes from the database builder, and the file name pois_notification.db
		// comes from the configuration.
		return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
	}

	@NonNull
	@Override
	protected InvalidationTracker createInvalidationTracker()
	{
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		// There are no FTS shadow tables and no views, so only notificationPois is watched.
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notificationPois");
	}

	@Override
	public void clearAllTables()
	{
		// Throws on the main thread, so call it from a background thread. The rows are deleted
		// inside one transaction, and the table itself stays.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try
		{
			super.beginTransaction();
			_db.execSQL("DELETE FROM `notificationPois`");
			super.setTransactionSuccessful();
		}
		finally
		{
			super.endTransaction();
		}
	}

	@Override
	public Pois_NotificationDao poisNotificationDao()
	{
		// Double-checked locking: the volatile field lets later calls skip the lock, and the
		// second check inside the lock makes only one DAO per database object.
		if (_poisNotificationDao != null)
		{
			return _poisNotificationDao;
		}
		synchronized (this)
		{
			if (_poisNotificationDao == null)
			{
				_poisNotificationDao = new Pois_NotificationDao_Impl(this);
			}
			return _poisNotificationDao;
		}
	}
}
