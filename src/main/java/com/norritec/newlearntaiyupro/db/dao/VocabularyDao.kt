/*
 * Fetches up to nine vocabulary rows in random order.
 */
package com.norritec.newlearntaiyupro.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.norritec.newlearntaiyupro.db.entity.Vocabulary

@Dao
interface VocabularyDao {

    /**
     * The offset skips rows of the shuffle, so with 12 rows and index 5 only 7 come back.
     */
    @Query("SELECT * FROM vocabulary ORDER BY random() LIMIT 9 OFFSET :index")
    suspend fun obtainHomeVocabularies(index: Int): List<Vocabulary>

}
