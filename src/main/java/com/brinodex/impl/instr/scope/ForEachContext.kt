package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.DeepLen

/**
 * channelCount is the number of enabled channels, 1, 2 or 4, as forEachChannelConfig_then_Deep_then_TimeScale
 * supplies it.
 */
data class ForEachContext(val deepIndex: DeepLen, val scaleIndex: Int, val channelCount: Int)
