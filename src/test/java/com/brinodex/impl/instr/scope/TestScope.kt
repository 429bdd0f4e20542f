package com.brinodex.impl.instr.scope

import com.brinodex.impl.buildForFactorySet
import com.brinodex.impl.createScopeImpl
import com.brinodex.impl.registerSubscription
import com.brinodex.instr.scope.IScopeUtil
import com.brinodex.instr.scope.ScopeOption
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** A scope as createScopeImpl joins it, with the factory settings applied. */
fun factoryScope(options: ScopeOption = ScopeOption()) =
    (createScopeImpl(options) { object : IScopeUtil {} } as ScopeImpl).apply { buildForFactorySet() }

/**
 * Records what the bus posts while it is subscribed, of what it accepts: sampled events of the
 * scopes of other tests may come late.
 */
class EventRecorder(private val accept: (Any) -> Boolean = { true }) : AutoCloseable {
    private val events = LinkedBlockingQueue<Any>()
    // Recording starts as soon as the recorder is built.
    private val subscription = registerSubscription(this)

    @Subscribe
    fun onEvent(event: Any) {
        // Filtering happens before queueing, so rejected events never reach await or drain.
        if (accept(event)) events.add(event)
    }

    /** Waits up to two seconds for an event that matches, dropping the others on the way. */
    fun await(match: (Any) -> Boolean): Boolean {
        // The deadline is fixed once, so skipped events do not extend the two seconds.
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(2)
        while (true) {
            // A used-up wait time makes poll return null at once when empty.
            val event = events.poll(end - System.nanoTime(), TimeUnit.NANOSECONDS) ?: return false
            if (match(event)) return true
        }
    }

    /** Takes what has arrived so far. */
    fun drain(): List<Any> = mutableListOf<Any>().also { events.drainTo(it) }

    override fun close() = subscription.unsubscribe()
}
