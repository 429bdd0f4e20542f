/*
 * Read-only indices and options, all the timebase and depth extensions need.
 */
package com.brinodex.instr.scope.lite

import com.brinodex.instr.scope.ScopeOption

interface IScopeAcquisitionLite {
    val options: ScopeOption
    val scaleIndex: Int
    val deepLenIndex: Int
}
