// Stand-in for AndroidX ProfileInstaller.
package androidx.profileinstaller;

public class ProfileInstallReceiver {
    public int resultCode;
}
