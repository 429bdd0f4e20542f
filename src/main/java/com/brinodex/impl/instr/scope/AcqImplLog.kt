/*
 * Log switches for acquisition code; both constants share one tag and cache checkEnable on first
 * read.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.util.log.ILog

internal enum class AcqImplLog : ILog {

    AcqImplLog, Navigation;

    override val tag: String = "AcqImplLog"

    override val enable: Boolean by lazy { checkEnable() }

}
