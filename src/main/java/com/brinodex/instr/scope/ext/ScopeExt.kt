package com.brinodex.instr.scope.ext

import com.brinodex.instr.scope.IScopeChannel
import com.brinodex.instr.scope.TimePerGrid
import com.brinodex.instr.scope.lite.IScopeAcquisitionLite
import com.brinodex.util.convert.UnitConvert

/** For example "500us". */
fun TimePerGrid.getDisplayLabel(): String = UnitConvert.getVoltageLabel_pU(value_pS.toDouble()) + "s"

/**
 * This goes through UnitConvert, so T500us labels as "500us".
 */
fun IScopeAcquisitionLite.getScaleLabel(): String = options.timebaseScales[scaleIndex].getDisplayLabel()

/**
 * This uses Long division: 500 us is 5e8 pS / 100 = 5e6 pS per pixel.
 */
fun IScopeAcquisitionLite.getPixelTime_pS(): Long =
    options.timebaseScales[scaleIndex].value_pS / options.horizontalPixelPerGrid

/**
 * An out-of-range deepLenIndex throws from List.get.
 */
fun IScopeAcquisitionLite.getDeepStoreLen(): Int = options.deepLens[deepLenIndex].value

/**
 * Samples in one pixel.
 * @param sa sample rate in Sa/s
 */
fun calculateZipRate(pixelTime_pS: Long, sa: Double): Double = pixelTime_pS * sa / 1e12

/** pV per grid at the volt scale of that index. */
fun IScopeChannel.getScaleVoltage(index: Int): Long = options.voltScales_mV[index] * 1_000_000_000L

/** pV per pixel at the channel's scale. */
fun getPixVoltage_pV(channel: IScopeChannel): Long =
    channel.getScaleVoltage(channel.scaleIndex) / channel.options.verticalPixelPerGrid

/**
 * This is the same value as a Double; 1 V per grid gives 1e12 / 50 = 2e10 pV per pixel.
 */
fun getPixVoltageDouble_pV(channel: IScopeChannel): Double =
    channel.getScaleVoltage(channel.scaleIndex).toDouble() / channel.options.verticalPixelPerGrid

val IScopeChannel.pixVoltageDouble_pV: Double
    /**
     * The JvmName keeps the getter from clashing on the JVM with the function
     * getPixVoltageDouble_pV of the same signature.
     */
    @JvmName("pixVoltageDouble_pV") get() = getPixVoltageDouble_pV(this)
