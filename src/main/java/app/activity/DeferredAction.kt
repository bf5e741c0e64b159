/*
 * Wraps a Runnable reference that may be null or replaced later.
 */
package app.activity

class DeferredAction(var action: Runnable?)
