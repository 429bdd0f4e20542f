/*
 * Holds a Cancondition value for a delegated property and passes every write to onChange after
 * storing it.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.Cancondition
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ConditionDelegate(
    initialValue: Cancondition,
    private val onChange: (KProperty<*>, Cancondition, Cancondition) -> Unit
) : ObservableProperty<Cancondition>(initialValue) {
    /**
     * Accepting every value means no write is ever rejected or dropped.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: Cancondition, newValue: Cancondition): Boolean {
        return true
    }

    override fun afterChange(property: KProperty<*>, oldValue: Cancondition, newValue: Cancondition) {
        onChange(property, oldValue, newValue)
    }
}
