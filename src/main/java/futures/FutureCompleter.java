/*
 * Empty class with no state; instances are passed to result functions.
 */
package futures;

public class FutureCompleter {
}
