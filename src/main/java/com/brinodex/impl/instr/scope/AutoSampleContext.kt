/*
 * Picks a memory depth for a time scale and supplies it through get, which returns the value fixed
 * at construction.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.DeepLen
import com.brinodex.util.funcitonal.Supplier
import java.math.BigDecimal

/**
 * Example: timeScale 0.0005 × topSample 1000 × 10 grids gives a theoryDepth of 5. The depth is the
 * first DeepLen in declaration order whose value reaches that figure, truncated to Long; if none
 * does, it is L10M. Explicit arguments override both.
 */
data class AutoSampleContext(val timeScale: BigDecimal,
                             val topSample: Long,
                             val horizontalGrids: Int,
                             val theoryDepth: BigDecimal = timeScale * (topSample * horizontalGrids).toBigDecimal(),
                             val depth: DeepLen = DeepLen.values().firstOrNull { it.value >= theoryDepth.toLong() }
                                 ?: DeepLen.L10M) :
    Supplier<DeepLen> {

    override fun get(): DeepLen {
        return depth
    }
}
