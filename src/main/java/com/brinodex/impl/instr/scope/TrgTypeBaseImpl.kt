/*
 * Helpers that turn trigger property changes into sticky TriggerChangeEvent posts of type Type.
 * observableDiff builds the property delegate, and postTriggerImplTypeOnChangeHandler supplies its
 * callback.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.impl.postSticky
import com.brinodex.instr.scope.trigger.IScopeTrigger
import com.brinodex.instr.scope.trigger.TriggerChangeEvent
import com.brinodex.instr.scope.trigger.TriggerChangeType
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The callback ignores the property and both values, so a change to any delegated property posts
 * the same Type event for the trigger.
 */
fun <T> postTriggerImplTypeOnChangeHandler(trigger: IScopeTrigger): (KProperty<*>, T, T) -> Unit = { _, _, _ ->
    postTriggerImplType(trigger)
}

fun postTriggerImplType(trigger: IScopeTrigger) {
    postSticky(TriggerChangeEvent(trigger, TriggerChangeType.Type))
}

/**
 * Calls onChange only when the new value differs from the old one.
 */
fun <T> observableDiff(initialValue: T, onChange: (KProperty<*>, T, T) -> Unit) =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            // The comparison uses equals, so assigning an equal enum or number posts nothing.
            if (oldValue != newValue) onChange(property, oldValue, newValue)
        }
    }
