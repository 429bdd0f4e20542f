/*
 * Keeps a CanInputType property value and notifies onChange after each assignment.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.CanInputType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class InputTypeDelegate(
    initialValue: CanInputType,
    private val onChange: (KProperty<*>, CanInputType, CanInputType) -> Unit
) : ObservableProperty<CanInputType>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: CanInputType, newValue: CanInputType): Boolean {
        return true
    }

    /**
     * Passing the property lets one handler shared across several delegates tell which setting
     * changed.
     */
    override fun afterChange(property: KProperty<*>, oldValue: CanInputType, newValue: CanInputType) {
        onChange(property, oldValue, newValue)
    }
}
