/*
 * Supplies a COSettingRepository from EasyDI's entity map by calling create() on the entry
 * registered under that class and casting the result.
 */
package modern.payments.crossoversdk.presentation.fragment

import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.InstanceNotFoundException
import modern.payments.crossoversdk.domain.repository.COSettingRepository

internal object SettingRepositoryProvider : () -> COSettingRepository {
    override fun invoke(): COSettingRepository =
        EasyDI.entitiesMap.getOrElse(COSettingRepository::class) {
            // A missing registration fails here with InstanceNotFoundException; an entry of the
            // wrong type would fail at the cast instead.
            throw InstanceNotFoundException(COSettingRepository::class)
        }.create() as COSettingRepository
}
