/*
 * Future that can be bound to another ListenableFuture by making Guava's protected setFuture
 * public.
 */
package app.callbacks

import com.google.common.util.concurrent.ListenableFuture

class SettableResultFuture : BaseFuture() {
    public override fun setFuture(future: ListenableFuture<out Any?>?): Boolean = super.setFuture(future)
}
