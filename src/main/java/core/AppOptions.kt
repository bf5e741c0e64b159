/*
 * Holds the application identifier for an app handle.
 */
package core

class AppOptions(val appId: String)
