/*
 * Alias exposing sync.TokenListener under a core-package name.
 */
package core

typealias TokenChangeListener = sync.TokenListener
