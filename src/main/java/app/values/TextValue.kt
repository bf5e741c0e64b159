/*
 * Immutable wrapper around a string that may be null.
 */
package app.values

class TextValue(val text: String?)
