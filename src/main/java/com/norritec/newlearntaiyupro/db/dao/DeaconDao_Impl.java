/*
 * Reads rows of the taiyu table into Deacon objects through Room, in three ways: obtainAll returns
 * a Flow that reruns the full-table query whenever Room sees taiyu change, while obtainBasic and
 * obtainHearing are one-shot suspending reads filtered by title. All three share the injected
 * RoomDatabase and the same column-to-constructor mapping, so a column added to or renamed in the
 * table must be updated in every copy of that mapping. Each query closes its cursor in a finally
 * block.
 */
package com.norritec.newlearntaiyupro.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norritec.newlearntaiyupro.db.entity.Deacon;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class DeaconDao_Impl implements DeaconDao {
  /**
   * Database handle shared by all three queries; it runs them and, for obtainAll, also watches for
   * table changes.
   */
  private final RoomDatabase db;

  public DeaconDao_Impl(RoomDatabase database) {
    this.db = database;
  }

  /**
   * Returns a cold Flow that emits the whole table as a list when collected and again after each
   * write Room reports on taiyu; an empty table emits an empty list rather than nothing.
   */
  @Override
  public Flow<List<Deacon>> obtainAll() {
    final String _sql = "SELECT * FROM taiyu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not wrapped in a transaction; the table array is what
    // Room's invalidation tracking watches, so only writes to taiyu trigger a rerun.
    return CoroutinesRoom.createFlow(db, false, new String[] {"taiyu"}, new Callable<List<Deacon>>() {
      @Override
      public List<Deacon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row; a missing column
          // throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfChaper = CursorUtil.getColumnIndexOrThrow(_cursor, "chaper");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfOssFile = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_file");
          // Sized to the row count so the list does not grow while filling; with 0 rows the loop
          // never runs and an empty list is returned.
          final List<Deacon> _result = new ArrayList<Deacon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Deacon _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpChaper;
            _tmpChaper = _cursor.getString(_cursorIndexOfChaper);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final String _tmpMp3Url;
            _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            final String _tmpOssFile;
            _tmpOssFile = _cursor.getString(_cursorIndexOfOssFile);
            // Arguments are positional and must match Deacon's constructor order; swapping two
            // String fields such as title and chaper would compile but fill the wrong properties.
            _item = new Deacon(_tmpId,_tmpCreateTime,_tmpStatus,_tmpTitle,_tmpChaper,_tmpAudioUrl,_tmpMp3Url,_tmpOssFile);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed mapping still frees the cursor; the statement is not
          // released here because the Flow calls this method again on each table change.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, since it must stay
      // valid for every rerun of the Flow.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Suspending read of the rows whose title equals one of two fixed values; the Object return is
   * the Kotlin suspend convention, carrying either the list or the suspension marker.
   */
  @Override
  public Object obtainBasic(final Continuation<? super List<Deacon>> continuation) {
    final String _sql = "SELECT * FROM taiyu WHERE title IN ('基础泰语1','基础泰语2')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike obtainAll this runs once, with no table watching, so later writes to taiyu are not
    // reflected in the returned list.
    return CoroutinesRoom.execute(db, false, new Callable<List<Deacon>>() {
      @Override
      public List<Deacon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfChaper = CursorUtil.getColumnIndexOrThrow(_cursor, "chaper");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfOssFile = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_file");
          final List<Deacon> _result = new ArrayList<Deacon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Deacon _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpChaper;
            _tmpChaper = _cursor.getString(_cursorIndexOfChaper);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final String _tmpMp3Url;
            _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            final String _tmpOssFile;
            _tmpOssFile = _cursor.getString(_cursorIndexOfOssFile);
            _item = new Deacon(_tmpId,_tmpCreateTime,_tmpStatus,_tmpTitle,_tmpChaper,_tmpAudioUrl,_tmpMp3Url,_tmpOssFile);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single run, since nothing reuses this statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Suspending one-shot read of rows whose title matches a fixed pattern.
   */
  @Override
  public Object obtainHearing(final Continuation<? super List<Deacon>> continuation) {
    // With no % or _ wildcards, LIKE acts here as an equality test, though SQLite's LIKE ignores
    // case for ASCII letters.
    final String _sql = "SELECT * FROM taiyu WHERE title LIKE '全球说泰语'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(db, false, new Callable<List<Deacon>>() {
      @Override
      public List<Deacon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfChaper = CursorUtil.getColumnIndexOrThrow(_cursor, "chaper");
          final int _cursorIndexOfAudioUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_url");
          final int _cursorIndexOfMp3Url = CursorUtil.getColumnIndexOrThrow(_cursor, "mp3_url");
          final int _cursorIndexOfOssFile = CursorUtil.getColumnIndexOrThrow(_cursor, "oss_file");
          // Same mapping as obtainAll; no matching rows yields an empty list.
          final List<Deacon> _result = new ArrayList<Deacon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Deacon _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCreateTime;
            _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpChaper;
            _tmpChaper = _cursor.getString(_cursorIndexOfChaper);
            final String _tmpAudioUrl;
            _tmpAudioUrl = _cursor.getString(_cursorIndexOfAudioUrl);
            final String _tmpMp3Url;
            _tmpMp3Url = _cursor.getString(_cursorIndexOfMp3Url);
            final String _tmpOssFile;
            _tmpOssFile = _cursor.getString(_cursorIndexOfOssFile);
            _item = new Deacon(_tmpId,_tmpCreateTime,_tmpStatus,_tmpTitle,_tmpChaper,_tmpAudioUrl,_tmpMp3Url,_tmpOssFile);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
