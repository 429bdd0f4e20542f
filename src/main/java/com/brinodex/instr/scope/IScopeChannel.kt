/*
 * Channel contract and a group over channels; get indexes the list directly, so a bad index
 * throws, and enableChannels returns the On indices in list order.
 */
package com.brinodex.instr.scope

import com.brinodex.instr.Switch

interface IScopeChannel {
    val options: ScopeOption
    var switch: Switch
    var offset: Int
    var scaleIndex: Int
    val unit: ChannelUnit
}

enum class ChannelUnit { V }

interface IScopeChannelsGroup<T : IScopeChannel> {
    val count: Int
    val channels: List<T>

    operator fun get(index: Int): T = channels[index]

    /**
     * Indices of the channels switched On.
     */
    fun enableChannels(): List<Int> = channels.indices.filter { channels[it].switch == Switch.On }
}
