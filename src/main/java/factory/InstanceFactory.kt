/*
 * Alias naming provider.ValueProvider as InstanceFactory.
 */
package factory

typealias InstanceFactory = provider.ValueProvider
