/*
 * Value types shared by the trigger and decode settings: a baud config, a bit pattern in two Long
 * fields plus a relation, and enums that each have one constant, except Rs232ErrorParity. As data
 * classes, BaudConfig and DataBitset compare by value.
 */
package com.brinodex.instr.scope.trigger

enum class BaudType { Common }

data class BaudConfig(val baud: Long, val type: BaudType, val index: Int)

data class DataBitset(val relation: Long, val data0To31Hex: Long, val data32To63Hex: Long)

enum class Polarity { Positive }

enum class SlopeType { Raise }

enum class TimeCondition { MoreThan }

enum class WindowsTimeCondition { Enter }

enum class CanInputType { CAN_H }

enum class Cancondition { Start }

enum class CanconditionType { Data }

enum class IDFormat { Standard }

enum class CanByteLength { One }

enum class I2cCondition { Start }

enum class I2cAddrBits { Seven }

enum class I2cDirection { Read }

enum class I2cByteLength { One }

enum class Rs232Condition { Start }

enum class Rs232StopBit { One }

enum class Rs232ErrorParity { None, Odd }

enum class Rs232DataBits { Eight }

enum class DataBits { D4 }
