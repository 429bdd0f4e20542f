/*
 * Works out the sample rate from memory depth, timebase and grid count, capped by a top rate
 * chosen from the enabled channels. calculateSampleRate divides depth by screen time, treats a
 * computed 200M as 125M and clamps the result to the top rate. The closing extension sets each
 * depth and timebase on the acquisition in turn and prints one CSV row of provider results per
 * timebase.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.DeepLen
import com.brinodex.instr.scope.IScope
import com.brinodex.instr.scope.IScopeAcquisition
import com.brinodex.instr.scope.ScopeOption
import com.brinodex.instr.scope.ext.getScaleLabel
import com.brinodex.instr.scope.lite.IScopeAcquisitionLite
import com.brinodex.util.getG
import com.brinodex.util.getM

import java.math.BigDecimal
import java.text.NumberFormat

class DepthSampleImpl(private val scope: IScope) {

    private val options: ScopeOption
        get() = scope.options
    private val acquisition: IScopeAcquisition
        get() = scope.acquisition

    /**
     * Ordered to match the index chosen in topSampleRateForChannels: 0 is 1G, 1 is 500M and 2 is
     * 250M.
     */
    private val topSampleRates = listOf(getG(1), getM(500), getM(250))
    val topSampleRate
        get() = topSampleRateForChannels(scope.channels.enableChannels())

    fun calculateAutoDepth(topSample: Long = topSampleRate): AutoSampleContext =
        AutoSampleContext(
            options.timebaseScales[acquisition.scaleIndex].decimal_S,
            topSample,
            options.horizontalGrids
        )

    fun calculateSampleRate(
        scopeOption: ScopeOption = options,
        scaleIndex: Int = acquisition.scaleIndex,
        deepLen: DeepLen = options.deepLens[acquisition.deepLenIndex],
        topSample: Long = topSampleRate
    ): SampleRateContext {
        //#1 计算理论采样率
        val deepMemory = deepLen.value
        val timePerGrid = scopeOption.timebaseScales[scaleIndex]
        val screenTime = timePerGrid.decimal_S * BigDecimal(scopeOption.horizontalGrids)
        // Example: a depth of 1,000,000 at 1 ms per grid over 10 grids gives a screen time of 0.01
        // s and a rate of 100,000,000.
        val theorySampleRate_d = BigDecimal(deepMemory).divide(screenTime)

        // toLong truncates the fraction, so the 200M special case below matches only an exactly
        // computed rate.
        val theorySampleRate_l = theorySampleRate_d.toLong()

        // 理论采样率为 200M 时按 125M 处理
        val adjustTheorySampleRate=if (theorySampleRate_l==200_000_000L)  125_000_000L else theorySampleRate_l


        //#2 选择采样率
        val isHitTopSample = adjustTheorySampleRate >= topSample
        // A theoretical rate at or above the top rate is clamped, so 2G with a 1G top gives 1G.
        val sampleRate = if (isHitTopSample) topSample else adjustTheorySampleRate


        // The last field is the number of points on screen: 1 ms is 1,000,000,000 pS, and /1000
        // gives 1,000,000 ns; then ×100,000,000 ×10 grids /1,000,000,000 gives 1,000,000.
        return SampleRateContext(
            timePerGrid,
            deepMemory,
            screenTime,
            adjustTheorySampleRate,
            topSample,
            isHitTopSample,
            sampleRate,
            scopeOption.timebaseScales[scaleIndex].value_pS / 1000 * sampleRate
                * scopeOption.horizontalGrids / 1_000_000_000
        )
    }

    /**
     * One channel gets 1G. Two channels get 500M only as the pair 0 and 1 or the pair 2 and 3. Any
     * other pair, three, four or another count gets 250M.
     */
    fun topSampleRateForChannels(enableChannels: List<Int>): Long {
        /*1G 500M 250M*/
        val index = when (enableChannels.size) {
            1 -> 0
            2 -> when {
                enableChannels.contains(0) && enableChannels.contains(1) -> 1
                enableChannels.contains(2) && enableChannels.contains(3) -> 1
                else -> 2
            }
            3 -> 2
            4 -> 2
            else -> 2
        }
        return when {
            index >= 0 -> topSampleRates[index]
            else -> 0
        }
    }
}

private val nf: NumberFormat = NumberFormat.getInstance()
fun Int.simpel() = nf.format(this)
fun Long.simpel() = nf.format(this)

@Suppress("unused")
internal fun IScope.forEachChannelConfig_then_Deep_then_TimeScale(infoProvider: (ForEachContext) -> Any) {
    // Single, dual and quad: 1, 2 and 4 channels.
    val channelSizesRange = listOf(1, 2, 4)
    for (deepIndex in DeepLen.values()) {
        println("$deepIndex,Single,Dual,Qual")
        // Writes the depth and scale into the acquisition itself, so after the loop it holds the
        // last depth and the last timebase.
        acquisition.deepLenIndex = deepIndex.ordinal
        options.timebaseScales.indices
            .forEach { scaleIndex ->
            acquisition.scaleIndex = scaleIndex
            // The acquisition must be an IScopeAcquisitionLite, or this cast throws
            // ClassCastException.
            val scaleLabel = (acquisition as IScopeAcquisitionLite).getScaleLabel()
            val list = channelSizesRange.map { channelSizes ->
                infoProvider(
                    ForEachContext(
                        deepIndex,
                        scaleIndex,
                        channelSizes
                    )
                )
            }
            println("\"${scaleLabel}:\"," + list.joinToString(",") { "\"$it\"" })
        }
    }
}
