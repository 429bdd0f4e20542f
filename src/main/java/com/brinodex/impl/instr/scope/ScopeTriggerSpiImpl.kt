/*
 * Holds the time-out, clock edge, data bit count and data pattern of an SPI scope trigger. Each
 * property is delegated to observableDiff and shares one kind of handler, built by
 * postTriggerImplTypeOnChangeHandler from the owning trigger.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.DataBits
import com.brinodex.instr.scope.trigger.DataBitset
import com.brinodex.instr.scope.trigger.IScopeTriggerSpi
import com.brinodex.instr.scope.trigger.SlopeType

internal class ScopeTriggerSpiImpl(
    private val scope: ScopeImpl,
    private val trigger: ScopeTriggerImpl
) : IScopeTriggerSpi {
    /**
     * Defaults to 100, and unlike the Runt time value this setter applies no clamping.
     */
    override var timeOut: Long by observableDiff(100L, postTriggerImplTypeOnChangeHandler(trigger))
    override var clockEdge: SlopeType by observableDiff(SlopeType.Raise, postTriggerImplTypeOnChangeHandler(trigger))
    override var dataBits: DataBits by observableDiff(DataBits.D4, postTriggerImplTypeOnChangeHandler(trigger))
    override var data: DataBitset by observableDiff(DataBitset(0, 0, 0), postTriggerImplTypeOnChangeHandler(trigger))
}
