/*
 * Tests the trigger level: pixel and pV conversion, clamping, following a channel offset, and
 * Level events; then which bus trigger setters post Type or Time. Recorders filter by source so
 * events from other tests' scopes don't count.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.Polarity
import com.brinodex.instr.scope.trigger.TriggerChangeEvent
import com.brinodex.instr.scope.trigger.TriggerChangeType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TriggerTest {

    @Test
    fun `trigger level in volts gives its pixel, label and a Level event`() {
        val scope = factoryScope()
        EventRecorder().use { events ->
            // CH1 at 1 V per grid of 50 pixels, offset 150
            scope.trigger.level.setLevel(0.5e12)
            // 1 V over 50 pixels is 2e10 pV per pixel, so 0.5e12 pV is 25 pixels above offset 150.
            assertEquals(175, scope.trigger.level.pix)
            assertEquals("500mV", scope.trigger.level.pixToPVolt())
            assertTrue(events.await { it == TriggerChangeEvent(scope.trigger, TriggerChangeType.Level) })
        }
    }

    @Test
    fun `level rules`() {
        val scope = factoryScope()
        val level = scope.trigger.level
        EventRecorder().use { events ->
            level.setLevel(1000)
            // 1000 is clamped to 200, the value of halfMaxVerticalScreen.
            assertEquals(200, level.pix)
            assertTrue(events.await { it == TriggerChangeEvent(scope.trigger, TriggerChangeType.Level) })
        }

        level.setLevel(0.5e12)
        scope.channels[0].offset = 100
        level.pixFollowChannelOffset()
        // Still 25 pixels above the channel, which is now at offset 100.
        assertEquals(125, level.pix)
        level.source = 8 // EXT follows channel 0
        level.pixFollowChannelOffset()
        assertEquals(125, level.pix)

        val converter = LevelPixConverterImpl(scope)
        for (source in listOf(0, 1, 2, 3, 8, 9)) {
            // Pixel to pV and back returns 60 for channels 0-3 and sources 8 and 9.
            assertEquals(60, converter.levelPV2Pix(source, converter.pix2LevelPV(source, 60)), "source $source")
        }
        // 60 × 1e10, the EXT pV per pixel in ScopeOption.
        assertEquals(6e11, converter.pix2LevelPV(8, 60))
    }

    @Test
    fun `a changed bus trigger setting posts Type`() {
        val trigger = factoryScope().trigger
        EventRecorder { it is TriggerChangeEvent && it.source === trigger }.use { events ->
            trigger.can.samplePoint = 7
            // A single change posts one Type event, seen by drain without waiting.
            assertEquals(listOf(TriggerChangeEvent(trigger, TriggerChangeType.Type)), events.drain())
        }
    }

    @Test
    fun `bus trigger posting rules`() {
        val trigger = factoryScope().trigger
        val type = TriggerChangeEvent(trigger, TriggerChangeType.Type)
        val time = TriggerChangeEvent(trigger, TriggerChangeType.Time)
        EventRecorder { it is TriggerChangeEvent && it.source === trigger }.use { events ->
            trigger.video.lineNumber = 1
            trigger.spi.timeOut = 100
            // The two sets above post nothing; the next two post one Type each.
            assertEquals(emptyList<Any>(), events.drain())
            trigger.video.lineNumber = 2
            trigger.windows.polarity = Polarity.Positive
            assertEquals(listOf(type, type), events.drain())

            trigger.runt.timeValue = 0
            trigger.windows.timeValue = Long.MAX_VALUE
            // The 0 and Long.MAX_VALUE set above are clamped to 8_000 and 10_000_000_000_000 pS,
            // each posting Time.
            assertEquals(trigger.timeLimit.first, trigger.runt.timeValue)
            assertEquals(trigger.timeLimit.last, trigger.windows.timeValue)
            assertEquals(listOf(time, time), events.drain())
        }
    }
}
