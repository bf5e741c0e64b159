/*
 * Event store built from a schema version and a name, implementing SyncGuard.
 */
package events

import sync.SyncGuard

class EventStorage(schemaVersion: Int, name: String) : SyncGuard
