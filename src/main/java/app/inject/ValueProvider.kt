/*
 * Alias exposing provider.ValueProvider under the inject package.
 */
package app.inject

typealias ValueProvider = provider.ValueProvider
