/*
 * Holds the window trigger's time condition, polarity and time value. Changes to condition or
 * polarity post a Type change event for the trigger, while changes to the time value are clamped
 * and reported through the trigger's time notification.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.IScopeTriggerWindows
import com.brinodex.instr.scope.trigger.Polarity
import com.brinodex.instr.scope.trigger.WindowsTimeCondition
import com.brinodex.util.limitMinMax

class ScopeTriggerWindowsImpl(private val scope: ScopeImpl, private val trigger: ScopeTriggerImpl) : IScopeTriggerWindows {
    override var timeCondition by observableDiff(WindowsTimeCondition.Enter, postTriggerImplTypeOnChangeHandler(trigger))


    var _polarity = Polarity.Positive
    override var polarity
        get() = _polarity
        set(value) {
            // Unlike the observableDiff properties, this setter posts the event even when the new
            // polarity equals the old one.
            _polarity = value
            postTriggerImplType(trigger)
        }

    var timeValue_: Long = trigger.timeValueDefault
    override var timeValue
        get() = timeValue_
        set(v) {
            // The value is clamped to trigger.timeLimit before it is stored, and postTriggerTime
            // is then called every time, even if clamping left the value unchanged.
            timeValue_ = trigger.timeLimit.limitMinMax(v)
            trigger.postTriggerTime()
        }
}
