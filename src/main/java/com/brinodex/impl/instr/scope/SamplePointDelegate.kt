/*
 * Observable Long property delegate: every assignment, including negative or repeated values, is
 * stored and then passed to onChange along with the previous value.
 */
package com.brinodex.impl.instr.scope

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class SamplePointDelegate(
    initialValue: Long,
    private val onChange: (KProperty<*>, Long, Long) -> Unit
) : ObservableProperty<Long>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: Long, newValue: Long): Boolean {
        return true
    }

    override fun afterChange(property: KProperty<*>, oldValue: Long, newValue: Long) {
        onChange(property, oldValue, newValue)
    }
}
