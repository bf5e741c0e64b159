/*
 * Alias giving ResultHolder a second name within the bridge package.
 */
package app.bridge

typealias PendingReply = app.channels.ResultHolder
