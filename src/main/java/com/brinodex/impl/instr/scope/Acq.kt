/*
 * Acquisition hooks for posting offset changes and reading picoseconds per pixel.
 */
package com.brinodex.impl.instr.scope

interface Acq {

    fun postOffsetChange()

    /**
     * 当前界面上一个像素所表示的时间
     */
    val pixelTime_pS: Long
}
