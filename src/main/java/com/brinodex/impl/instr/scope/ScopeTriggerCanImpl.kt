/*
 * Exposes the CAN trigger settings of a scope trigger as mutable properties, each backed by its
 * own observable delegate with a default value. Each delegate's change callback comes from
 * postTriggerImplTypeOnChangeHandler applied to the same ScopeTriggerImpl. Any setter, called in
 * any order, therefore stores its value and then runs that handler. No property here checks its
 * value or depends on another.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.BaudConfig
import com.brinodex.instr.scope.trigger.BaudType
import com.brinodex.instr.scope.trigger.CanByteLength
import com.brinodex.instr.scope.trigger.CanInputType
import com.brinodex.instr.scope.trigger.Cancondition
import com.brinodex.instr.scope.trigger.CanconditionType
import com.brinodex.instr.scope.trigger.DataBitset
import com.brinodex.instr.scope.trigger.IDFormat
import com.brinodex.instr.scope.trigger.IScopeTriggerCan

/**
 * The trigger is used only to build each property's change handler, and it is captured when each
 * delegate is created during construction.
 */
class ScopeTriggerCanImpl(
    private val trigger: ScopeTriggerImpl
) : IScopeTriggerCan {
    override var inputType: CanInputType by InputTypeDelegate(
        CanInputType.CAN_H, postTriggerImplTypeOnChangeHandler(trigger)
    )

    override var samplePoint: Long by SamplePointDelegate(
        5L, postTriggerImplTypeOnChangeHandler(trigger)
    )

    override var baud: BaudConfig by BaudDelegate(
        BaudConfig(1000000L, BaudType.Common, 0),
        postTriggerImplTypeOnChangeHandler(trigger)
    )

    override var condition: Cancondition by ConditionDelegate(
        Cancondition.Start, postTriggerImplTypeOnChangeHandler(trigger)
    )

    override var conditionType: CanconditionType by ConditionTypeDelegate(
        CanconditionType.Data, postTriggerImplTypeOnChangeHandler(trigger)
    )

    override var conditionIDFormat: IDFormat by ConditionIdFormatDelegate(
        IDFormat.Standard, postTriggerImplTypeOnChangeHandler(trigger)
    )

    /**
     * This default differs from dataData's only in its third field, which is 4294967295 here and 0
     * there.
     */
    override var conditionIDData: DataBitset by ConditionIdDataDelegate(
        DataBitset(0L, 0L, 4294967295L), postTriggerImplTypeOnChangeHandler(trigger)
    )

    override var byteLength: CanByteLength by ByteLengthDelegate(
        CanByteLength.One, postTriggerImplTypeOnChangeHandler(trigger)
    )

    override var dataData: DataBitset by DataDataDelegate(
        DataBitset(0L, 0L, 0L), postTriggerImplTypeOnChangeHandler(trigger)
    )
}
