/*
 * Future completed from an explicit Outcome or from an input future; calls after it is done return
 * false.
 */
package app.callbacks

import app.outcomes.Outcome
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

class ChainedFuture(var inputFuture: ListenableFuture<*>?) : BaseFuture() {
    /**
     * A null throwable is replaced with NullPointerException because Guava's setException rejects
     * null.
     */
    fun setFailure(t: Throwable?): Boolean = setException(t ?: NullPointerException())

    fun complete(outcome: Outcome?): Boolean {
        if (isDone) return false
        if (outcome != null) {
            val failure = outcome.failure
            // A non-null failure wins over the value, so an Outcome carrying both fails the
            // future.
            return if (failure != null) setException(failure) else set(outcome.value)
        }
        val input = inputFuture
        // An absent or still-running input completes this future with null instead of waiting.
        if (input == null || !input.isDone) return set(null)
        return try {
            set(Futures.getDone(input))
        } catch (e: ExecutionException) {
            // Unwraps to the failure the input raised, keeping the wrapper only when it has no
            // cause.
            setException(e.cause ?: e)
        } catch (t: Throwable) {
            setException(t)
        }
    }
}
