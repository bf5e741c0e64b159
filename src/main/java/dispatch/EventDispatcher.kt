/*
 * Holds the executor, backend lookup, scheduler, event store and sync guard used to dispatch
 * events.
 */
package dispatch

import backends.BackendLookup
import events.EventStorage
import sync.SyncGuard
import work.TaskScheduler
import java.util.concurrent.Executor

class EventDispatcher(
    val executor: Executor,
    val backends: BackendLookup,
    val scheduler: TaskScheduler,
    val eventStore: EventStorage,
    val guard: SyncGuard
)
