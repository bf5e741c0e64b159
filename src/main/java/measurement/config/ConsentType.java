/*
 * The two storage consent categories: ad storage and analytics storage.
 */
package measurement.config;

public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE
}
