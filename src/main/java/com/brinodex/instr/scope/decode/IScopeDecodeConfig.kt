/*
 * Bus decode settings contract: an on switch, a number, the active bus type, offsets for the S1
 * and S2 lines, and a CAN and a LIN config whose IDs, DLC and data are strings. DecodeChangeEvent
 * tells subscribers which of these settings changed.
 */
package com.brinodex.instr.scope.decode

import com.brinodex.instr.scope.trigger.BaudConfig

/**
 * Bus decode settings, with one config per bus type.
 */
interface IScopeDecodeConfig {
    var switch: Boolean
    var number: Int
    var type: BusType
    var s1Offset: Int
    var s2Offset: Int
    val can: IScopeBusConfigCAN
    val lin: IScopeBusConfigLIN
}

interface IScopeBusConfigCAN {
    var stype: CANSType
    /**
     * Named _when because when is a Kotlin keyword.
     */
    var _when: CANWhen
    var remoteId: String
    var dataId: String
    var rAndDId: String
    var idAndDataId: String
    var dlc: String
    var data: String
    var source: Int
    var baudConfig: BaudConfig
}

interface IScopeBusConfigLIN {
    var stype: LINSType
    var _when: LINWhen
    var id: String
    var idAndDataId: String
    var dlc: String
    var data: String
    var source: Int
    var baudConfig: BaudConfig
}

enum class BusType { CAN, LIN }

enum class CANSType { CAN_H }

enum class CANWhen { FStart }

enum class LINSType { High }

enum class LINWhen { Sync }

/**
 * One constant per setting, with the CAN and LIN ones prefixed by bus.
 */
enum class DecodeChangeType {
    Switch, Number, BusType, Offset,
    CANSType, CANWhen, CANID, CANDLC, CANData, CANSource, CANBaud,
    LINSType, LINWhen, LINID, LINDLC, LINData, LINSource, LINBaud
}

data class DecodeChangeEvent(val type: DecodeChangeType, val source: IScopeDecodeConfig)
