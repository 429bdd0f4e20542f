/*
 * Converts trigger level in pV to pixels and back for the source fixed at construction. Sources 8
 * and 9 scale by the EXT and EXT5 volts-per-pixel options. Any other source uses a channel's
 * offset and per-pixel voltage.
 */
package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.IScopeChannel
import com.brinodex.instr.scope.ext.getPixVoltageDouble_pV
import com.brinodex.instr.scope.ext.getPixVoltage_pV

/**
 * @param scope
 * @param source 触发源的值：8 为 EXT，9 为 EXT5，其余按通道处理
 * （超出通道数时使用第一个通道）
 */
class LevelPixConverterImpl2(
    val scope: ScopeImpl,
    val source: Int,
) : LevelPixConverter2 {
    //#0 准备
    private val options = scope.options
    private val scopeChannels: ScopeChannelsImpl
        get() = scope.channels
    /**
     * A source at or above channelSize falls back to channel 0, and the channel is looked up again
     * on every call.
     */
    private val scopeChannel: IScopeChannel
        get() = scopeChannels[if (source < options.channelSize) source else 0]


    //#1 实现
    override fun pix2LevelPV(pix: Int) = when (source) {
        8 -> {
            pix * options.extTrigVolPerPixel
        }
        9 -> {
            pix * options.ext5TrigVolPerPixel
        }
        else -> (pix - scopeChannel.offset).toDouble() * getPixVoltageDouble_pV(scopeChannel)
    }

    /**
     * toInt truncates toward zero, so 2.9 pixels becomes 2.
     */
    override fun levelPV2Pix(level: Double) = when (source) {
        8 -> {
            (level / options.extTrigVolPerPixel).toInt()
        }

        9 -> {
            (level / options.ext5TrigVolPerPixel).toInt()
        }
        else -> {
            (level / getPixVoltage_pV(scopeChannel) + scopeChannel.offset).toInt()
        }

    }


}
