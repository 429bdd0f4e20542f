package com.brinodex.instr.scope

import com.brinodex.instr.scope.decode.IScopeDecodeConfig
import com.brinodex.instr.scope.trigger.IScopeTrigger

interface IScope {
    val options: ScopeOption
    val acquisition: IScopeAcquisition
    val channels: IScopeChannelsGroup<IScopeChannel>
    val trigger: IScopeTrigger
    val decode: IScopeDecodeConfig
}

/**
 * Handed in by the caller of createScopeImpl.
 */
interface IScopeUtil

/**
 * This is returned by registerSubscription. After unsubscribe the subscriber gets no more events.
 */
interface Subscription {
    fun unsubscribe()
}

/**
 * Stop lets the zoom offset move at a scan timebase, where Run holds it at 0.
 */
enum class AcquisitionState { Run, Stop }

/**
 * A frame of waveform data, handed in by the device driver.
 */
interface IFrameWaveform

/**
 * Decoded bus data, handed in by the device driver.
 */
interface IBusInfo
