/*
 * Gathers hex, Base64, URI-component and hashing helpers in the Codecs object, with top-level
 * functions that forward to it and default charsets to UTF-8. Each hash function makes a fresh
 * MessageDigest, feeds it bytes, a charset-encoded string or a whole stream, and returns the hash
 * as hex text built by encodeHex.
 */
@file:ExcludeFromCodeCoverage

package name.selvaza

import java.io.InputStream
import java.io.OutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets.UTF_8
import java.security.DigestOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.HexFormat

import name.selvaza.gradle_plugins.api.ExcludeFromCodeCoverage

/**
 * These forwarders let callers skip naming Codecs; only they give the charset parameters a UTF-8
 * default.
 */
fun encodeHex(data: ByteArray) = Codecs.encodeHex(data)

fun decodeHex(data: String) = Codecs.decodeHex(data)

fun encodeBase64(data: ByteArray) = Codecs.encodeBase64(data)

fun encodeBase64URLSafe(data: ByteArray) = Codecs.encodeBase64URLSafe(data)

fun decodeBase64(data: String) = Codecs.decodeBase64(data)

fun encodeURIComponent(data: String, charset: Charset = UTF_8) = Codecs.encodeURIComponent(data, charset)

fun decodeURIComponent(data: String, charset: Charset = UTF_8) = Codecs.decodeURIComponent(data, charset)

fun newMd5Digest() = Codecs.newMd5Digest()

fun md5(data: ByteArray) = Codecs.md5(data)

fun md5(data: InputStream) = Codecs.md5(data)

fun md5(data: String, charset: Charset = UTF_8) = Codecs.md5(data, charset)

fun newSha256Digest() = Codecs.newSha256Digest()

fun sha256(data: ByteArray) = Codecs.sha256(data)

fun sha256(data: InputStream) = Codecs.sha256(data)

fun sha256(data: String, charset: Charset = UTF_8) = Codecs.sha256(data, charset)

fun newSha512Digest() = Codecs.newSha512Digest()

fun sha512(data: ByteArray) = Codecs.sha512(data)

fun sha512(data: InputStream) = Codecs.sha512(data)

fun sha512(data: String, charset: Charset = UTF_8) = Codecs.sha512(data, charset)

object Codecs {
  // HexFormat is immutable, so one instance serves every call; it writes lowercase with no
  // delimiters, and parseHex throws IllegalArgumentException on odd length or non-hex characters.
  private val hex = HexFormat.of()

  fun encodeHex(data: ByteArray): String = hex.formatHex(data)

  fun decodeHex(data: String): ByteArray = hex.parseHex(data)

  // Standard alphabet with = padding, so two bytes become three characters plus one =.
  fun encodeBase64(data: ByteArray): String = Base64.getEncoder().encodeToString(data)

  // URL-safe alphabet with padding dropped, so two bytes become just three characters.
  fun encodeBase64URLSafe(data: ByteArray): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(data)

  /**
   * Reads the standard and the URL-safe alphabet alike, with or without padding.
   */
  fun decodeBase64(data: String): ByteArray =
    Base64.getDecoder().decode(data.replace('-', '+').replace('_', '/'))

  /**
   * URLEncoder leaves only A-Z a-z 0-9 - _ . * as they are; JavaScript's rule also keeps ! ~ ' ( )
   * and writes a space as %20. A literal + is already %2B, so every + left stands for a space.
   */
  fun encodeURIComponent(data: String, charset: Charset): String =
    URLEncoder.encode(data, charset)
      .replace("+", "%20")
      .replace("%21", "!")
      .replace("%27", "'")
      .replace("%28", "(")
      .replace("%29", ")")
      .replace("%7E", "~")

  /**
   * URLDecoder reads + as a space, so a + is escaped first to stay a +.
   */
  fun decodeURIComponent(data: String, charset: Charset): String =
    URLDecoder.decode(data.replace("+", "%2B"), charset)

  // A new instance each time, because a MessageDigest holds running state and is not thread-safe.
  fun newMd5Digest(): MessageDigest = MessageDigest.getInstance("MD5")

  // digest(data) hashes the whole array in one call; MD5 gives 16 bytes, so 32 hex characters.
  fun md5(data: ByteArray): String = encodeHex(newMd5Digest().digest(data))

  fun md5(data: InputStream): String = digest(newMd5Digest(), data)

  // The charset decides the bytes, so the same text hashes differently in UTF-8 and UTF-16.
  fun md5(data: String, charset: Charset): String = md5(data.toByteArray(charset))

  fun newSha256Digest(): MessageDigest = MessageDigest.getInstance("SHA-256")

  fun sha256(data: ByteArray): String = encodeHex(newSha256Digest().digest(data))

  fun sha256(data: InputStream): String = digest(newSha256Digest(), data)

  // SHA-256 gives 32 bytes, so 64 hex characters.
  fun sha256(data: String, charset: Charset): String = sha256(data.toByteArray(charset))

  fun newSha512Digest(): MessageDigest = MessageDigest.getInstance("SHA-512")

  // SHA-512 gives 64 bytes, so 128 hex characters.
  fun sha512(data: ByteArray): String = encodeHex(newSha512Digest().digest(data))

  fun sha512(data: InputStream): String = digest(newSha512Digest(), data)

  fun sha512(data: String, charset: Charset): String = sha512(data.toByteArray(charset))

  /**
   * Reads the stream to its end without closing it.
   */
  private fun digest(digest: MessageDigest, data: InputStream): String {
    // DigestOutputStream updates the digest with every byte written, while the null sink throws
    // the bytes away.
    data.copyTo(DigestOutputStream(OutputStream.nullOutputStream(), digest))
    // digest() completes the hash and resets the instance.
    return encodeHex(digest.digest())
  }
}
