/*
 * Default state of one channel: switched On, no offset, volts, and the 1000 mV per grid scale,
 * which is index 8 of voltScales_mV.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.Switch
import com.brinodex.instr.scope.ChannelUnit
import com.brinodex.instr.scope.IScopeChannel

class ScopeChannelImpl(scope: ScopeImpl, index: Int) : IScopeChannel {
    override val options = scope.options
    override var switch = Switch.On
    override var offset = 0
    override var scaleIndex = options.getVoltScaleIndex(1000)
    override val unit = ChannelUnit.V
}
