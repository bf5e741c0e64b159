/*
 * Attaches a FutureCompleter and returns an object chosen by the implementation.
 */
package futures;

public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer);
}
