/*
 * Copies any map into a new LinkedHashMap that keeps the source's iteration order.
 */
package mapping

object MapCopier {
    fun copyToMutable(map: Map<*, *>): LinkedHashMap<Any?, Any?> = LinkedHashMap(map)
}
