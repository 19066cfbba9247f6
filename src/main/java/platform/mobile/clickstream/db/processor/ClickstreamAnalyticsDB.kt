/*
 * Declares the Room database that hands out four DAOs; Room provides the concrete subclass that
 * builds and caches each one.
 */
package platform.mobile.clickstream.db.processor

import dao.CrashDao
import dao.DataDao
import dao.MetaDao
import dao.ProfileDao

import androidx.room.RoomDatabase

abstract class ClickstreamAnalyticsDB : RoomDatabase() {
    abstract fun getDataDao(): DataDao
    abstract fun getProfileDao(): ProfileDao
    abstract fun getCrashDao(): CrashDao
    abstract fun getMetaDao(): MetaDao
}
