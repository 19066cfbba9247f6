package ru.melrano.sdakit.core

import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import ru.melrano.sdakit.core.config.domain.FeatureFlag
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.getFeatureFlag
import ru.melrano.sdakit.core.utils.PhoneUtils
import ru.melrano.sdakit.core.utils.decorators.CachedSingleProducerDecorator
import ru.melrano.sdakit.core.utils.rx.SharedSingle

/**
 * Rules the kit's parts rest on: flag lookup by interface, phone numbers, shared and cached
 * requests.
 */
class CoreUtilsTest {

    private interface Flag : FeatureFlag
    private interface OtherFlag : FeatureFlag

    @Test
    fun flagsAreFoundByTheirInterfaceAndMissingOnesAreNull() {
        val flag = object : Flag {}
        val manager = FeatureFlagManager.fromList(flag)
        assertSame(flag, manager.getFeatureFlag<Flag>())
        assertNull(manager.getFeatureFlag<OtherFlag>())
    }

    @Test
    fun phoneNumbersAreNormalizedToTheCountryCode() {
        assertEquals("79991234567", PhoneUtils.toSimpleFullString("8 (999) 123-45-67"))
        assertEquals("79991234567", PhoneUtils.toSimpleFullString("9991234567"))
        assertNull(PhoneUtils.toSimpleFullString("+1 555 0100"))
        assertEquals(PhoneUtils.getPhoneHash("79991234567"), PhoneUtils.getPhoneHash("79991234567"))
    }

    @Test
    fun sharedSingleRunsOneRequestForConcurrentCallers() {
        var started = 0
        val request = SingleSubject.create<Int>()
        val shared = SharedSingle.cold<Int>()
        val first = shared.share { started++; request }.test()
        val second = shared.share { started++; request }.test()
        request.onSuccess(5)
        first.assertValue(5)
        second.assertValue(5)
        assertEquals(1, started)

        // After the request ends, the next call starts a new one.
        shared.share { started++; Single.just(6) }.test().assertValue(6)
        assertEquals(2, started)
    }

    @Test
    fun cachedRequestAnswersFromCacheOnceTheValueIsGood() {
        var calls = 0
        val decorator = CachedSingleProducerDecorator(
            emptyValueProducer = { "" },
            checkValue = { it.isNotEmpty() },
            forceCached = false
        )
        val request = decorator.decorate { calls++; Single.just("value") }
        request().test().assertValue("value")
        request().test().assertValue("value")
        assertEquals(1, calls)

        decorator.invalidate()
        request().test().assertValue("value")
        assertEquals(2, calls)
    }
}
