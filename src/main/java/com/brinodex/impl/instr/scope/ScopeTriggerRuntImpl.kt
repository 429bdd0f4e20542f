/*
 * Holds the time condition, polarity and time value of a scope trigger of the Runt type. The two
 * enum settings are delegated to observableDiff, with a handler built by
 * postTriggerImplTypeOnChangeHandler from the owning trigger. The time value is clamped and then
 * posted directly to the trigger.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.IScopeTriggerRunt
import com.brinodex.instr.scope.trigger.Polarity
import com.brinodex.instr.scope.trigger.TimeCondition
import com.brinodex.util.limitMinMax

internal class ScopeTriggerRuntImpl(
    private val scope: ScopeImpl,
    private val trigger: ScopeTriggerImpl
) : IScopeTriggerRunt {

    override var timeCondition: TimeCondition by observableDiff(TimeCondition.MoreThan, postTriggerImplTypeOnChangeHandler(trigger))
    override var polarity: Polarity by observableDiff(Polarity.Positive, postTriggerImplTypeOnChangeHandler(trigger))

    /**
     * Starts at the trigger's default without passing through limitMinMax, so only values assigned
     * later are held to timeLimit.
     */
    private var timeValue_: Long = trigger.timeValueDefault

    // Clamped to the trigger's time limit; every assignment posts the trigger time
    override var timeValue: Long
        get() = timeValue_
        set(value) {
            timeValue_ = limitMinMax(trigger.timeLimit, value)
            trigger.postTriggerTime()
        }
}
