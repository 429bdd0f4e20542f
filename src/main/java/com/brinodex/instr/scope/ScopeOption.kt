package com.brinodex.instr.scope

/**
 * Fixed properties of the four-channel model; only the channel count can be given.
 */
class ScopeOption(val channelSize: Int = 4) {
    /**
     * Ascending order; indices here match TimeScale ordinals.
     */
    val timebaseScales: List<TimeScale> = TimeScale.values().toList()
    val deepLens: List<DeepLen> = DeepLen.values().toList()

    /** Volts per vertical grid, in mV. */
    val voltScales_mV = listOf(2, 5, 10, 20, 50, 100, 200, 500, 1000, 2000, 5000, 10000)
    /**
     * This returns -1 for a value that is not listed.
     */
    fun getVoltScaleIndex(mV: Int) = voltScales_mV.indexOf(mV)

    val horizontalGrids = 10
    val horizontalPixelPerGrid = 100
    /**
     * 10 grids × 100 px gives 1000 pixels across.
     */
    val screenAllWavePix = horizontalGrids * horizontalPixelPerGrid
    val verticalPixelPerGrid = 50
    /**
     * This is 4 grids of 50 px above or below center; the trigger pixel is clamped to it.
     */
    val halfMaxVerticalScreen = 200

    /** pV per pixel of the EXT and EXT5 trigger inputs. */
    val extTrigVolPerPixel = 1e10
    /**
     * Five times the EXT value, which is 0.05 V per pixel.
     */
    val ext5TrigVolPerPixel = 5e10

    val interpolationRateMax = 100

    /** From this timebase up the acquisition scans. */
    val scanStartTimebase = TimeScale.T100ms
}
