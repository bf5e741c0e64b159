/*
 * Pairs a RequestHeaderInterceptor owner with an integer kind.
 */
package registry

import app.net.headers.RequestHeaderInterceptor

class StateProvider(private val owner: RequestHeaderInterceptor, private val kind: Int)
