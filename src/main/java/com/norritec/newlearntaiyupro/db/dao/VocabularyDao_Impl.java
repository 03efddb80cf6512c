/*
 * Pages through the lang table ten rows at a time, mapping each row to a Vocabulary object inside
 * a suspending Room call. The caller supplies the row offset, the query binds it, and the
 * statement and cursor are both freed once the page is read.
 */
package com.norritec.newlearntaiyupro.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.norritec.newlearntaiyupro.db.entity.Vocabulary;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class VocabularyDao_Impl implements VocabularyDao {
  private final RoomDatabase db;

  public VocabularyDao_Impl(RoomDatabase database) {
    this.db = database;
  }

  /**
   * index is a row offset, not a page number: index 0 returns the first 10 rows, index 20 rows 21
   * to 30, so a caller moving page by page must add 10 each time; with no ORDER BY, row order is
   * whatever SQLite returns.
   */
  @Override
  public Object obtainHomeVocabularies(final int index,
      final Continuation<? super List<Vocabulary>> continuation) {
    // SQLite reads LIMIT a,b as offset a and count b, so the bound value is the offset; past the
    // end the page is short or empty.
    final String _sql = "select * from lang limit ?,10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholder positions start at 1; the int widens to long for binding.
    _statement.bindLong(_argIndex, index);
    return CoroutinesRoom.execute(db, false, new Callable<List<Vocabulary>>() {
      @Override
      public List<Vocabulary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEng = CursorUtil.getColumnIndexOrThrow(_cursor, "eng");
          final int _cursorIndexOfChinese = CursorUtil.getColumnIndexOrThrow(_cursor, "chinese");
          final int _cursorIndexOfThirdLang = CursorUtil.getColumnIndexOrThrow(_cursor, "third_lang");
          final int _cursorIndexOfThirdProu = CursorUtil.getColumnIndexOrThrow(_cursor, "third_prou");
          final int _cursorIndexOfThirdAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "third_audio");
          final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<Vocabulary> _result = new ArrayList<Vocabulary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Vocabulary _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpEng;
            _tmpEng = _cursor.getString(_cursorIndexOfEng);
            final String _tmpChinese;
            _tmpChinese = _cursor.getString(_cursorIndexOfChinese);
            final String _tmpThirdLang;
            _tmpThirdLang = _cursor.getString(_cursorIndexOfThirdLang);
            final String _tmpThirdProu;
            _tmpThirdProu = _cursor.getString(_cursorIndexOfThirdProu);
            final String _tmpThirdAudio;
            _tmpThirdAudio = _cursor.getString(_cursorIndexOfThirdAudio);
            final String _tmpChapter;
            _tmpChapter = _cursor.getString(_cursorIndexOfChapter);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            // Positional arguments must follow the Vocabulary constructor order.
            _item = new Vocabulary(_tmpId,_tmpEng,_tmpChinese,_tmpThirdLang,_tmpThirdProu,_tmpThirdAudio,_tmpChapter,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released after this single run since the statement is not reused.
          _statement.release();
        }
      }
    }, continuation);
  }
}
