/*
 * Converts a given source's trigger level in pV to pixels and back.
 */
package com.brinodex.impl.instr.scope

interface LevelPixConverter {
    /**
     *@return 电平值，单位 pV
     */
    fun pix2LevelPV(source:Int,pix: Int): Double

    fun levelPV2Pix(source:Int,level: Double): Int

}
