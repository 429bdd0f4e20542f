/*
 * Setting contracts for the CAN, I2C, RS-232, runt, SPI, video and window triggers. Bit patterns
 * are DataBitset values and baud rates are BaudConfig values; runt and window times are in pS.
 */
package com.brinodex.instr.scope.trigger

interface IScopeTriggerCan {
    var inputType: CanInputType
    var samplePoint: Long
    var baud: BaudConfig
    var condition: Cancondition
    var conditionType: CanconditionType
    var conditionIDFormat: IDFormat
    var conditionIDData: DataBitset
    var byteLength: CanByteLength
    var dataData: DataBitset
}

interface IScopeTriggerI2c {
    var condition: I2cCondition
    var addrBits: I2cAddrBits
    var addr: DataBitset
    var direction: I2cDirection
    var byteLength: I2cByteLength
    var data: DataBitset
}

interface IScopeTriggerRs232 {
    var polarity: Polarity
    var condition: Rs232Condition
    var baud: BaudConfig
    var stopBit: Rs232StopBit
    /**
     * Two fields share Rs232ErrorParity, whose constants are None and Odd.
     */
    var errorParity: Rs232ErrorParity
    var chkErrorParity: Rs232ErrorParity
    var dataBits: Rs232DataBits
    var data: DataBitset
}

interface IScopeTriggerRunt {
    var timeCondition: TimeCondition
    var polarity: Polarity
    /** pS */
    var timeValue: Long
}

interface IScopeTriggerSpi {
    var timeOut: Long
    var clockEdge: SlopeType
    var dataBits: DataBits
    var data: DataBitset
}

interface IScopeTriggerVideo {
    var lineNumber: Int
    var sync: ScopeTriggerVideoSync
    var standard: ScopeTriggerVideoStandard

    /**
     * The video enums are nested, so callers write IScopeTriggerVideo.ScopeTriggerVideoSync.
     */
    enum class ScopeTriggerVideoSync { AllLine }

    enum class ScopeTriggerVideoStandard { Ntsc }
}

interface IScopeTriggerWindows {
    var timeCondition: WindowsTimeCondition
    var polarity: Polarity
    /** pS */
    var timeValue: Long
}
