/*
 * Holds CAN decode settings. Each setter stores its value first and then posts a sticky
 * `DecodeChangeEvent` tagged with a change type and the owning `decodeConfigImpl`, so listeners
 * that read the config see the new value. Writing an unchanged value still posts an event. The
 * event carries the decode config, not this object, so listeners must reach these settings through
 * it.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.impl.postSticky
import com.brinodex.instr.scope.decode.CANSType
import com.brinodex.instr.scope.decode.CANWhen
import com.brinodex.instr.scope.decode.DecodeChangeEvent
import com.brinodex.instr.scope.decode.DecodeChangeType
import com.brinodex.instr.scope.decode.IScopeBusConfigCAN
import com.brinodex.instr.scope.trigger.BaudConfig
import com.brinodex.instr.scope.trigger.BaudType

class ScopeBusConfigCANImpl(private val decodeConfigImpl:ScopeDecodeConfigImpl):IScopeBusConfigCAN {
    override var stype: CANSType = CANSType.CAN_H
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANSType,decodeConfigImpl))
        }
    override var _when= CANWhen.FStart
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANWhen,decodeConfigImpl))
        }
    /**
     * `remoteId`, `dataId`, `rAndDId` and `idAndDataId` all post `CANID`, so the event type alone
     * cannot tell listeners which ID changed.
     */
    override var remoteId = "00000000"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANID,decodeConfigImpl))
        }
    override var dataId = "00000000"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANID,decodeConfigImpl))
        }
    override var rAndDId = "00000000"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANID,decodeConfigImpl))
        }
    override var idAndDataId = "00000000"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANID,decodeConfigImpl))
        }
    /**
     * `dlc` and `data` are kept as strings. `data` starts empty, while the ID fields start as
     * eight zero characters.
     */
    override var dlc = "0"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANDLC,decodeConfigImpl))
        }
    override var data = ""
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANData,decodeConfigImpl))
        }
    override var source = 0
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANSource,decodeConfigImpl))
        }
    /**
     * The default is 125000 with `BaudType.Common` and 4. A new `BaudConfig` must be assigned as a
     * whole for an event to post.
     */
    override var baudConfig = BaudConfig(125000, BaudType.Common, 4)
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.CANBaud,decodeConfigImpl))
        }

}
