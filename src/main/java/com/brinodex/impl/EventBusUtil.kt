/*
 * Keeps one shared greenrobot EventBus, with no-subscriber logging and events turned off, for
 * sticky posts and for subscribers wrapped in a Subscription whose unsubscribe unregisters them.
 */
package com.brinodex.impl

import com.brinodex.instr.scope.Subscription
import org.greenrobot.eventbus.EventBus

private val defaultEventBus: EventBus = EventBus.builder().run {
    logNoSubscriberMessages(false)
    sendNoSubscriberEvent(false)
    build()
}

fun postSticky(event: Any?) {
    defaultEventBus.postSticky(event)
}

fun registerSubscription(sub: Any): Subscription {
    defaultEventBus.register(sub)
    return object : Subscription {
        override fun unsubscribe() {
            defaultEventBus.unregister(sub)
        }
    }
}
