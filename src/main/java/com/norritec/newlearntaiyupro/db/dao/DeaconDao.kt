/*
 * Room queries on the deacon table: one random row, one random row with listen set, or all rows as
 * a stream.
 */
package com.norritec.newlearntaiyupro.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.norritec.newlearntaiyupro.db.entity.Deacon
import kotlinx.coroutines.flow.Flow

@Dao
interface DeaconDao {

    /**
     * The list holds at most one row and is empty when the table is.
     */
    @Query("SELECT * FROM deacon ORDER BY random() LIMIT 1")
    suspend fun obtainBasic(): List<Deacon>

    @Query("SELECT * FROM deacon WHERE listen NOT NULL ORDER BY random() LIMIT 1")
    suspend fun obtainHearing(): List<Deacon>

    @Query("SELECT * FROM deacon")
    fun obtainAll(): Flow<List<Deacon>>

}
