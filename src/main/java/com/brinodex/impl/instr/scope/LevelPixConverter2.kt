/*
 * Converts trigger level in pV to pixels and back for one fixed source.
 */
package com.brinodex.impl.instr.scope

interface LevelPixConverter2 {
    /**
     *@return 电平值，单位 pV
     */
      fun pix2LevelPV(pix: Int): Double

      fun levelPV2Pix(level: Double): Int
}
