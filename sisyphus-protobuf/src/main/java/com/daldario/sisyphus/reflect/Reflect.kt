package com.daldario.sisyphus.reflect

/**
 * Casts to the type the caller expects, without a check at the call site.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any?.uncheckedCast(): T = this as T
