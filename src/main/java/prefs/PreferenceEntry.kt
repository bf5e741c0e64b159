/*
 * Key with an optional Long value, exposed to Java as public fields.
 */
package prefs

class PreferenceEntry(@JvmField val key: String, @JvmField val value: Long?)
