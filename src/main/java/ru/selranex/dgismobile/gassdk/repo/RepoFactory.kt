/*
 * Wires the repository implementations from the injected network services, storages and app config
 * provider, exposing each through its core interface type. Every repository is built lazily on
 * first access, and the same instance is returned afterward. Unused repositories are never
 * constructed, and callers share one object per factory.
 */
package ru.selranex.dgismobile.gassdk.repo

import ru.selranex.dgismobile.gassdk.core.network.services.gasorder.GasOrderNetworkService
import ru.selranex.dgismobile.gassdk.core.network.services.gasstation.GasStationNetworkService
import ru.selranex.dgismobile.gassdk.core.network.services.userprofile.UserProfileNetworkService
import ru.selranex.dgismobile.gassdk.core.order.GasOrderAmountRepo
import ru.selranex.dgismobile.gassdk.core.providers.config.AppConfigProvider
import ru.selranex.dgismobile.gassdk.core.repo.gasoder.GasOrderRepo
import ru.selranex.dgismobile.gassdk.core.repo.gasstation.GasStationRepo
import ru.selranex.dgismobile.gassdk.core.repo.userprofile.UserProfileRepo
import ru.selranex.dgismobile.gassdk.core.storage.GasOrderAmountStorage
import ru.selranex.dgismobile.gassdk.core.storage.UserProfileStorage
import ru.selranex.dgismobile.gassdk.repo.gasorder.GasOrderRepoImpl
import ru.selranex.dgismobile.gassdk.repo.gasorder.amount.GasOrderAmountRepoImpl
import ru.selranex.dgismobile.gassdk.repo.gasstation.GasStationRepoImpl
import ru.selranex.dgismobile.gassdk.repo.userprofile.UserProfileRepoImpl

class RepoFactory(
    private val gasStationNetworkService: GasStationNetworkService,
    private val gasOrderNetworkService: GasOrderNetworkService,
    private val userProfileNetworkService: UserProfileNetworkService,
    private val gasOrderAmountStorage: GasOrderAmountStorage,
    private val userProfileStorage: UserProfileStorage,
    private val appConfigProvider: AppConfigProvider,
) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads still create a single
     * instance.
     */
    val gasStationRepo: GasStationRepo by lazy { GasStationRepoImpl(gasStationNetworkService) }
    /**
     * Only the order repository receives the config provider.
     */
    val gasOrderRepo: GasOrderRepo by lazy { GasOrderRepoImpl(gasOrderNetworkService, appConfigProvider) }
    /**
     * Combines the remote service with local storage for profile data.
     */
    val userProfileRepo: UserProfileRepo by lazy { UserProfileRepoImpl(userProfileNetworkService, userProfileStorage) }
    /**
     * Depends on storage alone, with no network service.
     */
    val gasOrderAmountRepo: GasOrderAmountRepo by lazy { GasOrderAmountRepoImpl(gasOrderAmountStorage) }
}
