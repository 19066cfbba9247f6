/*
 * Implements the abstract database for Room. It builds the SQLite open helper, names the tables
 * whose changes Room tracks, wipes every table and declares the automatic schema migrations. Room
 * calls the protected overrides itself while opening the database. Each DAO is created against
 * this instance on its first getter call. clearAllTables must run off the main thread.
 */
package platform.mobile.clickstream.db.processor

import schema.AutoMigrationImpl
import schema.DatabaseDelegate

import dao.CrashDao
import dao.DataDao
import dao.MetaDao
import dao.ProfileDao

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"])
class ClickstreamAnalyticsDB_Impl : ClickstreamAnalyticsDB() {
  /**
   * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one DAO;
   * the other three fields work the same way.
   */
  private val _dataDao: Lazy<DataDao> = lazy {
    DataDao(this)
  }

  private val _profileDao: Lazy<ProfileDao> = lazy {
    ProfileDao(this, 0)
  }

  private val _crashDao: Lazy<CrashDao> = lazy {
    CrashDao(this)
  }

  private val _metaDao: Lazy<MetaDao> = lazy {
    MetaDao(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper receives the delegate that creates and validates the schema, plus the two
    // hash strings, which it checks against the stored database to detect a schema that does not
    // match.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, DatabaseDelegate(this),
        "4c755016a172baf040b98658553d889b", "ef902607731b5f0b9c172e7d25b85e7c")
    val _sqCfg: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqCfg)
    return _helper
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>()
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>()
    // No shadow tables or views are registered; writes to any of these eleven tables trigger
    // invalidation for observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sba_data", "sba_crashes", "sba_crashes_throwables", "sba_crashes_throwables_stacktrace", "sba_crashes_thread_snapshots", "sba_crashes_thread_snapshot_stacktrace", "sba_perfmon_network", "sba_perfmon_timing_events", "sba_perfmon_timing_points", "sba_profile", "sba_meta")
  }

  public override fun clearAllTables(): Unit {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      // Deferring foreign key checks until commit lets the deletes below run in any order, such as
      // sba_crashes before sba_crashes_thread_snapshot_stacktrace, without failing on child rows.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `sba_data`")
      _db.execSQL("DELETE FROM `sba_crashes_throwables_stacktrace`")
      _db.execSQL("DELETE FROM `sba_crashes_throwables`")
      _db.execSQL("DELETE FROM `sba_crashes_thread_snapshots`")
      _db.execSQL("DELETE FROM `sba_crashes`")
      _db.execSQL("DELETE FROM `sba_crashes_thread_snapshot_stacktrace`")
      _db.execSQL("DELETE FROM `sba_perfmon_network`")
      _db.execSQL("DELETE FROM `sba_perfmon_timing_points`")
      _db.execSQL("DELETE FROM `sba_perfmon_timing_events`")
      _db.execSQL("DELETE FROM `sba_profile`")
      _db.execSQL("DELETE FROM `sba_meta`")
      super.setTransactionSuccessful()
    } finally {
      // This also runs after a failed delete: endTransaction rolls everything back unless
      // setTransactionSuccessful was reached, and then the WAL is checkpointed into the main file.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _migrations: MutableList<Migration> = mutableListOf<Migration>()
    // Room applies these in sequence, so a database at version 15 is upgraded through 16, 17 and
    // 18 to reach 19; the spec map passed in is not consulted.
    _migrations.add(AutoMigrationImpl(15, 16, 0))
    _migrations.add(AutoMigrationImpl(16, 17, 1))
    _migrations.add(AutoMigrationImpl(17, 18, 2))
    _migrations.add(AutoMigrationImpl(18, 19, 3))
    return _migrations
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet<Class<out AutoMigrationSpec>>()

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    val _noConverters: List<Class<*>> = Collections.emptyList()
    _typeConvertersMap.put(ProfileDao::class.java, _noConverters)
    _typeConvertersMap.put(DataDao::class.java, _noConverters)
    _typeConvertersMap.put(MetaDao::class.java, _noConverters)
    _typeConvertersMap.put(CrashDao::class.java, _noConverters)
    return _typeConvertersMap
  }

  public override fun getDataDao(): DataDao = _dataDao.value

  public override fun getProfileDao(): ProfileDao = _profileDao.value

  public override fun getCrashDao(): CrashDao = _crashDao.value

  public override fun getMetaDao(): MetaDao = _metaDao.value
}
