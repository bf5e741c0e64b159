/*
 * Checks that LibraryVersion compares, hashes and prints by name and version, and rejects a null
 * version.
 */
package app.version

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryVersionTest {
    @Test fun valueType() {
        val a = LibraryVersion("a", "1"); val b = LibraryVersion("a", "1")
        assertEquals(a, b); assertNotEquals(a, LibraryVersion("a", "2"))
        // Kotlin Int multiplication wraps on overflow like Java's, so this recomputes the hash bit
        // for bit.
        assertEquals(listOf(b.hashCode(), (("a".hashCode() xor 1000003) * 1000003) xor "1".hashCode()), listOf(a.hashCode(), a.hashCode()))
        assertEquals("LibraryVersion{libraryName=a, version=1}", "$a")
        assertEquals("Null version", assertThrows(NullPointerException::class.java) { LibraryVersion("a", null) }.message)
    }
}
