/*
 * The library in use, as a caller drives it. No device is here: the example stands in for the
 * device driver and hands one frame to dataConsumer itself.
 */
package com.brinodex.example

import com.brinodex.impl.buildForFactorySet
import com.brinodex.impl.createScopeImpl
import com.brinodex.impl.instr.scope.DepthSampleImpl
import com.brinodex.impl.instr.scope.ScopeImpl
import com.brinodex.impl.instr.scope.getTimeScaleIndex
import com.brinodex.impl.registerSubscription
import com.brinodex.instr.scope.AcquisitionChangeEvent
import com.brinodex.instr.scope.DeepLen
import com.brinodex.instr.scope.IFrameWaveform
import com.brinodex.instr.scope.IScopeUtil
import com.brinodex.instr.scope.ScopeOption
import com.brinodex.instr.scope.TimeScale
import com.brinodex.instr.scope.decode.DecodeChangeEvent
import com.brinodex.instr.scope.ext.getScaleLabel
import com.brinodex.instr.scope.trigger.TriggerChangeEvent
import org.greenrobot.eventbus.Subscribe

/**
 * Prints every acquisition, trigger and decode event type and each frame the bus delivers, matched
 * by parameter type.
 */
class Printer {
    @Subscribe fun onAcquisition(event: AcquisitionChangeEvent) = println("event: ${event.type}")
    @Subscribe fun onTrigger(event: TriggerChangeEvent) = println("event: ${event.type}")
    @Subscribe fun onDecode(event: DecodeChangeEvent) = println("event: ${event.type}")
    @Subscribe fun onFrame(frame: IFrameWaveform) = println("frame: $frame")
}

fun main() {
    // Registered before the scope exists so the events of the steps below reach Printer.
    val subscription = registerSubscription(Printer())

    // The lambda supplies an empty IScopeUtil; the cast reaches members only ScopeImpl has.
    val scope = createScopeImpl(ScopeOption()) { object : IScopeUtil {} } as ScopeImpl
    scope.buildForFactorySet()
    println("timebase: ${scope.acquisition.getScaleLabel()}")

    val depthSample = DepthSampleImpl(scope)
    // With four channels on at 500us, L10K gives 2 M and L10M the 250 M cap.
    for (deepLen in listOf(DeepLen.L10K, DeepLen.L10M)) {
        println("sample rate at $deepLen: ${depthSample.calculateSampleRate(deepLen = deepLen).simple()} Sa/s")
    }

    val zoom = scope.acquisition.navigation
    // Against the 500us main timebase this gives zoom rate 5 and offset range -2500..2500, so 1000
    // stays.
    zoom.scaleIndex = getTimeScaleIndex(TimeScale.T100us)
    zoom.offset = 1000
    println("zoom rate: ${zoom.zoomRate}, offset range: ${zoom.offsetRange}")

    // CH1 is at 1 V per 50-pixel grid with offset 150, so 0.5 V is 25 pixels up, pix 175.
    scope.trigger.level.setLevel(0.5e12) // 0.5 V, in pV
    println("trigger level: pix ${scope.trigger.level.pix}, ${scope.trigger.level.pixToPVolt()}")

    // Each setter posts a change event: Type here, CANDLC on the next line.
    scope.trigger.can.samplePoint = 7
    scope.decode.can.dlc = "8"

    scope.dataConsumer.accept(object : IFrameWaveform {
        override fun toString() = "one frame from the driver"
    })

    Thread.sleep(300) // the level and offset events are sampled
    subscription.unsubscribe()
}
