package modern.payments.clientBle.di

import modern.payments.clientBle.di.exceptions.InstanceAlreadyRegisteredException
import modern.payments.clientBle.di.exceptions.InstanceNotFoundException
import modern.payments.clientBle.di.manager.EasyServiceLocatorImpl
import modern.payments.clientBle.di.qualifier.Qualifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The rules of the SDK's service locator, which ClientBleSdk rebuilds on every start: a singleton
 * is made once, a factory on every resolve, qualifiers keep registrations apart, a child scope
 * shadows its parent, and registering a key twice or resolving an absent one throws.
 */
class EasyServiceLocatorTest {

    private class Service

    @Test
    fun singletonsFactoriesQualifiersAndScopes() {
        val root = EasyServiceLocatorImpl()
        root.registerSingleton(Service::class, Qualifier("one")) { Service() }
        root.registerFactory(Service::class, Qualifier("many")) { Service() }

        val one: Service = root.resolve(Service::class, Qualifier("one"))
        assertSame(one, root.resolve<Service>(Service::class, Qualifier("one")))
        val many: Service = root.resolve(Service::class, Qualifier("many"))
        assertNotSame(many, root.resolve<Service>(Service::class, Qualifier("many")))

        val child = root.createChildScope("payment")
        assertSame(one, child.resolve<Service>(Service::class, Qualifier("one")))
        val shadow = Service()
        child.registerSingleton(Service::class, Qualifier("one")) { shadow }
        assertSame(shadow, child.resolve<Service>(Service::class, Qualifier("one")))
        assertSame(one, root.resolve<Service>(Service::class, Qualifier("one")))
    }

    @Test
    fun duplicateRegistrationAndMissingDependencyThrow() {
        val root = EasyServiceLocatorImpl()
        root.registerSingleton(Service::class, null) { Service() }

        val duplicate = runCatching { root.registerFactory(Service::class, null) { Service() } }
        assertTrue(duplicate.exceptionOrNull() is InstanceAlreadyRegisteredException)
        val missing = runCatching { root.resolve<Service>(Service::class, Qualifier("absent")) }
        assertTrue(missing.exceptionOrNull() is InstanceNotFoundException)

        assertTrue(root.removeDependency<Service>(Service::class, null))
        assertEquals(false, root.contains<Service>(Service::class, null))
    }
}
