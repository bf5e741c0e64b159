/*
 * Maps queries to tags concurrently and holds the listen provider. listeningQuery drops ordering
 * from any unlimited query, so (p, "a", null) becomes (p, null, null).
 */
package core

import java.util.concurrent.ConcurrentHashMap

class SyncTree(val listenProvider: ListenProvider) {
    val queryToTag: MutableMap<QuerySpec, Long> = ConcurrentHashMap()

    fun removeTags(spec: QuerySpec) {
        queryToTag.remove(spec)
    }

    companion object {
        fun listeningQuery(spec: QuerySpec): QuerySpec =
            if (spec.loadsAllData()) QuerySpec(spec.path, null, null) else spec
    }
}
