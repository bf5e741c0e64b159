/*
 * Holds a queue object, of any type, passed in at construction.
 */
package app.work

class WorkController(val queue: Any)
