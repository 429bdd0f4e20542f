package com.brinodex.impl.instr.scope

import com.brinodex.instr.scope.ext.getPixVoltageDouble_pV
import com.brinodex.instr.scope.ext.getPixVoltage_pV

/**
 * @param scope
 *
 * source：0~3 为通道，8 为 EXT，9 为 EXT5
 */
class LevelPixConverterImpl(
    val scope: ScopeImpl,
) : LevelPixConverter {
    //#0 准备
    private val options = scope.options
    private val scopeChannels
        get() = scope.channels

    //#1 实现
    override fun pix2LevelPV(source: Int, pix: Int): Double {
        // Channel sources subtract the channel offset, while EXT sources scale pix directly with
        // no offset.
        return when (source) {
            //#1.1 触发源是通道 CH1 时
            0,
                //#1.1 触发源是通道 CH2 时
            1,
                //#1.1 触发源是通道 CH3 时
            2,
                //#1.1 触发源是通道 CH4 时
            3 -> {
                (pix - scopeChannels[source].offset).toDouble() * getPixVoltageDouble_pV(scopeChannels[source])
            }

            8 -> {
                pix * options.extTrigVolPerPixel
            }
            9 -> {
                pix * options.ext5TrigVolPerPixel
            }

            else -> {
                // Unknown sources give level 0 instead of throwing.
                0.0
            }
        }
    }

    override fun levelPV2Pix(source: Int, level: Double): Int {
        return when (source) {
            //#1.1 触发源是通道 CH1 时
            0,
                //#1.1 触发源是通道 CH2 时
            1,
                //#1.1 触发源是通道 CH3 时
            2,
                //#1.1 触发源是通道 CH4 时
            3 -> {
                (level / getPixVoltage_pV(scopeChannels[source]) + scopeChannels[source].offset).toInt()
            }

            // toInt truncates toward zero, and a zero per-pixel value gives Infinity, which clamps
            // to Int.MAX_VALUE.
            8 -> {
                (level / options.extTrigVolPerPixel).toInt()
            }

            9 -> {
                (level / options.ext5TrigVolPerPixel).toInt()
            }
            else -> {
                // Unsupported sources map to pixel 0.
                0
            }
        }
    }


}
