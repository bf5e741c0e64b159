/*
 * Reads an installed package's signing certificate and formats its SHA-1 digest as uppercase hex.
 * singleCertificate returns bytes only when the package has exactly one signature, and fingerprint
 * returns null if SHA-1 is unavailable.
 */
package signing

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureUtils {
    @Suppress("DEPRECATION")
    fun singleCertificate(context: Context, packageName: String): ByteArray? {
        val signatures = context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
        return if (signatures != null && signatures.size == 1) signatures[0].toByteArray() else null
    }

    fun fingerprint(cert: ByteArray): String? {
        val digest = try {
            MessageDigest.getInstance("SHA-1")
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
        // Each byte becomes two hex digits, so 0x0a gives "0A" and a 20-byte digest gives 40
        // characters.
        return digest.digest(cert).joinToString("") { "%02X".format(it) }
    }
}
