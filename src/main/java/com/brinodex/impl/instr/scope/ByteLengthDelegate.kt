/*
 * Observable delegate for a CanByteLength property: each assignment is stored, then onChange
 * receives the property and both values, even when the new value equals the old one.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.CanByteLength
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ByteLengthDelegate(
    initialValue: CanByteLength,
    private val onChange: (KProperty<*>, CanByteLength, CanByteLength) -> Unit
) : ObservableProperty<CanByteLength>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: CanByteLength, newValue: CanByteLength): Boolean {
        return true
    }

    override fun afterChange(property: KProperty<*>, oldValue: CanByteLength, newValue: CanByteLength) {
        onChange(property, oldValue, newValue)
    }
}
