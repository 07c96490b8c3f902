/*
 * Exercises the array extensions through their public call forms: + with elements or arrays on
 * either side, content equality, hashing, printing and the primitive conversions.
 */
package name.selvaza

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ArraysGeneratedTest {
  /**
   * Holds a nested int array, a string and a null, so deep equality, hashing and printing reach
   * the inner array and a null element.
   */
  private val nested: Array<Any?> = arrayOf(intArrayOf(1, 2), "a", null)

  @Test
  fun plusPutsTheElementOnItsSide() {
    assertArrayEquals(byteArrayOf(1, 2, 3), byteArrayOf(1, 2) + 3.toByte())
    assertArrayEquals(intArrayOf(0, 1, 2), 0 + intArrayOf(1, 2))
    assertArrayEquals(charArrayOf('a', 'b', 'c'), charArrayOf('a') + charArrayOf('b', 'c'))
    val first: Array<String> = arrayOf("x")
    val second: Array<String> = arrayOf("y")
    val both = first + second
    // Both operands are Array<String>, and the result keeps String as its runtime component type.
    assertEquals(String::class.java, both.javaClass.componentType)
    assertArrayEquals(arrayOf("x", "y"), both)
    val numbers: Array<Number> = arrayOf(2)
    // With the element first, the array argument still decides the component type, so the result
    // is a Number array.
    val withFirst = (1 as Number) + numbers
    assertEquals(Number::class.java, withFirst.javaClass.componentType)
    assertArrayEquals(arrayOf<Number>(1, 2), withFirst)
    // The cast hides the String component type from the compiler only; storing an Int into the
    // String array at runtime throws.
    @Suppress("UNCHECKED_CAST")
    assertThrows<ArrayStoreException> { (first as Array<Any?>) + 1 }
  }

  @Test
  fun arrayEqualsComparesContent() {
    // Arrays of different primitive types compare element by element by numeric value, so bytes 1,
    // 2 match ints 1, 2.
    assertTrue(byteArrayOf(1, 2).arrayEquals(intArrayOf(1, 2)))
    assertTrue(charArrayOf('A').arrayEquals(doubleArrayOf(65.0)))
    // A Boolean only matches a Boolean, so true is not equal to 1.
    assertFalse(booleanArrayOf(true).arrayEquals(intArrayOf(1)))
    assertFalse(intArrayOf(1).arrayEquals(longArrayOf(1, 2)))
    // Same-type arrays follow java.util.Arrays.equals, under which NaN equals NaN.
    assertTrue(floatArrayOf(Float.NaN).arrayEquals(floatArrayOf(Float.NaN)))
    val none: IntArray? = null
    assertTrue(none.arrayEquals(none))
    assertFalse(intArrayOf().arrayEquals(none))
    assertTrue(nested.arrayEquals(arrayOf<Any?>(intArrayOf(1, 2), "a", null)))
    assertFalse(nested.arrayEquals(arrayOf<Any?>(intArrayOf(1, 3), "a", null)))
    val boxed: Any? = shortArrayOf(1, 2)
    assertTrue(boxed.arrayEquals(longArrayOf(1, 2) as Any?))
  }

  @Test
  fun arrayHashCodeFollowsContent() {
    assertEquals(java.util.Arrays.deepHashCode(nested), nested.arrayHashCode())
    assertEquals(java.util.Arrays.hashCode(floatArrayOf(1.5f)), floatArrayOf(1.5f).arrayHashCode())
    assertEquals(0, (null as IntArray?).arrayHashCode())
  }

  @Test
  fun arrayToStringShowsContent() {
    assertEquals("[[1, 2], a, null]", nested.arrayToString())
    assertEquals("[a, b]", charArrayOf('a', 'b').arrayToString())
    assertEquals("null", (null as Any?).arrayToString())
  }

  @Test
  fun primitiveArraysConvert() {
    assertArrayEquals(intArrayOf(1, -1, 0), doubleArrayOf(1.9, -1.9, Double.NaN).toIntArray())
    assertArrayEquals(longArrayOf(-1, 300), shortArrayOf(-1, 300).toLongArray())
    assertArrayEquals(doubleArrayOf(-1.0), byteArrayOf(-1).toDoubleArray())
    val same = intArrayOf(7)
    assertNotSame(same, same.toIntArray())
  }
}
