/*
 * Event carrying a payload with a single enabled flag.
 */
package app.events

class ChangeEvent(val payload: Payload) {
    class Payload(val enabled: Boolean)
}
