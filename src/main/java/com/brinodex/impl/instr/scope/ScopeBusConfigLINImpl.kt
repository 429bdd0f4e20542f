/*
 * Holds the LIN bus decode settings for one decode configuration and announces each change. Every
 * setter stores the new value first and then posts a sticky DecodeChangeEvent. The event carries a
 * LIN-specific change type and the owning ScopeDecodeConfigImpl rather than this object; the
 * owner's lin property exposes this object.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.impl.postSticky
import com.brinodex.instr.scope.decode.DecodeChangeEvent
import com.brinodex.instr.scope.decode.DecodeChangeType
import com.brinodex.instr.scope.decode.IScopeBusConfigLIN
import com.brinodex.instr.scope.decode.LINSType
import com.brinodex.instr.scope.decode.LINWhen
import com.brinodex.instr.scope.trigger.BaudConfig
import com.brinodex.instr.scope.trigger.BaudType

internal class ScopeBusConfigLINImpl(private val decodeConfigImpl: ScopeDecodeConfigImpl) :
    IScopeBusConfigLIN {
    override var stype: LINSType = LINSType.High
        set(value) {
            // The value is stored before posting, so the event only goes out once the new value is
            // in place.
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.LINSType, decodeConfigImpl))
        }

    override var _when: LINWhen = LINWhen.Sync
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.LINWhen, decodeConfigImpl))
        }

    override var id: String = "00"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.LINID, decodeConfigImpl))
        }

    /**
     * Posts the same LINID change type as id, so the change type alone does not say which of the
     * two was set.
     */
    override var idAndDataId: String = "00"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.LINID, decodeConfigImpl))
        }

    override var dlc: String = "0"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.LINDLC, decodeConfigImpl))
        }

    override var data: String = "0000"
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.LINData, decodeConfigImpl))
        }

    override var source: Int = 0
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.LINSource, decodeConfigImpl))
        }

    /**
     * The default is 19200 baud with BaudType.Common. LINBaud is posted only when a new BaudConfig
     * is assigned here.
     */
    override var baudConfig: BaudConfig = BaudConfig(19200, BaudType.Common, 2)
        set(value) {
            field = value
            postSticky(DecodeChangeEvent(DecodeChangeType.LINBaud, decodeConfigImpl))
        }
}
