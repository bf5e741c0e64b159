/*
 * Holds a token string that may be null.
 */
package auth

class TokenResult(val token: String?)
