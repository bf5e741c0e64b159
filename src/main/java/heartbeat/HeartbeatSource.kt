/*
 * Marker interface for heartbeat sources; it declares no members.
 */
package heartbeat

interface HeartbeatSource
