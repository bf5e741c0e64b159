/*
 * Wraps a single QuerySpec and exposes it as a read-only property.
 */
package view

import core.QuerySpec

class QueryView(val spec: QuerySpec)
