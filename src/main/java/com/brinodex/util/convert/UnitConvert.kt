package com.brinodex.util.convert

import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.abs

object UnitConvert {
    /**
     * The scales run from largest to smallest, so the first one not above |value| wins.
     */
    private val prefixes = listOf("" to 1e12, "m" to 1e9, "u" to 1e6, "n" to 1e3, "p" to 1.0)

    /**
     * A value in pico units as a number with an SI prefix, for example "500m" for 5e11; the caller
     * appends the unit.
     */
    fun getVoltageLabel_pU(value_pU: Double): String {
        // A value below 1 pU, including 0, falls back to no prefix.
        val (prefix, scale) = prefixes.firstOrNull { abs(value_pU) >= it.second } ?: prefixes.first()
        // The result is rounded to 4 significant digits: 5e8 becomes 500 with "u".
        return BigDecimal(value_pU / scale).round(MathContext(4)).stripTrailingZeros().toPlainString() + prefix
    }
}
