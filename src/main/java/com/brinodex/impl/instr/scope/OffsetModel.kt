/*
 * Keeps a pixel offset and a picosecond time for `acq`. Writing `pix` recomputes that time unless
 * `ignoreTimeSyncOn` suppresses it, and it always notifies `acq`. After `forceCompute`, `time`
 * follows `pix` until the next `pix` write.
 */
package com.brinodex.impl.instr.scope

class OffsetModel(private val acq:Acq) {
    private var timeSync = true
    var pix: Long = 0
        set(value) {
            field = value
            _forceUseCompute = false
            if(timeSync)
                _accurateTime = computeTimeByPix()
            acq.postOffsetChange()
        }
    private var _accurateTime:Long = 0
    val accurateTime:Long
        get() = _accurateTime
    fun ignoreTimeSyncOn(v:Long){
        timeSync = false
        pix = v
        timeSync = true
    }
    fun computeTimeByPix() = pix * acq.pixelTime_pS
    private var _forceUseCompute = false
    fun forceCompute(){
        _forceUseCompute = true
    }
    val time:Long
        get() = if(_forceUseCompute) computeTimeByPix() else accurateTime
}
