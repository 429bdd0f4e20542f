/*
 * Immutable record of the values behind a sample-rate choice, with formatting for logs.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.TimePerGrid
import java.math.BigDecimal
import java.text.NumberFormat

data class SampleRateContext(
    val timePerGrid: TimePerGrid,
    val deepMemory:Int,
    val screenTime:BigDecimal,
    val theorySampleRate:Long,
    val topSample:Long,
    val greaterOrEqual:Boolean,
    val sampleRate:Long,
    val screenSamples:Long){
    /**
     * Uses default-locale grouping, so 1000000 may print as "1,000,000".
     */
    fun simple():String = NumberFormat.getInstance().format(sampleRate)
    override fun toString(): String {
        return "SR: scale=${timePerGrid.value_pS} pS, mem=${deepMemory.simpel()}, scrTime=$screenTime, theory=${theorySampleRate.simpel()}, use=${if(greaterOrEqual) "-" else "the"}"
    }

    fun screenInfo(): String {
        // When `greaterOrEqual` is true, "-" replaces the theoretical rate.
        return "($screenSamples, $deepMemory) use=${if(greaterOrEqual) "-" else theorySampleRate.simpel()}"
    }
}
