package com.lanletra.jobs.data.database

import androidx.room.RoomDatabase
import app.util.CatalogDataSource
import app.util.CityDao
import app.util.ConfigDataSource
import app.util.EventDataSource
import app.util.JobCache
import app.util.LocaleDataSource
import app.util.SessionDao
import app.util.SkillDao
import app.util.Storage
import app.util.UserDao
import com.lanletra.jobs.data.entities.CategoryEntity
import com.lanletra.jobs.data.entities.CityEntity
import com.lanletra.jobs.data.entities.LocaleEntity
import com.lanletra.jobs.data.entities.SkillEntity
import com.lanletra.jobs.data.entities.StateEntity
import com.lanletra.jobs.data.entities.metadata.MetadataEntity
import com.lanletra.jobs.data.network.responsebody.FfjDao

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

    abstract fun applyOptionDao(): FfjDao

    abstract fun jobDetailsDao(): Storage

    abstract fun statewiseSkillDao(): SkillDao

    abstract fun appUsageDao(): MetadataEntity

    abstract fun cityDao(): ConfigDataSource

    abstract fun templateDao(): CategoryEntity

    abstract fun templateTagDao(): LocaleEntity

    abstract fun feedDataDao(): StateEntity

    abstract fun bannerDao(): CityEntity

    abstract fun srDao(): SkillEntity

    abstract fun cardInfoDao(): SessionDao

    /** Signing out on a 403 clears every table through this. */
    fun communityDao(): CommunityDao = CommunityDao {
        clearAllTables()
        true
    }
}
