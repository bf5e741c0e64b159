/*
 * Holds an app name string for a signed-in user.
 */
package authuser

class SignedInUser(val appName: String)
