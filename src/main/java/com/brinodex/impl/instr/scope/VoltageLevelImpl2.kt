/*
 * Keeps one source channel's trigger level both as a screen pixel and as a voltage, converting
 * between the two through LevelPixConverterImpl2 or the channel's offset and scale. Each pixel
 * write is clamped and pushed into a subject sampled every 20 ms, so postCallback fires at most
 * once per window.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.IScopeChannel
import com.brinodex.instr.scope.ext.getScaleVoltage
import com.brinodex.instr.scope.ext.pixVoltageDouble_pV
import com.brinodex.instr.scope.trigger.VoltageLevel2
import com.brinodex.util.limitMinMax
import com.brinodex.util.makeRange
import com.brinodex.util.convert.UnitConvert
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class VoltageLevelImpl2(val scope: ScopeImpl, var source: Int, private val postCallback: () -> Unit) : VoltageLevel2 {

    private val options = scope.options

    /** Channel of the source, falling back to channel 0 when the source is out of range */
    private fun getScopeChannel(): IScopeChannel = getScopeChannels().get(if (source < options.channelSize) source else 0)

    private fun getScopeChannels() = scope.channels


    private val driverLevel = PublishSubject.create<Any>()

    private var levelPixConverterImpl = LevelPixConverterImpl2(scope, source)

    var _pix = 0
    override var pix
        get() = _pix
        set(v) {
            _pix = (v.limitPix())
            // The emitted value is ignored; only the timing matters to the sampled subscription.
            driverLevel.onNext(0)
        }

    var _levelVolt = 0.0
    override var levelVolt: Double
        get() = _levelVolt
        set(value) {
            _levelVolt = value
        }

    /** 通道偏移改变，同时又改变了电平 */
    fun pixFollowChannelOffset() {
        val pixVoltage = getScopeChannel().pixVoltageDouble_pV
        val channel = getScopeChannel()
        // Dividing the level by the voltage per pixel gives pixels from the channel offset; toInt
        // truncates toward zero.
        val offset = (channel.offset + (levelVolt / pixVoltage)).toInt()
        pix = offset.limitPix()
    }


    /** 当通道档位改变，同时又改变了电平 */
    fun pixFollowChannelScale() {
        val channel = getScopeChannel()
        val voltage = channel.getScaleVoltage(channel.scaleIndex)
        // Voltage per pixel is the per-grid voltage divided by pixels per grid, e.g. 1.0 over 25
        // pixels gives 0.04 per pixel.
        val voltageAsPix = voltage / (channel.options.verticalPixelPerGrid)
        pix = (channel.offset + (levelVolt / voltageAsPix).toInt()).limitPix()
    }

    init {
        // sample emits only the latest item in each 20 ms window, so a burst of pix writes
        // produces one callback.
        driverLevel.sample(20, TimeUnit.MILLISECONDS).subscribe { postCallback() }
        // Writing the backing field directly sets the start position without emitting to
        // driverLevel.
        _pix = 150
    }


    fun pVoltToPix(level: Double): Int {
        return levelPixConverterImpl.levelPV2Pix(level)
    }

    fun pixToPVolt(pix: Int) = getVoltStr(pix)

    fun pixToPVolt() = getVoltStr(pix)


    override fun setLevel(level: Double) {
        pix = pVoltToPix(level)
        // levelVolt keeps the exact requested level, not the voltage of the rounded pixel.
        levelVolt = level
    }

    override fun setLevel(pix: Int) {
        // The voltage is derived from the unclamped pix argument, while the stored pixel is
        // clamped by the setter.
        levelVolt = levelPixConverterImpl.pix2LevelPV(pix)
        this.pix = pix
    }

    private fun getVoltStr(pix: Int): String = UnitConvert.getVoltageLabel_pU(levelPixConverterImpl.pix2LevelPV(pix)) + getScopeChannel().unit.name


    fun pixToPVoltDouble(): Double = levelPixConverterImpl.pix2LevelPV(pix)

    private val verticalRange = makeRange(options.halfMaxVerticalScreen)
    override fun Int.limitPix(): Int {
        return this limitMinMax verticalRange
    }

}
