/*
 * Gives the ValueProvider type a second name in this package.
 */
package scheduler

typealias SchedulerSource = provider.ValueProvider
