/*
 * Factory that builds a component, given an optional ComponentLookup.
 */
package components

interface ComponentCreator {
    fun createComponent(lookup: ComponentLookup?): Any?
}
