/*
 * Defines the Room database over the deacon and vocabulary tables and hands out one shared
 * instance through getInstance. The first build copies the bundled thai.db asset into the app's
 * database file, and a schema version change drops and recreates the tables instead of migrating.
 */
package com.norritec.newlearntaiyupro.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.norritec.newlearntaiyupro.db.dao.DeaconDao
import com.norritec.newlearntaiyupro.db.dao.VocabularyDao
import com.norritec.newlearntaiyupro.db.entity.Deacon
import com.norritec.newlearntaiyupro.db.entity.Vocabulary

/*
    数据库
 */
@Database(version = 1, entities = [Deacon::class, Vocabulary::class], exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun deaconDao(): DeaconDao

    abstract fun vocabularyDao(): VocabularyDao

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // Reading the volatile field once lets every call after the first return without
            // taking the lock.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            // Checked again inside the lock, so two first callers build only one database.
            synchronized(this) {
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "thai.db"
                )
                    // 预置数据
                    .createFromAsset("thai.db")
                    .fallbackToDestructiveMigration()
                    .build()
                // Set only after build returns, so a build that throws leaves INSTANCE null and
                // the next call tries again.
                INSTANCE = instance
                return instance
            }

        }
    }

}
