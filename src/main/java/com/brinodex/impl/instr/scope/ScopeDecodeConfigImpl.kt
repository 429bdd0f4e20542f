/*
 * Holds the decode settings shared by every bus type and owns one CAN and one LIN
 * sub-configuration. Each setter stores its value, then posts a sticky DecodeChangeEvent naming
 * what changed, with this object as the source.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.impl.postSticky
import com.brinodex.instr.scope.decode.BusType
import com.brinodex.instr.scope.decode.DecodeChangeEvent
import com.brinodex.instr.scope.decode.DecodeChangeType
import com.brinodex.instr.scope.decode.IScopeBusConfigCAN
import com.brinodex.instr.scope.decode.IScopeBusConfigLIN
import com.brinodex.instr.scope.decode.IScopeDecodeConfig

class ScopeDecodeConfigImpl(val count: Int) : IScopeDecodeConfig {
    override var switch: Boolean = false
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.Switch, this))
        }

    /**
     * Starts equal to count, which is fixed at construction.
     */
    override var number: Int = count
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.Number, this))
        }

    override var type: BusType = BusType.LIN
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.BusType, this))
        }

    override var s1Offset: Int = 300
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.Offset, this))
        }

    /**
     * Posts the same Offset type as s1Offset, so the type alone does not say which offset changed.
     */
    override var s2Offset: Int = 350
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.Offset, this))
        }

    /**
     * These initializers run last, so the sub-configurations receive an owner whose other
     * properties are already set.
     */
    override val can: IScopeBusConfigCAN = ScopeBusConfigCANImpl(this)
    override val lin: IScopeBusConfigLIN = ScopeBusConfigLINImpl(this)
}
