/*
 * Gives provider.ValueProvider a second name, so both names denote one type and can be used
 * interchangeably.
 */
package inject

typealias InstanceSource = provider.ValueProvider
