/*
 * Wraps a BaudConfig property so that every assignment is stored and then reported to the supplied
 * callback with the property, the old value and the new value.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.BaudConfig
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BaudDelegate(
    initialValue: BaudConfig,
    private val onChange: (KProperty<*>, BaudConfig, BaudConfig) -> Unit
) : ObservableProperty<BaudConfig>(initialValue) {
    /**
     * Returning true lets every write through.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: BaudConfig, newValue: BaudConfig): Boolean {
        return true
    }

    override fun afterChange(property: KProperty<*>, oldValue: BaudConfig, newValue: BaudConfig) {
        onChange(property, oldValue, newValue)
    }
}
