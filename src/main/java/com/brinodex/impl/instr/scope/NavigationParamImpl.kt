/*
 * Holds the zoom window's timebase index and pixel offset relative to the main acquisition `acq`,
 * and posts sticky change events when either changes. Setting `scaleIndex` clamps it and raises
 * the main scale if needed. It then rebuilds `offset` from the stored `offsetTime`, so the window
 * keeps its time position at the new pixel size. Setting `offset` bounds it to `offsetRange` and
 * converts it back to picoseconds. The helpers search the timebase table for the lowest usable
 * index and map that range to labels and list positions.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.impl.postSticky
import com.brinodex.instr.scope.AcquisitionChangeEvent
import com.brinodex.instr.scope.AcquisitionChangeType
import com.brinodex.instr.scope.INavigationParam
import com.brinodex.instr.scope.ScaleMode
import com.brinodex.instr.scope.ScopeOption
import com.brinodex.instr.scope.ratioOfTimeScale
import com.brinodex.instr.scope.ext.calculateZipRate
import com.brinodex.instr.scope.ext.getDeepStoreLen
import com.brinodex.instr.scope.ext.getDisplayLabel
import com.brinodex.instr.scope.ext.getPixelTime_pS
import com.brinodex.util.M
import com.brinodex.util.limitMinMax
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class NavigationParamImpl(private val option: ScopeOption, private val acq: ScopeAcquisitionImpl) : INavigationParam {
    // offset change events are sampled every 120 ms before being posted
    val driverOffset = PublishSubject.create<Any>().apply {
        sample(120, TimeUnit.MILLISECONDS).subscribe {
            postSticky(AcquisitionChangeEvent(this@NavigationParamImpl.acq, AcquisitionChangeType.Offset))
        }
    }
    private var scaleIndexSave = 0
    override var scaleIndex: Int = 0
        set(value) {
            field = acq.limitScale(value, ScaleMode.Navigation)
            // The zoom index may not exceed the main index, so a larger value pulls the main
            // `scaleIndex` up to match.
            if (acq.scaleIndex < field) acq.apply { scaleIndex = field }
            // `offsetTime` is kept fixed and the pixel offset is rederived. For example, 10,000 pS
            // at 100 pS per pixel gives 100. This assignment runs through the `offset` setter,
            // which bounds the offset and rewrites `offsetTime`.
            offset = offsetTime / pixelTime_pS

            AcqImplLog.Navigation.logd("scaleIndex=$scaleIndex, scale_pS=$scale_pS, pixelTime_pS=$pixelTime_pS, offset=$offset")
            postSticky(AcquisitionChangeEvent(this@NavigationParamImpl.acq, AcquisitionChangeType.ZoomScale))
            offset = offsetTime / pixelTime_pS
        }
    val scale_pS get() = option.timebaseScales[scaleIndex].value_pS
    /**
     * Per-grid time divided by pixels per grid: 1,000,000 pS per grid at 50 pixels gives 20,000 pS
     * per pixel.
     */
    override val pixelTime_pS get() = scale_pS / option.horizontalPixelPerGrid

    override var offset: Long = 0L
        set(value) {
            // While scanning and not stopped, writes are dropped entirely and `offsetTime` stays
            // as it was.
            if (acq.scanMode && !acq.stopStatus)
                return
            field = value
            field = handleOffsetLimit(field)
            // `offsetTime` is recomputed from the bounded pixel value, so it is a whole multiple
            // of `pixelTime_pS`.
            offsetTime = field * pixelTime_pS
            offsetTimeSave = offsetTime
            postSticky(AcquisitionChangeEvent(acq, AcquisitionChangeType.ZoomOffset))
        }

    override var offsetTime = 1L // by pS
    var offsetTimeSave = 0L
    var zipRateLimit = 0.0

    val zipRate: Double
        get() {
            val uncappedRate = calculateZipRate(pixelTime_pS, acq.sampleRate.M)
            val deepStoreLen = acq.getDeepStoreLen()
            // The rate is capped at half the deep store length. For example, a length of 1,000,000
            // and an uncapped 700,000 give 500,000.
            val rate = if (uncappedRate > deepStoreLen / 2) deepStoreLen / 2.0 else uncappedRate
            // `zipRateLimit` is updated only when the rate is below 50000; otherwise it keeps its
            // previous value.
            zipRateLimit = if (rate < 50000) rate else zipRateLimit
            return rate
        }

    /**
     * Walks down from `scaleIndex` and stops at the first index whose interpolation rate exceeds
     * the limit, returning the index above it. With limit 4 and rates 1, 2, 8 at indices 5, 4, 3,
     * it returns 4. If no index exceeds the limit, it returns 0.
     */
    fun calculateZoomMinScaleIndex(scaleIndex: Int, sa: Double): Int {
        var result = scaleIndex
        val interpolationRateLimit = if (acq.scanMode) 1 else option.interpolationRateMax
        var interpolationRate = -1.0
        for (i in scaleIndex downTo 0) {
            interpolationRate = acq.getInterpolationRate(i, sa)
            if (interpolationRate > interpolationRateLimit) {
                result = i + 1
                break
            }
            result = i
        }
        AcqImplLog.AcqImplLog.logd(
            "min index=${getTimeScale(result)}, interpolationRateLimit=$interpolationRateLimit " +
                    "interpolationRate=$interpolationRate"
        )
        return result
    }

    /**
     * Starts one below the scan start timebase and treats rates above 1.1 as too high. If that
     * start index is 0, the loop is empty and 0 is returned.
     */
    fun calculateMainMinScaleIndex(sa: Double): Int {
        var result = 0
        var interpolationRate = -1.0
        val interpolationRateLimit = 1
        for (i in getTimeScaleIndex(option.scanStartTimebase) - 1 downTo 0) {
            interpolationRate = acq.getInterpolationRate(i, sa)
            if (interpolationRate - interpolationRateLimit > 0.1) {
                result = i + 1
                break
            }
            result = i
        }
        AcqImplLog.AcqImplLog.logd("min index=${getTimeScale(result)}, interpolationRate=$interpolationRate")
        return result
    }

    val zoomRate: Double
        get() = acq.getPixelTime_pS().toDouble() / pixelTime_pS

    val offsetRange: LongRange
        get() {
            // The range is symmetric around zero: half of `screenAllWavePix`, scaled by the
            // main-to-zoom timebase ratio and truncated to `Long`.
            val rate = (ratioOfTimeScale(option, acq.scaleIndex, scaleIndex) * option.screenAllWavePix / 2).toLong()
            return -rate..rate
        }

    fun handleOffsetLimit(offset: Long): Long {
        val range = offsetRange
        val leftOffsetLimit = range.first
        val rightOffsetLimit = range.last

        AcqImplLog.Navigation.logd("pixelTime_pS=$pixelTime_pS, leftOffsetLimit=$leftOffsetLimit, rightOffsetLimit=$rightOffsetLimit")
        return range.limitMinMax(offset)
    }

    fun getZoomRateByZoomScale(zoomScaleIndex: Int): Double {
        // Same as `zoomRate`, but for any index, without changing state.
        val pixelTime = option.timebaseScales[zoomScaleIndex].value_pS / option.horizontalPixelPerGrid
        return acq.getPixelTime_pS().toDouble() / pixelTime
    }

    fun getLegalScaleLabelList(): List<String> {
        val sa = acq.sampleRate.M
        val min = calculateZoomMinScaleIndex(acq.scaleIndex, sa)
        val max = acq.scaleIndex
        // Labels cover indices min through the main `scaleIndex` inclusive, and positions in this
        // list match `getIndexBaseOnLabelScaleList`.
        return option.timebaseScales.filterIndexed { index, _ -> min <= index && index <= max }.map { it.getDisplayLabel() }
    }

    fun getIndexBaseOnLabelScaleList(index: Int): Int {
        val sa = acq.sampleRate.M
        val min = calculateZoomMinScaleIndex(acq.scaleIndex, sa)
        val max = acq.scaleIndex
        val result = index - min
        AcqImplLog.Navigation.logd("getIndexBaseOnLabelScaleList max:$max,min:$min,result:$result,scaleIndex:$scaleIndex,sa:$sa")
        // Throws `IllegalArgumentException` when `index` lies outside min through the main
        // `scaleIndex`.
        require(result in 0..(max - min))
        return result
    }

    /**
     * Sums the main and zoom offset times, then converts the total to zoom pixels.
     */
    fun offsetPixInZoom() = (acq.offsetTimeByLimit + offsetTime) / pixelTime_pS
}
