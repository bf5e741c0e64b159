/*
 * Function that receives a FutureCompleter and returns an arbitrary result.
 */
package functions;

import futures.FutureCompleter;

public interface ResultFunction {
    Object invoke(FutureCompleter completer);
}
