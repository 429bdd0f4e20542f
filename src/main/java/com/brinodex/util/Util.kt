/*
 * Numeric helpers: mega and giga factors computed in Long so they don't overflow Int, a symmetric
 * range, and coerceIn clamps.
 */
package com.brinodex.util

fun <A, B> pack(a: A, b: B) = Pair(a, b)

/** n MSa/s in Sa/s */
fun getM(n: Int): Long = n.M

/** n GSa/s in Sa/s */
fun getG(n: Int): Long = n * 1_000_000_000L

val Int.M: Long
    /**
     * Named getMega on the JVM, since the getter would otherwise clash with getM(Int).
     */
    @JvmName("getMega") get() = this * 1_000_000L

val Double.M: Double
    get() = this * 1_000_000

fun makeRange(half: Int): IntRange = -half..half

fun LongRange.limitMinMax(v: Long): Long = v.coerceIn(this)

@JvmName("limitMinMaxIn")
fun limitMinMax(range: LongRange, v: Long): Long = range.limitMinMax(v)

infix fun Int.limitMinMax(range: IntRange): Int = coerceIn(range)
