package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.trigger.IScopeTrigger
import kotlin.reflect.KProperty

/**
 * Builds a delegate callback that ignores the property and both values and always posts the
 * trigger type.
 */
fun <T> postTriggerImplTypeOnChangeHandler(trigger: IScopeTrigger): (KProperty<*>, T, T) -> Unit = { _, _, _ ->
    postTriggerImplType(trigger)
}
