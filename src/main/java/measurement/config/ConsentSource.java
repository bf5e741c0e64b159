/*
 * Where a consent setting came from, each source carrying a one-character code from '0' to '4'.
 */
package measurement.config;

public enum ConsentSource {
    UNSET('0'), TCF('1'), API('2'), MANIFEST('3'), INITIALIZATION('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
