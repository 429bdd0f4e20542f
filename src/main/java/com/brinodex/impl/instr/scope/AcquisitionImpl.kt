/*
 * Maps TimeScale entries to zero-based indices counted from the lower bound of
 * timeScaleMinMax_Vds6104l, and back.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.TimeScale
import com.brinodex.util.M
import com.brinodex.util.pack

fun getTimeScaleIndex(ts: TimeScale): Int {
    val (min, max) = timeScaleMinMax_Vds6104l
    val (minIndex, maxIndex) = pack(min.ordinal, max.ordinal)
    // Entries outside the bounded range throw IllegalArgumentException, so results run from 0 to
    // max minus min ordinal.
    require(ts.ordinal in minIndex..maxIndex)
    return ts.ordinal - minIndex
}

/**
 * Inverse of getTimeScaleIndex with no range check; an index past the enum's end throws.
 */
fun getTimeScale(index: Int): TimeScale {
    return TimeScale.values()[timeScaleMinMax_Vds6104l.first.ordinal + index]
}

/*采样率不高于100M且频率不低于85M时无效*/
fun checkHwFreqValid(freqHz: Double, sampleRate: Double): Boolean =
    !(
        (sampleRate.M <= 100.M)
            &&
            (freqHz >= 85.M
                    ))
