/*
 * Abstract database type that adds nothing to BaseDatabase; RoomDatabaseImpl_Impl extends it.
 */
package com.pelsadex.database.room

import storage.BaseDatabase

abstract class RoomDatabaseImpl : BaseDatabase()
