/*
 * Observable delegate for a CanconditionType property whose setter never rejects a value and
 * reports every write to onChange.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.CanconditionType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ConditionTypeDelegate(
    initialValue: CanconditionType,
    private val onChange: (KProperty<*>, CanconditionType, CanconditionType) -> Unit
) : ObservableProperty<CanconditionType>(initialValue) {
    /**
     * ObservableProperty skips storing and afterChange when this returns false, so always
     * returning true keeps every write.
     */
    override fun beforeChange(
        property: KProperty<*>,
        oldValue: CanconditionType,
        newValue: CanconditionType
    ): Boolean {
        return true
    }

    override fun afterChange(property: KProperty<*>, oldValue: CanconditionType, newValue: CanconditionType) {
        onChange(property, oldValue, newValue)
    }
}
