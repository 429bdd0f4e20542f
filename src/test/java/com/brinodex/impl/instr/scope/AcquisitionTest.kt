/*
 * Tests the horizontal side of scopes built by factoryScope: factory defaults, timebase clamping
 * and lookup, the hardware frequency check, sample rate against depth and enabled channels, auto
 * depth, the main offset, zoom limits and the printed depth table.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.Switch
import com.brinodex.instr.scope.AcquisitionChangeEvent
import com.brinodex.instr.scope.AcquisitionChangeType
import com.brinodex.instr.scope.AcquisitionState
import com.brinodex.instr.scope.DeepLen
import com.brinodex.instr.scope.ScopeOption
import com.brinodex.instr.scope.TimeScale
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class AcquisitionTest {

    @Test
    fun `factory settings set the timebase, channel offsets and volt scale`() {
        val scope = factoryScope()
        assertEquals(TimeScale.T500us, getTimeScale(scope.acquisition.scaleIndex))
        // Four channels start 100 apart around zero; two sit at ±100, and three all at 0.
        assertEquals(listOf(150, 50, -50, -150), scope.channels.channels.map { it.offset })
        assertTrue(scope.channels.channels.all { it.scaleIndex == scope.options.getVoltScaleIndex(1000) })

        assertEquals(listOf(100, -100), factoryScope(ScopeOption(2)).channels.channels.map { it.offset })
        assertEquals(listOf(0, 0, 0), factoryScope(ScopeOption(3)).channels.channels.map { it.offset })
    }

    @Test
    fun `timebase index and hardware frequency check`() {
        val acq = factoryScope().acquisition
        acq.scaleIndex = getTimeScaleIndex(TimeScale.T1ms)
        assertEquals(TimeScale.T1ms, getTimeScale(acq.scaleIndex))
        // 1 K points over 10 ms: 0.1 MSa/s
        assertFalse(checkHwFreqValid(90e6, acq.sampleRate))
        // Passing needs a rate above 90e6 / 0.85, about 105.9 MSa/s, which 10 M points reach.
        acq.deepLenIndex = DeepLen.L10M.ordinal
        assertTrue(checkHwFreqValid(90e6, acq.sampleRate))

        // Past the last index 33, the setter clamps to T100s.
        acq.scaleIndex = 99
        assertEquals(TimeScale.T100s, getTimeScale(acq.scaleIndex))
    }

    @Test
    fun `time scale index rules`() {
        TimeScale.values().forEach { assertEquals(it, getTimeScale(getTimeScaleIndex(it))) }
        assertThrows<IndexOutOfBoundsException> { getTimeScale(TimeScale.values().size) }
        assertThrows<IndexOutOfBoundsException> { getTimeScale(-1) }

        // These edge cases put the limit at 85% of the rate in MSa/s, exclusive: 85e6 fails at 100
        // and passes at 100.1.
        assertFalse(checkHwFreqValid(85e6, 100.0))
        assertTrue(checkHwFreqValid(84.9e6, 100.0))
        assertTrue(checkHwFreqValid(85e6, 100.1))
    }

    @Test
    fun `sample rate follows memory depth and enabled channels`() {
        val scope = factoryScope()
        val acq = scope.acquisition
        acq.deepLenIndex = DeepLen.L10K.ordinal
        // 10 K points over 10 grids of 500 us, that is 5 ms, give 2 MSa/s.
        assertEquals(2.0, acq.sampleRate)
        acq.deepLenIndex = DeepLen.L10M.ordinal
        // 10 M points over 5 ms would be 2 GSa/s; four enabled channels cap it at 250.
        assertEquals(250.0, acq.sampleRate)
        scope.channels[2].switch = Switch.Off
        scope.channels[3].switch = Switch.Off
        assertEquals(500.0, acq.sampleRate)
    }

    @Test
    fun `sample rate rules`() {
        val scope = factoryScope()
        val depth = DepthSampleImpl(scope)
        val top = depth.calculateSampleRate(deepLen = DeepLen.L10M)
        // True here, where 2 GSa/s is asked, and false at L1M below, where 200 MSa/s is asked.
        assertTrue(top.greaterOrEqual)
        assertEquals(250_000_000L, top.sampleRate)

        // 1 M points over 5 ms is 200 MSa/s, taken as 125
        val special = depth.calculateSampleRate(deepLen = DeepLen.L1M)
        assertFalse(special.greaterOrEqual)
        assertEquals(125_000_000L, special.sampleRate)

        // Cap by enabled set: one channel 1 G, pairs 0-1 and 2-3 500 M, but 1-2 only 250 M.
        assertEquals(1_000_000_000L, depth.topSampleRateForChannels(listOf(0)))
        assertEquals(500_000_000L, depth.topSampleRateForChannels(listOf(0, 1)))
        assertEquals(500_000_000L, depth.topSampleRateForChannels(listOf(2, 3)))
        assertEquals(250_000_000L, depth.topSampleRateForChannels(listOf(1, 2)))

        scope.acquisition.scaleIndex = getTimeScaleIndex(TimeScale.T1us)
        // Auto depth picks L10K at T1us and L10M at T100ms.
        assertEquals(DeepLen.L10K, depth.calculateAutoDepth().get())
        scope.acquisition.scaleIndex = getTimeScaleIndex(TimeScale.T100ms)
        assertEquals(DeepLen.L10M, depth.calculateAutoDepth().get())
    }

    @Test
    fun `main offset moves the time and posts an Offset event`() {
        val acq = factoryScope().acquisition
        EventRecorder().use { events ->
            acq.offset.pix = 10
            // 10 pixels of 500us / 100 = 5_000_000 pS each give 50_000_000 pS.
            assertEquals(10 * 5_000_000L, acq.offsetTimeByLimit)
            // await rather than drain, since the Offset event may come after the setter returns.
            assertTrue(events.await { it == AcquisitionChangeEvent(acq, AcquisitionChangeType.Offset) })
        }
    }

    @Test
    fun `offset time sync rules`() {
        val offset = factoryScope().acquisition.offset
        offset.pix = 10
        offset.ignoreTimeSyncOn(20)
        // With sync ignored at pix 20 the time still reflects pix 10; forceCompute brings it to 20
        // × 5_000_000.
        assertEquals(50_000_000L, offset.time)
        offset.forceCompute()
        assertEquals(100_000_000L, offset.time)
        offset.ignoreTimeSyncOn(30)
        assertEquals(50_000_000L, offset.time)
    }

    @Test
    fun `zoom window scale and offset`() {
        val acq = factoryScope().acquisition
        val zoom = acq.navigation
        zoom.scaleIndex = getTimeScaleIndex(TimeScale.T100us)
        assertEquals(5.0, zoom.zoomRate)
        zoom.offset = 10_000
        assertEquals(-2500L..2500L, zoom.offsetRange)
        // 10_000 is clamped into -2500..2500; the time is 2500 zoom pixels of 1_000_000 pS.
        assertEquals(2500L, zoom.offset)
        assertEquals(2500L * 1_000_000, zoom.offsetTime)
    }

    @Test
    fun `zoom rules`() {
        val scope = factoryScope()
        val acq = scope.acquisition
        val zoom = acq.navigation
        // Setting a zoom scale above the main one leaves the main timebase at T5ms too.
        zoom.scaleIndex = getTimeScaleIndex(TimeScale.T5ms)
        assertEquals(TimeScale.T5ms, getTimeScale(acq.scaleIndex))

        // 0.2 MSa/s: a 5us zoom holds one sample per 100 pixels, the limit
        acq.scaleIndex = getTimeScaleIndex(TimeScale.T500us)
        val min = getTimeScaleIndex(TimeScale.T5us)
        // The minimum index maps to 0; below it or above the main index throws.
        assertEquals(0, zoom.getIndexBaseOnLabelScaleList(min))
        assertThrows<IllegalArgumentException> { zoom.getIndexBaseOnLabelScaleList(min - 1) }
        assertThrows<IllegalArgumentException> { zoom.getIndexBaseOnLabelScaleList(acq.scaleIndex + 1) }
        zoom.scaleIndex = 0
        assertEquals(min, zoom.scaleIndex)

        // At T100ms the acquisition scans; while running the zoom offset stays 0, and once stopped
        // 100 is kept.
        acq.scaleIndex = getTimeScaleIndex(TimeScale.T100ms)
        zoom.offset = 100
        assertEquals(0L, zoom.offset)
        scope.acquisitionState = AcquisitionState.Stop
        zoom.offset = 100
        assertEquals(100L, zoom.offset)
    }

    @Test
    fun `depth and timebase table`() {
        val scope = factoryScope()
        val out = java.io.ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(java.io.PrintStream(out, true))
        try {
            // The table goes to stdout, so it is captured and System.out is restored in finally.
            scope.forEachChannelConfig_then_Deep_then_TimeScale { it.channelCount }
        } finally {
            System.setOut(stdout)
        }
        val lines = out.toString().lines().filter { it.isNotEmpty() }
        // A header plus one row per timebase for each depth: 5 × 35 = 175 lines.
        assertEquals(DeepLen.values().size * (1 + TimeScale.values().size), lines.size)
        assertEquals("L1K,Single,Dual,Qual", lines[0])
        assertTrue("\"500us:\",\"1\",\"2\",\"4\"" in lines)
    }
}
