/*
 * Another name for the ValueProvider type in this package.
 */
package tasks

typealias ValueSupplier = provider.ValueProvider
