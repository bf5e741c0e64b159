/*
 * Empty class with no state or behavior.
 */
package app.records

class MutableRecord
