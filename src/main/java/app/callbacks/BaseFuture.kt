/*
 * Shared abstract base for this package's futures, built on Guava's AbstractFuture with nullable
 * results.
 */
package app.callbacks

import com.google.common.util.concurrent.AbstractFuture

abstract class BaseFuture : AbstractFuture<Any?>()
