/*
 * Query on a path with optional ordering; a null limit means the query loads all data.
 */
package core

data class QuerySpec(val path: Path, val orderBy: String?, val limit: Int?) {
    fun loadsAllData(): Boolean = limit == null
}
