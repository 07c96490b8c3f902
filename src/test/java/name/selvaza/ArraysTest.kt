/*
 * Checks streaming and the map-building extensions on three words, two of which share the key 'a'.
 */
package name.selvaza

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ArraysTest {
  private val words = arrayOf("bob", "apple", "avocado")

  @Test
  fun streamGoesThroughTheElements() {
    assertEquals(listOf(3, 5, 7), words.stream().map { it.length }.toList())
  }

  @Test
  fun laterElementReplacesEarlierButKeyKeepsItsPlace() {
    // "avocado" replaces "apple" under 'a', yet 'a' keeps its place after 'b', where it first
    // appeared.
    val byLetter = words.toMap { it.first() }
    assertEquals(listOf('b', 'a'), byLetter.keys.toList())
    assertEquals("avocado", byLetter['a'])
    assertEquals(byLetter, words.toMutableMap { it.first() })
    assertEquals(byLetter, words.toHashMap { it.first() })
    assertEquals(listOf('a', 'b'), words.toSortedMap { it.first() }.keys.toList())
  }
}
