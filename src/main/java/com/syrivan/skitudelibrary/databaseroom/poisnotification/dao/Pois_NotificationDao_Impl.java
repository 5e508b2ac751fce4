/*
 * Implements each DAO method against a RoomDatabase. Writes go through adapters or shared
 * statements that the constructor builds once, and each write runs inside a begin, set-successful,
 * end transaction. Reads acquire a pooled RoomSQLiteQuery, bind its arguments, walk the cursor and
 * copy columns into Pois_Notification objects. Every method first asserts that it is not inside a
 * suspending transaction. finally blocks close cursors, end transactions and release statements,
 * so pooled objects go back even when the SQL throws.
 */
package com.syrivan.skitudelibrary.databaseroom.poisnotification.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syrivan.skitudelibrary.databaseroom.poisnotification.objects.Pois_Notification;

import java.util.ArrayList;
import java.util.List;

public final class Pois_NotificationDao_Impl implements Pois_NotificationDao
{
	/**
	 * Shared by all the adapters and statements below; every method uses it for its transactions
	 * and queries.
	 */
	private final RoomDatabase __db;
	/**
	 * Its INSERT lists the columns as idPoi, idResort, timestamp, message_group, and bind fills
	 * them by that position.
	 */
	private final EntityInsertionAdapter __insertionAdapterOfPois_Notification;
	private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPois_Notification;
	private final EntityDeletionOrUpdateAdapter __updateAdapterOfPois_Notification;
	/**
	 * Built once and reused: each acquire must be followed by release so the statement can be
	 * handed out again.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDeleteById;
	private final SharedSQLiteStatement __preparedStmtOfEmpty;

	public Pois_NotificationDao_Impl (RoomDatabase __db)
	{
		this.__db = __db;
		this.__insertionAdapterOfPois_Notification = new EntityInsertionAdapter<Pois_Notification> (__db)
		{
			@Override
			public String createQuery()
			{
				// OR REPLACE matches the interface's REPLACE strategy: inserting idPoi 7 twice
				// leaves one row holding the second object's values.
				return "INSERT OR REPLACE INTO `notificationPois`(`idPoi`,`idResort`,`timestamp`,`message_group`) VALUES (?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Pois_Notification value)
			{
				stmt.bindLong(1, value.getIdPoi());
				stmt.bindLong(2, value.getIdResort());
				stmt.bindLong(3, value.getTimestamp());
				// A null message_group is bound as SQL NULL, because bindString rejects null.
				if (value.getMessage_group() == null)
				{
					stmt.bindNull(4);
				}
				else
				{
					stmt.bindString(4, value.getMessage_group());
				}
			}
		};
		this.__deletionAdapterOfPois_Notification = new EntityDeletionOrUpdateAdapter<Pois_Notification> (__db)
		{
			@Override
			public String createQuery()
			{
				// Only idPoi is bound, so deletion matches on that column alone and the object's
				// other fields are ignored.
				return "DELETE FROM `notificationPois` WHERE `idPoi` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Pois_Notification value)
			{
				stmt.bindLong(1, value.getIdPoi());
			}
		};
		this.__updateAdapterOfPois_Notification = new EntityDeletionOrUpdateAdapter<Pois_Notification> (__db)
		{
			@Override
			public String createQuery()
			{
				// OR ABORT makes a constraint violation fail the statement and, through the
				// surrounding transaction, the whole update.
				return "UPDATE OR ABORT `notificationPois` SET `idPoi` = ?,`idResort` = ?,`timestamp` = ?,`message_group` = ? WHERE `idPoi` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Pois_Notification value)
			{
				stmt.bindLong(1, value.getIdPoi());
				stmt.bindLong(2, value.getIdResort());
				stmt.bindLong(3, value.getTimestamp());
				if (value.getMessage_group() == null)
				{
					stmt.bindNull(4);
				}
				else
				{
					stmt.bindString(4, value.getMessage_group());
				}
				// Parameter 5 is the WHERE key and also comes from getIdPoi, so it always equals
				// the value set at parameter 1: updating an object with idPoi 7 rewrites row 7 and
				// can't move it to another id.
				stmt.bindLong(5, value.getIdPoi());
			}
		};
		this.__preparedStmtOfDeleteById = new SharedSQLiteStatement (__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "DELETE FROM notificationPois WHERE idPoi = ?";
				return _query;
			}
		};
		this.__preparedStmtOfEmpty = new SharedSQLiteStatement (__db)
		{
			@Override
			public String createQuery()
			{
				final String _query = "DELETE FROM notificationPois";
				return _query;
			}
		};
	}

	@Override
	public void insert (List<Pois_Notification> pois_notification)
	{
		// Every row of the list goes through one transaction: if any insert throws, endTransaction
		// runs without setTransactionSuccessful and all of them roll back.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try
		{
			__insertionAdapterOfPois_Notification.insert(pois_notification);
			__db.setTransactionSuccessful();
		}
		finally
		{
			__db.endTransaction();
		}
	}

	@Override
	public void insert (Pois_Notification pois_notification)
	{
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try
		{
			__insertionAdapterOfPois_Notification.insert(pois_notification);
			__db.setTransactionSuccessful();
		}
		finally
		{
			__db.endTransaction();
		}
	}

	@Override
	public void delete (Pois_Notification... pois_notification)
	{
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try
		{
			// handleMultiple runs the DELETE once per object in the array; an empty array deletes
			// nothing but still commits an empty transaction.
			__deletionAdapterOfPois_Notification.handleMultiple(pois_notification);
			__db.setTransactionSuccessful();
		}
		finally
		{
			__db.endTransaction();
		}
	}

	@Override
	public void update (Pois_Notification pois_notification)
	{
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try
		{
			// An object whose idPoi matches no row changes nothing and raises no error.
			__updateAdapterOfPois_Notification.handle(pois_notification);
			__db.setTransactionSuccessful();
		}
		finally
		{
			__db.endTransaction();
		}
	}

	@Override
	public void deleteById (int idPoi)
	{
		__db.assertNotSuspendingTransaction();
		// The argument is bound before beginTransaction; release in finally returns the statement
		// for reuse even if the delete throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, idPoi);
		__db.beginTransaction();
		try
		{
			// Deleting an idPoi that has no row affects zero rows and is not an error.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		}
		finally
		{
			__db.endTransaction();
			__preparedStmtOfDeleteById.release(_stmt);
		}
	}

	@Override
	public void empty()
	{
		__db.assertNotSuspendingTransaction();
		// There is nothing to bind; the whole table is cleared inside one transaction.
		final SupportSQLiteStatement _stmt = __preparedStmtOfEmpty.acquire();
		__db.beginTransaction();
		try
		{
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		}
		finally
		{
			__db.endTransaction();
			__preparedStmtOfEmpty.release(_stmt);
		}
	}

	@Override
	public List<Pois_Notification> getAllItems()
	{
		final String _sql = "SELECT * FROM notificationPois";
		// The second argument is the number of bind parameters, zero here; release in finally
		// returns the query to its pool.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false);
		try
		{
			// Columns are looked up by name, so the mapping does not depend on the table's column
			// order, and a missing column throws.
			final int _cursorIndexOfIdPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "idPoi");
			final int _cursorIndexOfIdResort = CursorUtil.getColumnIndexOrThrow(_cursor, "idResort");
			final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
			final int _cursorIndexOfMessageGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "message_group");
			// The list is sized to the row count up front; an empty table gives an empty list,
			// never null.
			final List<Pois_Notification> _result = new ArrayList<Pois_Notification>(_cursor.getCount());
			while (_cursor.moveToNext())
			{
				final Pois_Notification _item;
				_item = new Pois_Notification();
				final int _tmpIdPoi;
				_tmpIdPoi = _cursor.getInt(_cursorIndexOfIdPoi);
				_item.setIdPoi(_tmpIdPoi);
				final int _tmpIdResort;
				_tmpIdResort = _cursor.getInt(_cursorIndexOfIdResort);
				_item.setIdResort(_tmpIdResort);
				final long _tmpTimestamp;
				_tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
				_item.setTimestamp(_tmpTimestamp);
				final String _tmpMessage_group;
				_tmpMessage_group = _cursor.getString(_cursorIndexOfMessageGroup);
				_item.setMessage_group(_tmpMessage_group);
				_result.add(_item);
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public int getNumItems()
	{
		final String _sql = "SELECT COUNT(*) FROM notificationPois";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false);
		try
		{
			final int _result;
			// COUNT(*) yields exactly one row, so the fallback of 0 applies only when the cursor
			// has no rows.
			if (_cursor.moveToFirst())
			{
				_result = _cursor.getInt(0);
			}
			else
			{
				_result = 0;
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public Pois_Notification getPois_Notification (int idPoi)
	{
		final String _sql = "SELECT * FROM notificationPois WHERE idPoi = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, idPoi);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false);
		try
		{
			final int _cursorIndexOfIdPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "idPoi");
			final int _cursorIndexOfIdResort = CursorUtil.getColumnIndexOrThrow(_cursor, "idResort");
			final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
			final int _cursorIndexOfMessageGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "message_group");
			final Pois_Notification _result;
			// Only the first row is read; when no row has this idPoi the method returns null, so
			// callers must check for it.
			if (_cursor.moveToFirst())
			{
				_result = new Pois_Notification();
				final int _tmpIdPoi;
				_tmpIdPoi = _cursor.getInt(_cursorIndexOfIdPoi);
				_result.setIdPoi(_tmpIdPoi);
				final int _tmpIdResort;
				_tmpIdResort = _cursor.getInt(_cursorIndexOfIdResort);
				_result.setIdResort(_tmpIdResort);
				final long _tmpTimestamp;
				_tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
				_result.setTimestamp(_tmpTimestamp);
				final String _tmpMessage_group;
				_tmpMessage_group = _cursor.getString(_cursorIndexOfMessageGroup);
				_result.setMessage_group(_tmpMessage_group);
			}
			else
			{
				_result = null;
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public boolean existsPois_Notification (int idPoi)
	{
		final String _sql = "SELECT EXISTS(SELECT * FROM notificationPois WHERE idPoi = ?)";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		_statement.bindLong(_argIndex, idPoi);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false);
		try
		{
			final boolean _result;
			if (_cursor.moveToFirst())
			{
				final int _tmp;
				_tmp = _cursor.getInt(0);
				// EXISTS returns 1 or 0, turned here into true or false; an empty cursor also
				// gives false.
				_result = _tmp != 0;
			}
			else
			{
				_result = false;
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public Pois_Notification getNotification (String idResort, String messageGroup)
	{
		final String _sql = "SELECT * FROM notificationPois WHERE idResort = ? AND message_group = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// Each argument is bound as SQL NULL when null; since NULL = NULL is not true in SQL, a
		// null idResort or messageGroup matches no row and the method returns null.
		if (idResort == null)
		{
			_statement.bindNull(_argIndex);
		}
		else
		{
			// idResort is bound as text; SQLite's comparison affinity rules decide whether it
			// matches the stored value.
			_statement.bindString(_argIndex, idResort);
		}
		_argIndex = 2;
		if (messageGroup == null)
		{
			_statement.bindNull(_argIndex);
		}
		else
		{
			_statement.bindString(_argIndex, messageGroup);
		}
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false);
		try
		{
			final int _cursorIndexOfIdPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "idPoi");
			final int _cursorIndexOfIdResort = CursorUtil.getColumnIndexOrThrow(_cursor, "idResort");
			final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
			final int _cursorIndexOfMessageGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "message_group");
			final Pois_Notification _result;
			// Only the first matching row is mapped; any further matches are ignored.
			if (_cursor.moveToFirst())
			{
				_result = new Pois_Notification();
				final int _tmpIdPoi;
				_tmpIdPoi = _cursor.getInt(_cursorIndexOfIdPoi);
				_result.setIdPoi(_tmpIdPoi);
				final int _tmpIdResort;
				_tmpIdResort = _cursor.getInt(_cursorIndexOfIdResort);
				_result.setIdResort(_tmpIdResort);
				final long _tmpTimestamp;
				_tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
				_result.setTimestamp(_tmpTimestamp);
				final String _tmpMessage_group;
				_tmpMessage_group = _cursor.getString(_cursorIndexOfMessageGroup);
				_result.setMessage_group(_tmpMessage_group);
			}
			else
			{
				_result = null;
			}
			return _result;
		}
		finally
		{
			_cursor.close();
			_statement.release();
		}
	}
}
