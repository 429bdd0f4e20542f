/*
 * Delegate for a DataBitset property: each write is kept and then handed to onChange with no
 * equality check, so assigning an equal value still fires the callback.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.DataBitset
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DataDataDelegate(
    initialValue: DataBitset,
    private val onChange: (KProperty<*>, DataBitset, DataBitset) -> Unit
) : ObservableProperty<DataBitset>(initialValue) {
    override fun beforeChange(property: KProperty<*>, oldValue: DataBitset, newValue: DataBitset): Boolean {
        return true
    }

    override fun afterChange(property: KProperty<*>, oldValue: DataBitset, newValue: DataBitset) {
        onChange(property, oldValue, newValue)
    }
}
