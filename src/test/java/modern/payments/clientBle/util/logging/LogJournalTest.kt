package modern.payments.clientBle.util.logging

import modern.payments.clientBle.util.logging.impl.MemoryLogger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's log journal: once LoggerFacade is initialised with the memory logger, each entry lands
 * in the journal with its priority and tag (a throwable adds its stack trace), and an entry with
 * neither message nor throwable is dropped.
 */
@RunWith(RobolectricTestRunner::class)
class LogJournalTest {

    @Test
    fun facadeWritesEntriesToTheJournal() {
        val memoryLogger = MemoryLogger()
        // The facade keeps the loggers of its first initialisation for the process; an SDK started
        // by another test may have set them, so they are cleared first.
        (LoggerFacade::class.java.getDeclaredField("logUtils").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        LoggerFacade.initialize(listOf(memoryLogger))

        LoggerFacade.log(message = "terminal found", tag = "BLE")
        LoggerFacade.log(throwable = IllegalStateException("no card"), priority = Priority.ERROR, tag = "BLE")
        LoggerFacade.log()

        val lines = memoryLogger.journal.lines()
        assertTrue(lines[0].endsWith(" D BLE: terminal found"))
        assertTrue(lines[1].endsWith(" E BLE: null"))
        assertTrue(memoryLogger.journal.contains("java.lang.IllegalStateException: no card"))
        assertEquals(2, lines.count { it.contains(" BLE: ") })
    }
}
