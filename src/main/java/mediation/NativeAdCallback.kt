/*
 * Callback fired when a native ad's video finishes.
 */
package mediation

interface NativeAdCallback {
    fun onVideoComplete()
}
