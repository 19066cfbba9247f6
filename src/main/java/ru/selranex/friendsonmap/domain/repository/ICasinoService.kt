package ru.selranex.friendsonmap.domain.repository

import ru.selranex.friendsonmap.domain.entity.LocationInfo

interface ICasinoService {
    /**
     * Returns false on failure; the use case stops after six consecutive false results.
     */
    suspend fun sendLocation(locationInfo: LocationInfo, reason: String, pushId: String? = null): Boolean
}
