/*
 * Alias exposing sync.SyncRepo as Repo in the core package.
 */
package core

typealias Repo = sync.SyncRepo
