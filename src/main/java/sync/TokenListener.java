/*
 * Callback that receives each changed token string.
 */
package sync;

public interface TokenListener {
    void onTokenChanged(String token);
}
