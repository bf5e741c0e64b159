/*
 * Pairs a Logger with a RealtimeConnection; the dispatcher tests use it to route token changes to
 * the connection.
 */
package sync;

import connection.Logger;
import connection.RealtimeConnection;

public class SyncRepo {
    public final Logger logger;
    public final RealtimeConnection connection;

    public SyncRepo(Logger logger, RealtimeConnection connection) {
        this.logger = logger;
        this.connection = connection;
    }
}
