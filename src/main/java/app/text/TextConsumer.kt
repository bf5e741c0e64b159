/*
 * Callback that receives a text value, which may be null.
 */
package app.text

interface TextConsumer {
    fun accept(text: String?)
}
