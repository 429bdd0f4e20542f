package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.DeepLen

/**
 * channelCount is the number of enabled channels, from 1 to 3, as supplied by the iteration above.
 */
data class ForEachContext(val deepIndex: DeepLen, val scaleIndex: Int, val channelCount: Int)
