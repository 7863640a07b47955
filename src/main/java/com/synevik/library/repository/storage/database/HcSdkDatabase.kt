package com.synevik.library.repository.storage.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.dao.KbDao

/**
 * The library's database: uploaded files and knowledge-base ratings and views. Its tables and
 * DAOs are written out in HcSdkDatabase_Impl, FilesDao_Impl and KbDao_Impl.
 */
internal abstract class HcSdkDatabase : RoomDatabase() {

    abstract fun filesDao(): FilesDao

    abstract fun kbDao(): KbDao

    companion object {
        private const val NAME = "hc_sdk_database"

        fun create(context: Context, inMemory: Boolean): HcSdkDatabase =
            if (inMemory) {
                Room.inMemoryDatabaseBuilder(context, HcSdkDatabase::class.java).build()
            } else {
                Room.databaseBuilder(context, HcSdkDatabase::class.java, NAME).build()
            }
    }
}
