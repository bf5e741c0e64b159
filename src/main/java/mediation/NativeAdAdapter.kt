/*
 * Holds a NativeAdCallback that may be null or replaced.
 */
package mediation

class NativeAdAdapter(var nativeAdCallback: NativeAdCallback?)
