/*
 * Combines data-flow handling with the scope interface, builds the concrete implementation, and
 * applies factory defaults to a scope.
 */
package com.brinodex.impl

import com.brinodex.impl.instr.scope.ScopeImpl
import com.brinodex.impl.instr.scope.getTimeScaleIndex
import com.brinodex.instr.scope.IScope
import com.brinodex.instr.scope.IScopeUtil
import com.brinodex.instr.scope.ScopeOption
import com.brinodex.instr.scope.TimeScale

interface ScopeAsImpl : ScopeDataFlowHandler, IScope

fun createScopeImpl(options: ScopeOption, scopeUtil: () -> IScopeUtil): ScopeAsImpl =
    ScopeImpl(options, scopeUtil)

/**
 * Sets both horizontal scale indices to the T500us entry and spreads offsets symmetrically: 100
 * and -100 for two channels, or 150, 50, -50, -150 for four. Any other count keeps its offsets.
 * Every channel then gets options.getVoltScaleIndex(1000).
 */
fun IScope.buildForFactorySet() {
    acquisition.navigation.scaleIndex = getTimeScaleIndex(TimeScale.T500us)
    acquisition.scaleIndex = getTimeScaleIndex(TimeScale.T500us)
    channels.run {
        when (count) {
            2 -> {
                channels[0].offset = 100; channels[1].offset = -100
            }
            4 -> {
                channels[0].offset = 150; channels[1].offset = 50;channels[2].offset =
                    -50; channels[3].offset = -150
            }
            else -> {

            }
        }
    }
    channels.channels.forEach {
        it.scaleIndex = options.getVoltScaleIndex(1000)
    }
}
