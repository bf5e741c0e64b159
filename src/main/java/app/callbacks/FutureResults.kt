/*
 * Static wrapper over Guava's Futures.getDone, which reads a finished future without blocking.
 */
package app.callbacks

import com.google.common.util.concurrent.Futures
import java.util.concurrent.Future

object FutureResults {
    @JvmStatic
    fun <V> getDone(future: Future<V>): V = Futures.getDone(future)
}
