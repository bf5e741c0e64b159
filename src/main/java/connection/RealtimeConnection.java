/*
 * Connection state for a realtime client: auth and app-check token strings, a connected flag and
 * an outbox that records each sent action as an {action, data} pair. Both token senders wrap the
 * current token in a one-entry map under the key "token" and route it through sendAction.
 */
package connection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RealtimeConnection {
    public final Logger logger;
    public String authToken;
    public String appCheckToken;
    /**
     * Volatile so a flag written on one thread is seen by readers on other threads.
     */
    public volatile boolean connected;
    // Stands in for the server socket: each sent action is kept as {action, data}.
    public final List<Object[]> outbox = Collections.synchronizedList(new ArrayList<>());

    public RealtimeConnection(Logger logger) {
        this.logger = logger;
    }

    public boolean isConnected() {
        return connected;
    }

    public void sendAuth(boolean restoreState) {
        // Reads authToken at call time; a null token goes out as a null map value, which
        // singletonMap permits.
        sendAction("auth", true, Collections.singletonMap("token", authToken), null);
    }

    public void sendAppCheckToken(boolean restoreState) {
        sendAction("appcheck", true, Collections.singletonMap("token", appCheckToken), null);
    }

    public void sendAction(String action, boolean isSensitive, Map data, Object onComplete) {
        // The synchronized list lets several threads append without extra locking.
        outbox.add(new Object[] {action, data});
    }
}
