/*
 * Keeps a reference to a Toast, which may be null.
 */
package app.notifications

import android.widget.Toast

class ToastHolder(val toast: Toast?)
