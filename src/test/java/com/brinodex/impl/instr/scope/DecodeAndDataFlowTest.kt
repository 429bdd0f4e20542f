/*
 * Tests decode change events, the delivery of frames and bus data from the scope's consumers to
 * subscribers, and AverageHandler's output over repeated frames. Events are read with drain,
 * without waiting.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.IBusInfo
import com.brinodex.instr.scope.IFrameWaveform
import com.brinodex.instr.scope.decode.DecodeChangeEvent
import com.brinodex.instr.scope.decode.DecodeChangeType
import com.brinodex.util.recycle.RecycleAdData
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DecodeAndDataFlowTest {

    @Test
    fun `CAN and LIN decode setters post their change type`() {
        val decode = factoryScope().decode
        EventRecorder { it is DecodeChangeEvent }.use { events ->
            decode.can.dlc = "8"
            decode.lin.id = "3A"
            // drain does not wait, so both posts must arrive before the setters return, in order.
            assertEquals(
                listOf(DecodeChangeEvent(DecodeChangeType.CANDLC, decode), DecodeChangeEvent(DecodeChangeType.LINID, decode)),
                events.drain()
            )
        }
    }

    @Test
    fun `frames and bus data reach subscribers until they unsubscribe`() {
        val scope = factoryScope()
        val frame = object : IFrameWaveform {}
        val busInfo = object : IBusInfo {}
        val events = EventRecorder { it is IFrameWaveform || it is IBusInfo }
        scope.dataConsumer.accept(frame)
        scope.busDataConsumer.accept(busInfo)
        events.close()
        // Sent after close, this frame is not recorded; the list holds only the first two.
        scope.dataConsumer.accept(frame)
        assertEquals(listOf(frame, busInfo), events.drain())
    }

    @Test
    fun `frame averaging`() {
        val average = AverageHandler().apply { times = 2 }
        val frame = RecycleAdData(shortArrayOf(10, 20))
        assertArrayEquals(shortArrayOf(0, 0), average.updateAverage(frame))
        // With times 2 the first frame yields zeros and the second yields half of each sample.
        assertArrayEquals(shortArrayOf(5, 10), average.updateAverage(frame))

        average.reset(1)
        // reset(1) starts the sequence over from zeros.
        assertArrayEquals(shortArrayOf(0, 0), average.updateAverage(frame))
        assertArrayEquals(shortArrayOf(5, 10), average.updateAverage(frame))

        average.reset(6)
        // After reset(6) the first frame already yields half.
        assertArrayEquals(shortArrayOf(5, 10), average.updateAverage(frame))
    }
}
