/*
 * Runs several library calls from main and prints each result: a group index, a consent holder
 * after two consent codes, an upload URL flag value, a retry delay after three attempts, and a
 * library version string.
 */
import app.dispatch.TaskDispatcher;
import app.version.CallbackHolder;
import app.version.LibraryVersion;
import measurement.config.ClockSource;
import measurement.config.ConfigFlag;
import measurement.config.ConsentType;
import measurement.config.RetryBackoff;

/** Calls a few jobs through the library's own classes and prints what they compute. */
public class Example {
    public static void main(String[] args) {
        System.out.println("groupIndex(5, 2) = " + TaskDispatcher.groupIndex(5, 2));
        CallbackHolder consent = new CallbackHolder(18);
        consent.setConsentFromCode(ConsentType.AD_STORAGE, -30);
        consent.setConsentFromCode(ConsentType.ANALYTICS_STORAGE, -10);
        System.out.println("consent = " + consent);
        System.out.println("upload url = " + ConfigFlag.UPLOAD_URL.getValue());
        // A ClockSource with no service and no handler still supplies the system UTC clock.
        RetryBackoff backoff = new RetryBackoff(new ClockSource(null, null));
        backoff.attempt = 3;
        // Prints the returned next attempt time minus the current wall-clock time.
        System.out.println("third retry in " + (backoff.computeNextAttemptTime() - System.currentTimeMillis()) + " ms");
        System.out.println(new LibraryVersion("merged-callbacks", "1.0"));
    }
}
