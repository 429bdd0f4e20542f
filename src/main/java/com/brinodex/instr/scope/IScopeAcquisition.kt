/*
 * Contracts for the horizontal acquisition: main timebase and depth indices, a zoom window with
 * pixel time and offsets, the clamping modes, and change events carrying their source.
 */
package com.brinodex.instr.scope

interface IScopeAcquisition {
    var scaleIndex: Int
    var deepLenIndex: Int
    val navigation: INavigationParam
}

/**
 * The zoom window over the main timebase.
 */
interface INavigationParam {
    var scaleIndex: Int
    val pixelTime_pS: Long
    var offset: Long
    var offsetTime: Long
}

enum class ScaleMode { Main, Navigation }

enum class AcquisitionChangeType { Offset, ZoomScale, ZoomOffset }

data class AcquisitionChangeEvent(val source: IScopeAcquisition, val type: AcquisitionChangeType)
