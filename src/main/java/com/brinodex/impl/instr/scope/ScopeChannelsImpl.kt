/*
 * Groups count scope channels belonging to one ScopeImpl and builds them only when channels is
 * first read.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.Switch
import com.brinodex.instr.scope.IScopeChannel
import com.brinodex.instr.scope.IScopeChannelsGroup

class ScopeChannelsImpl(private val scope: ScopeImpl, override val count: Int) :
    IScopeChannelsGroup<IScopeChannel> {

    override val channels: List<ScopeChannelImpl> by lazy { createChannelImpl(count) }
    var txtSwitch: Switch = Switch.On

    /**
     * Each channel receives its list position, from 0 to count-1, as its index.
     */
    private fun createChannelImpl(count: Int) = List(count) { ScopeChannelImpl(scope, it) }
}
