package com.brinodex.instr.scope.trigger

interface IScopeTrigger {
    val level: VoltageLevel2
    val can: IScopeTriggerCan
    val i2c: IScopeTriggerI2c
    val rs232: IScopeTriggerRs232
    val runt: IScopeTriggerRunt
    val spi: IScopeTriggerSpi
    val video: IScopeTriggerVideo
    val windows: IScopeTriggerWindows
}

/**
 * Trigger level, as a pixel on the screen and as a level in pV.
 */
interface VoltageLevel2 {
    /**
     * This is the screen pixel; setLevel(Int) is clamped, so 1000 becomes 200 in the tests.
     */
    var pix: Int
    var levelVolt: Double
    /**
     * The Double is a level in pV; the Int overload takes a pixel.
     */
    fun setLevel(level: Double)
    fun setLevel(pix: Int)
    fun Int.limitPix(): Int
}

enum class TriggerChangeType { Type, Time, Level }

data class TriggerChangeEvent(val source: IScopeTrigger, val type: TriggerChangeType)
