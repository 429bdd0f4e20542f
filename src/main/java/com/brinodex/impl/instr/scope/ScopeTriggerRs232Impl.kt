/*
 * Holds the RS232 trigger settings, each starting from a fixed default, in delegates built by
 * observableDiff. Every property gets its own handler from postTriggerImplTypeOnChangeHandler,
 * bound to the same owning trigger.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.BaudConfig
import com.brinodex.instr.scope.trigger.BaudType
import com.brinodex.instr.scope.trigger.DataBitset
import com.brinodex.instr.scope.trigger.IScopeTriggerRs232
import com.brinodex.instr.scope.trigger.Polarity
import com.brinodex.instr.scope.trigger.Rs232Condition
import com.brinodex.instr.scope.trigger.Rs232DataBits
import com.brinodex.instr.scope.trigger.Rs232ErrorParity
import com.brinodex.instr.scope.trigger.Rs232StopBit

/**
 * All eight property handlers share this one trigger instance.
 */
class ScopeTriggerRs232Impl(private val trigger: ScopeTriggerImpl) : IScopeTriggerRs232 {

    override var polarity: Polarity by observableDiff(Polarity.Positive, postTriggerImplTypeOnChangeHandler(trigger))
    override var condition: Rs232Condition by observableDiff(Rs232Condition.Start, postTriggerImplTypeOnChangeHandler(trigger))
    /**
     * Defaults to 9600 with BaudType.Common and a third argument of 0.
     */
    override var baud: BaudConfig by observableDiff(BaudConfig(9600L, BaudType.Common, 0), postTriggerImplTypeOnChangeHandler(trigger))
    override var stopBit: Rs232StopBit by observableDiff(Rs232StopBit.One, postTriggerImplTypeOnChangeHandler(trigger))
    override var errorParity: Rs232ErrorParity by observableDiff(Rs232ErrorParity.None, postTriggerImplTypeOnChangeHandler(trigger))
    /**
     * Has a different default from errorParity: Odd rather than None.
     */
    override var chkErrorParity: Rs232ErrorParity by observableDiff(Rs232ErrorParity.Odd, postTriggerImplTypeOnChangeHandler(trigger))
    override var dataBits: Rs232DataBits by observableDiff(Rs232DataBits.Eight, postTriggerImplTypeOnChangeHandler(trigger))
    /**
     * The upper half starts at 0xFFFFFFFF, which Kotlin types as a Long because it exceeds the Int
     * range; the lower half and relation start at 0.
     */
    override var data: DataBitset by observableDiff(
        DataBitset(
            relation = 0,
            data0To31Hex = 0,
            data32To63Hex = 0xFFFFFFFF
        ), postTriggerImplTypeOnChangeHandler(trigger)
    )


}
