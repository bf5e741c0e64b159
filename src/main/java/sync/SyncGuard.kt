/*
 * Marker interface with no members in the sync package.
 */
package sync

interface SyncGuard
