/*
 * Keeps a running per-sample average of AD frames in one reused buffer, which updateAverage
 * returns and later calls overwrite.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.util.recycle.RecycleAdData
import com.brinodex.util.recycle.get

/**
 * 均值实现
 */
internal class AverageHandler {

    private var bufShort: ShortArray = shortArrayOf()

    //均值次数
    var times: Int = 1

    //需跳过的帧数
    private var skipFrames: Int = 0

    /**
     * Skip counts outside 0 to 5 become 0; the buffer keeps its size.
     */
    fun reset(skips: Int) {
        skipFrames = if (skips in 0..5) skips else 0
        for (i in bufShort.indices) {
            bufShort[i] = 0.toShort()
        }
    }

    /**
     * A frame of new size only allocates a zeroed buffer, and a skipped frame changes nothing.
     * Otherwise each sample becomes (old × (times−1) + new) / times. For example, times 4, old 100
     * and new 200 give 125.
     */
    fun updateAverage(buf: RecycleAdData): ShortArray {
        val oldWeight = times - 1f
        if (bufShort.size != buf.size) {
            bufShort = ShortArray(buf.size)
        } else if (skipFrames > 0) {
            skipFrames--
        } else {
            for (i in bufShort.indices) {
                bufShort[i] = ((bufShort[i] * oldWeight + buf[i]) / times).toInt().toShort()
            }
        }
        return bufShort
    }
}
