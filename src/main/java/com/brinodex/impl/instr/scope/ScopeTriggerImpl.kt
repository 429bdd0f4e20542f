/*
 * Trigger settings of one scope: seven bus and mode sub-configs, each handed this trigger and some
 * also the scope, plus a trigger level. The level and postTriggerTime post sticky
 * TriggerChangeEvents of type Level and Time.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.impl.postSticky
import com.brinodex.instr.scope.trigger.IScopeTrigger
import com.brinodex.instr.scope.trigger.IScopeTriggerRunt
import com.brinodex.instr.scope.trigger.IScopeTriggerSpi
import com.brinodex.instr.scope.trigger.TriggerChangeEvent
import com.brinodex.instr.scope.trigger.TriggerChangeType

class ScopeTriggerImpl(scope: ScopeImpl) : IScopeTrigger {
    /** Trigger times in pS, 8 ns to 10 s; read by the sub-configs below. */
    val timeLimit: LongRange = 8_000L..10_000_000_000_000L
    /**
     * 1_000_000 pS, that is 1 us, inside timeLimit.
     */
    val timeValueDefault: Long = 1_000_000L

    override val can = ScopeTriggerCanImpl(this)
    override val i2c = ScopeTriggerI2cImpl(scope, this)
    override val rs232 = ScopeTriggerRs232Impl(this)
    override val runt: IScopeTriggerRunt = ScopeTriggerRuntImpl(scope, this)
    override val spi: IScopeTriggerSpi = ScopeTriggerSpiImpl(scope, this)
    override val video = ScopeTriggerVideoImpl(this)
    override val windows = ScopeTriggerWindowsImpl(scope, this)

    /**
     * The lambda runs on a level change and posts a Level event whose source is this trigger.
     */
    override val level = VoltageLevelImpl2(scope, 0) {
        postSticky(TriggerChangeEvent(this, TriggerChangeType.Level))
    }

    fun postTriggerTime() {
        postSticky(TriggerChangeEvent(this, TriggerChangeType.Time))
    }
}
