/*
 * Holds the I2C trigger settings of a scope trigger: condition, address width, address, direction,
 * byte length and data. Each setting is a property delegated to observableDiff, which gets a
 * default value and an onChange handler built by postTriggerImplTypeOnChangeHandler from the
 * shared trigger.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.DataBitset
import com.brinodex.instr.scope.trigger.I2cAddrBits
import com.brinodex.instr.scope.trigger.I2cByteLength
import com.brinodex.instr.scope.trigger.I2cCondition
import com.brinodex.instr.scope.trigger.I2cDirection
import com.brinodex.instr.scope.trigger.IScopeTriggerI2c

class ScopeTriggerI2cImpl(
    private val scope: ScopeImpl,
    private val trigger: ScopeTriggerImpl
) : IScopeTriggerI2c {
    /**
     * Every property builds its own handler from the same trigger, and reads and writes go through
     * the delegate.
     */
    override var condition: I2cCondition by observableDiff(I2cCondition.Start, onChange = postTriggerImplTypeOnChangeHandler(trigger))

    override var addrBits: I2cAddrBits by observableDiff(I2cAddrBits.Seven, onChange = postTriggerImplTypeOnChangeHandler(trigger))

    /**
     * addr and data share the DataBitset type, but their defaults differ in the third argument:
     * 0xFFFFFFFFL here, 0L for data.
     */
    override var addr: DataBitset by observableDiff(DataBitset(0L, 0L, 0xFFFFFFFFL), onChange = postTriggerImplTypeOnChangeHandler(trigger))

    override var direction: I2cDirection by observableDiff(I2cDirection.Read, onChange = postTriggerImplTypeOnChangeHandler(trigger))

    override var byteLength: I2cByteLength by observableDiff(I2cByteLength.One, onChange = postTriggerImplTypeOnChangeHandler(trigger))

    override var data: DataBitset by observableDiff(DataBitset(0L, 0L, 0L), onChange = postTriggerImplTypeOnChangeHandler(trigger))
}
