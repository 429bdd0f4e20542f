/*
 * Delegate for a DataBitset property that stores each new value and then calls onChange with the
 * property, the old value and the new value; it has the same shape as DataDataDelegate.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.DataBitset
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ConditionIdDataDelegate(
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
