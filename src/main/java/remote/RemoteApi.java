/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package remote;

public class RemoteApi {
}
