@file:JvmName("DepthSampleImplKt")

package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.DeepLen
import com.brinodex.instr.scope.IScope
import com.brinodex.instr.scope.ext.getScaleLabel
import com.brinodex.instr.scope.lite.IScopeAcquisitionLite

import java.text.NumberFormat

/**
 * NumberFormat is not thread-safe, and this single shared instance is used by both extensions.
 */
private val nf: NumberFormat = NumberFormat.getInstance()
fun Int.simpel() = nf.format(this)
fun Long.simpel() = nf.format(this)

@Suppress("unused")
internal fun IScope.forEachChannelConfig_then_Deep_then_TimeScale(infoProvider: (ForEachContext) -> Any) {
    // Single, dual and quad: 1, 2 and 4 channels.
    val channelSizesRange = listOf(1, 2, 4)
    for (deepIndex in DeepLen.values()) {
        println("$deepIndex,Single,Dual,Qual")
        // This mutates the scope's acquisition state and does not restore it afterwards.
        acquisition.deepLenIndex = deepIndex.ordinal
        options.timebaseScales.indices
            .forEach { scaleIndex ->
            acquisition.scaleIndex = scaleIndex
            // This cast throws ClassCastException unless the acquisition implements
            // IScopeAcquisitionLite.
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
            // Each row is the scale label followed by one quoted value per channel count.
            println("\"${scaleLabel}:\"," + list.joinToString(",") { "\"$it\"" })
        }
    }
}
