/*
 * Describes one word in the Room table vocabularys, with English, Chinese and Thai text,
 * pronunciation, audio name, chapter and type.
 */
package com.norritec.newlearntaiyupro.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * When the id is 0, Room assigns a new one on insert.
 */
@Entity(tableName = "vocabularys")
data class Vocabulary (@PrimaryKey(autoGenerate = true) val id :Int,
                       val eng :String,
                       val chinese :String,
                       val thai :String,
                       val pronounce: String,
                       val audioName :String,
                       val chapter: String,
                       val type: String){

    // Collected state, kept outside the table columns
    @Ignore
    var isCollect :Boolean = false
}
