/*
 * Class constructed from a context and an application context.
 */
package backends

import android.content.Context

class BackendLookup(context: Context, appContext: Context)
