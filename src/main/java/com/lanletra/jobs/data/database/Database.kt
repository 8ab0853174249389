package com.lanletra.jobs.data.database

import androidx.room.RoomDatabase
import app.util.CatalogDataSource
import app.util.CityDao
import app.util.EventDataSource
import app.util.JobCache
import app.util.LocaleDataSource
import app.util.UserDao

/**
 * The app's Room database ("app_db"). Room.databaseBuilder loads the generated Database_Impl that
 * stands beside it. Each accessor carries the name that the dependency graph calls for its
 * binding and returns the DAO that the binding's consumers take.
 */
abstract class Database : RoomDatabase() {

    abstract fun userDao(): UserDao

    abstract fun bookmarkDao(): JobCache

    abstract fun catalogDao(): CityDao

    abstract fun appConfigDao(): CatalogDataSource

    abstract fun feedDao(): EventDataSource

    abstract fun cardPlacementDao(): LocaleDataSource
}
