package com.brinodex.util.recycle

/**
 * A buffer of ADC samples.
 */
class RecycleAdData(val data: ShortArray) {
    val size: Int
        get() = data.size
}

/**
 * Indexing has only the array's own bounds check.
 */
operator fun RecycleAdData.get(i: Int): Short = data[i]
