/*
 * Runnable future that calls a Callable, completing with its return value or with any Throwable it
 * throws.
 */
package app.callbacks

import java.util.concurrent.Callable

class TaskFuture(private val callable: Callable<*>) : BaseFuture(), Runnable {
    override fun run() {
        try {
            set(callable.call())
        } catch (e: Throwable) {
            setException(e)
        }
    }
}
