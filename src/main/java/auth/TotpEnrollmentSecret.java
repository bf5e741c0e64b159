/*
 * Immutable value holding one TOTP enrollment's data: the shared secret key, hash algorithm, code
 * length and code interval, an enrollment deadline, session info and the FirebaseAuth instance it
 * belongs to. The constructor copies its arguments without checking them, so any field may be null
 * or out of range.
 */
package auth;

import com.google.firebase.auth.FirebaseAuth;

public final class TotpEnrollmentSecret {
    public final String sharedSecretKey;
    public final String hashAlgorithm;
    public final int codeLength;
    public final int codeInterval;
    public final long enrollmentDeadline;
    public final String sessionInfo;
    public final FirebaseAuth auth;

    public TotpEnrollmentSecret(String sharedSecretKey, String hashAlgorithm, int codeLength, int codeInterval, long enrollmentDeadline, String sessionInfo, FirebaseAuth auth) {
        this.sharedSecretKey = sharedSecretKey;
        this.hashAlgorithm = hashAlgorithm;
        this.codeLength = codeLength;
        this.codeInterval = codeInterval;
        this.enrollmentDeadline = enrollmentDeadline;
        this.sessionInfo = sessionInfo;
        this.auth = auth;
    }
}
