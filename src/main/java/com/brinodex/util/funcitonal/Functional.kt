/*
 * Single-method interfaces for consuming or supplying a value, writable as lambdas.
 */
package com.brinodex.util.funcitonal

fun interface Consumer<T> {
    fun accept(t: T)
}

fun interface Supplier<T> {
    fun get(): T
}
