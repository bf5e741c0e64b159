/*
 * Pairs a value with a failure; ChainedFuture lets a non-null failure take precedence.
 */
package app.outcomes

class Outcome(val value: Any?, val failure: Throwable?)
