/*
 * Declares what a scope implementation gives the data path: its acquisition state plus consumers
 * for frame waveforms, bus info and optional FFT deep data.
 */
package com.brinodex.impl

import com.brinodex.instr.scope.AcquisitionState
import com.brinodex.instr.scope.IBusInfo
import com.brinodex.instr.scope.IFrameWaveform
import com.brinodex.util.funcitonal.Consumer
import java.nio.ShortBuffer

interface ScopeDataFlowHandler {

    var acquisitionState: AcquisitionState

    val dataConsumer: Consumer<IFrameWaveform>

    val busDataConsumer: Consumer<IBusInfo>

    val fftDeepDataReceiver: Consumer<ShortBuffer?>?

}
