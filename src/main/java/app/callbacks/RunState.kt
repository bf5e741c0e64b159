/*
 * Two states an execution can be in: not yet run, or cancelled.
 */
package app.callbacks

enum class RunState { NOT_RUN, CANCELLED }
