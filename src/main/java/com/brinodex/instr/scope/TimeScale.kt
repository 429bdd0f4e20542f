/*
 * Horizontal scales: timebases per grid in pS, memory depths in points, and the ratio of two
 * timebases. decimal_S moves the decimal point twelve places, so T500us is 0.0005 s exactly.
 */
package com.brinodex.instr.scope

import java.math.BigDecimal

/**
 * Time of one horizontal grid.
 */
interface TimePerGrid {
    val value_pS: Long

    /** The same time in seconds, exact. */
    val decimal_S: BigDecimal
        get() = BigDecimal.valueOf(value_pS, 12)
}

/**
 * 34 steps in a 1-2-5 series from 1 ns to 100 s, held as Long because the upper values pass Int
 * range. ScopeOption lists them in order, so ordinal equals timebase index.
 */
enum class TimeScale(override val value_pS: Long) : TimePerGrid {
    T1ns(1_000), T2ns(2_000), T5ns(5_000),
    T10ns(10_000), T20ns(20_000), T50ns(50_000),
    T100ns(100_000), T200ns(200_000), T500ns(500_000),
    T1us(1_000_000), T2us(2_000_000), T5us(5_000_000),
    T10us(10_000_000), T20us(20_000_000), T50us(50_000_000),
    T100us(100_000_000), T200us(200_000_000), T500us(500_000_000),
    T1ms(1_000_000_000), T2ms(2_000_000_000), T5ms(5_000_000_000),
    T10ms(10_000_000_000), T20ms(20_000_000_000), T50ms(50_000_000_000),
    T100ms(100_000_000_000), T200ms(200_000_000_000), T500ms(500_000_000_000),
    T1s(1_000_000_000_000), T2s(2_000_000_000_000), T5s(5_000_000_000_000),
    T10s(10_000_000_000_000), T20s(20_000_000_000_000), T50s(50_000_000_000_000),
    T100s(100_000_000_000_000)
}

enum class DeepLen(val value: Int) {
    L1K(1_000), L10K(10_000), L100K(100_000), L1M(1_000_000), L10M(10_000_000)
}

/**
 * Main over zoom time per grid: T500us over T100us gives 5.0.
 */
fun ratioOfTimeScale(option: ScopeOption, mainIndex: Int, zoomIndex: Int): Double =
    option.timebaseScales[mainIndex].value_pS.toDouble() / option.timebaseScales[zoomIndex].value_pS
