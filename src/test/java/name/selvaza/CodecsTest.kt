/*
 * Checks the hex, Base64, URI-component and digest helpers by round trips, fixed expected strings
 * and the inputs each decoder must reject.
 */
package name.selvaza

import java.io.ByteArrayInputStream
import java.nio.charset.StandardCharsets.ISO_8859_1
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CodecsTest {
  @Test
  fun hexRoundTrips() {
    assertEquals("0fa0ff", encodeHex(byteArrayOf(0x0f, 0xa0.toByte(), 0xff.toByte())))
    // Decoding accepts upper and lower case hex digits.
    assertArrayEquals(byteArrayOf(0x0f, 0xa0.toByte(), 0xff.toByte()), decodeHex("0FA0ff"))
    // An odd number of digits is rejected, as is a non-hex digit.
    assertThrows<IllegalArgumentException> { decodeHex("abc") }
    assertThrows<IllegalArgumentException> { decodeHex("zz") }
  }

  @Test
  fun base64ReadsBothAlphabets() {
    val bytes = byteArrayOf(0xfb.toByte(), 0xff.toByte(), 0xbf.toByte(), 0xfb.toByte(), 0xff.toByte())
    assertEquals("+/+/+/8=", encodeBase64(bytes))
    // The URL-safe form uses - and _ in place of + and / and drops the = padding, and decodeBase64
    // reads either form.
    assertEquals("-_-_-_8", encodeBase64URLSafe(bytes))
    assertArrayEquals(bytes, decodeBase64("+/+/+/8="))
    assertArrayEquals(bytes, decodeBase64("-_-_-_8"))
    assertThrows<IllegalArgumentException> { decodeBase64("ab\$c") }
  }

  @Test
  fun uriComponentFollowsJavaScriptRule() {
    val text = "a b&c/é+!~*'()"
    // Space, &, / and + are escaped, é becomes two escaped bytes by default, while ! ~ * ' ( )
    // stay as they are.
    val encoded = "a%20b%26c%2F%C3%A9%2B!~*'()"
    assertEquals(encoded, encodeURIComponent(text))
    assertEquals(text, decodeURIComponent(encoded))
    assertEquals("%E9", encodeURIComponent("é", ISO_8859_1))
    assertEquals("é", decodeURIComponent("%E9", ISO_8859_1))
    // A + is not read as a space.
    assertEquals("1+1", decodeURIComponent("1+1"))
    // A cut-short escape and a non-hex escape both fail.
    assertThrows<IllegalArgumentException> { decodeURIComponent("%4") }
    assertThrows<IllegalArgumentException> { decodeURIComponent("%zz") }
  }

  @Test
  fun digestsGiveLowercaseHex() {
    assertEquals("900150983cd24fb0d6963f7d28e17f72", md5("abc"))
    assertEquals(md5("abc"), md5(ByteArrayInputStream("abc".toByteArray())))
    // With ISO_8859_1, é hashes as the single byte 0xe9.
    assertEquals(md5(byteArrayOf(0xe9.toByte())), md5("é", ISO_8859_1))
    assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", sha256("abc".toByteArray()))
    assertEquals(
      "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a" +
        "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f",
      sha512("abc")
    )
    assertEquals(sha512("abc"), encodeHex(newSha512Digest().digest("abc".toByteArray())))
  }
}
