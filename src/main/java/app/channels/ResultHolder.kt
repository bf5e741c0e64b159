/*
 * Wraps one ChannelResult callback so it can be passed around.
 */
package app.channels

class ResultHolder(val result: ChannelResult)
