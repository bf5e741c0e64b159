/*
 * Holds a MethodChannel reference, which may be null, for callers to invoke.
 */
package app.bridge

class ChannelHost(val channel: MethodChannel?)
