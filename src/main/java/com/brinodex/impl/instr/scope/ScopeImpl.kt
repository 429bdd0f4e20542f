package com.brinodex.impl.instr.scope

import com.brinodex.impl.ScopeAsImpl
import com.brinodex.impl.postSticky
import com.brinodex.instr.scope.AcquisitionState
import com.brinodex.instr.scope.IBusInfo
import com.brinodex.instr.scope.IFrameWaveform
import com.brinodex.instr.scope.IScopeUtil
import com.brinodex.instr.scope.ScopeOption
import com.brinodex.util.funcitonal.Consumer
import java.nio.ShortBuffer

/**
 * Joins the parts of the scope; channels come first, as the other parts read them.
 */
class ScopeImpl(override val options: ScopeOption, scopeUtil: () -> IScopeUtil) : ScopeAsImpl {
    /**
     * acquisition and trigger take this scope in their constructors, so the declaration order
     * below is the order in which they are built.
     */
    override val channels = ScopeChannelsImpl(this, options.channelSize)
    override val acquisition = ScopeAcquisitionImpl(this)
    override val trigger = ScopeTriggerImpl(this)

    /** Two decode lines, S1 and S2. */
    override val decode = ScopeDecodeConfigImpl(2)

    /**
     * The tests show Stop lets the zoom offset move at a scan timebase, where Run holds it at 0.
     */
    override var acquisitionState = AcquisitionState.Run

    /** Frames and bus data from the device driver go to the subscribers. */
    override val dataConsumer = Consumer<IFrameWaveform> { postSticky(it) }
    /**
     * These receivers only forward; subscribers get nothing after they unsubscribe.
     */
    override val busDataConsumer = Consumer<IBusInfo> { postSticky(it) }
    /**
     * This is left null, so a caller has to check it before handing FFT deep data.
     */
    override val fftDeepDataReceiver: Consumer<ShortBuffer?>? = null
}
