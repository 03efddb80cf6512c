/*
 * Describes one row of the Room table deacon: title, chapter, status, creation time and audio or
 * file locations.
 */
package com.norritec.newlearntaiyupro.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room never generates the id, so every insert must supply its own.
 */
@Entity(tableName = "deacon")
data class Deacon (@PrimaryKey(autoGenerate = false) val id :Int,
                   val createTime :String,
                   val status :Int,
                   val title: String,
                   val chaper: String,
                   val audioUrl: String,
                   val mp3Url:String,
                   val ossFile: String)
