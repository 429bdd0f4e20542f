/*
 * Horizontal acquisition state of one scope: the main timebase and memory depth indices, the zoom
 * window and main offset models, and values derived from them. Every write to scaleIndex passes
 * through limitScale, and the zoom model is given this object. sampleRate is recomputed from a new
 * DepthSampleImpl of the owning scope on every read, so it reflects the current depth, timebase
 * and enabled channels.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.AcquisitionState
import com.brinodex.instr.scope.IScopeAcquisition
import com.brinodex.instr.scope.ScaleMode
import com.brinodex.instr.scope.TimeScale
import com.brinodex.instr.scope.ext.calculateZipRate
import com.brinodex.instr.scope.ext.getPixelTime_pS
import com.brinodex.instr.scope.lite.IScopeAcquisitionLite
import com.brinodex.util.M
import com.brinodex.util.limitMinMax

/** Lowest and highest timebase of the model. */
val timeScaleMinMax_Vds6104l: Pair<TimeScale, TimeScale> = TimeScale.values().first() to TimeScale.values().last()

class ScopeAcquisitionImpl(private val scope: ScopeImpl) : IScopeAcquisition, IScopeAcquisitionLite, Acq {
    override val options = scope.options

    override var scaleIndex = 0
        set(value) {
            // Main mode clamps to 0..33, so 99 becomes T100s.
            field = limitScale(value, ScaleMode.Main)
        }
    override var deepLenIndex = 0

    override val navigation = NavigationParamImpl(options, this)

    /** The main horizontal offset. */
    val offset = OffsetModel(this)
    val offsetTimeByLimit get() = offset.time

    // True from T100ms per grid upward; T50ms gives false.
    val scanMode get() = options.timebaseScales[scaleIndex].value_pS >= options.scanStartTimebase.value_pS
    val stopStatus get() = scope.acquisitionState == AcquisitionState.Stop

    /** MSa/s */
    val sampleRate: Double get() = DepthSampleImpl(scope).calculateSampleRate().sampleRate / 1e6

    fun getInterpolationRate(index: Int, sa: Double) =
        1 / calculateZipRate(options.timebaseScales[index].value_pS / options.horizontalPixelPerGrid, sa)

    /**
     * Clamps into the timebase indices; a zoom timebase goes no finer than the sample rate allows.
     */
    fun limitScale(index: Int, mode: ScaleMode): Int {
        // sampleRate is in MSa/s, so .M turns it back into Sa/s; the zoom minimum is based on the
        // main scaleIndex, not on index.
        val min = if (mode == ScaleMode.Navigation) navigation.calculateZoomMinScaleIndex(scaleIndex, sampleRate.M) else 0
        return index limitMinMax min..options.timebaseScales.lastIndex
    }

    override val pixelTime_pS get() = getPixelTime_pS()

    override fun postOffsetChange() {
        navigation.driverOffset.onNext(0)
    }
}
