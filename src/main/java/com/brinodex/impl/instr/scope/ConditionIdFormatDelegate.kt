/*
 * Stores an IDFormat property value and, after each assignment, passes the property and the old
 * and new formats to onChange.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.IDFormat
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ConditionIdFormatDelegate(
    initialValue: IDFormat,
    private val onChange: (KProperty<*>, IDFormat, IDFormat) -> Unit
) : ObservableProperty<IDFormat>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: IDFormat, newValue: IDFormat): Boolean {
        return true
    }

    /**
     * Runs after the value is stored, so reading the property inside onChange gives the new value.
     */
    override fun afterChange(property: KProperty<*>, oldValue: IDFormat, newValue: IDFormat) {
        onChange(property, oldValue, newValue)
    }
}
