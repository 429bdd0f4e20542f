/*
 * Two-state switch; enableChannels counts a channel as enabled only when On.
 */
package com.brinodex.instr

enum class Switch { On, Off }
