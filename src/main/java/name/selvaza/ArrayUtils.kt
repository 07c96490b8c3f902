package name.selvaza

/**
 * Called by the inline functions of Arrays_generated.kt, so every member stays public. The + on
 * arrays must not be used here: in this package it resolves to those functions, which call back
 * into concat.
 */
object ArrayUtils {
  fun concat(array1: ByteArray, array2: ByteArray): ByteArray = join(array1, array2)
  fun concat(array: ByteArray, element: Byte): ByteArray = join(array, byteArrayOf(element))
  fun concat(element: Byte, array: ByteArray): ByteArray = join(byteArrayOf(element), array)

  fun concat(array1: ShortArray, array2: ShortArray): ShortArray = join(array1, array2)
  fun concat(array: ShortArray, element: Short): ShortArray = join(array, shortArrayOf(element))
  fun concat(element: Short, array: ShortArray): ShortArray = join(shortArrayOf(element), array)

  fun concat(array1: IntArray, array2: IntArray): IntArray = join(array1, array2)
  fun concat(array: IntArray, element: Int): IntArray = join(array, intArrayOf(element))
  fun concat(element: Int, array: IntArray): IntArray = join(intArrayOf(element), array)

  fun concat(array1: LongArray, array2: LongArray): LongArray = join(array1, array2)
  fun concat(array: LongArray, element: Long): LongArray = join(array, longArrayOf(element))
  fun concat(element: Long, array: LongArray): LongArray = join(longArrayOf(element), array)

  fun concat(array1: FloatArray, array2: FloatArray): FloatArray = join(array1, array2)
  fun concat(array: FloatArray, element: Float): FloatArray = join(array, floatArrayOf(element))
  fun concat(element: Float, array: FloatArray): FloatArray = join(floatArrayOf(element), array)

  fun concat(array1: DoubleArray, array2: DoubleArray): DoubleArray = join(array1, array2)
  fun concat(array: DoubleArray, element: Double): DoubleArray = join(array, doubleArrayOf(element))
  fun concat(element: Double, array: DoubleArray): DoubleArray = join(doubleArrayOf(element), array)

  fun concat(array1: CharArray, array2: CharArray): CharArray = join(array1, array2)
  fun concat(array: CharArray, element: Char): CharArray = join(array, charArrayOf(element))
  fun concat(element: Char, array: CharArray): CharArray = join(charArrayOf(element), array)

  fun concat(array1: BooleanArray, array2: BooleanArray): BooleanArray = join(array1, array2)
  fun concat(array: BooleanArray, element: Boolean): BooleanArray = join(array, booleanArrayOf(element))
  fun concat(element: Boolean, array: BooleanArray): BooleanArray = join(booleanArrayOf(element), array)

  /**
   * The result has the runtime component type of the array argument (of the first, for two
   * arrays); an element that type can't hold throws ArrayStoreException.
   */
  fun concat(array1: Array<*>, array2: Array<*>): Array<*> = join(array1, array2)
  fun concat(array: Array<*>, element: Any?): Array<*> = join(array, arrayOf(element))
  fun concat(element: Any?, array: Array<*>): Array<*> = join(arrayOf(element), array, array)

  /**
   * Primitive arrays of one type compare as java.util.Arrays.equals does; of two types, element by
   * element by numeric value, a Char as its code and a Boolean only with a Boolean. Object arrays
   * compare their elements with arrayEquals again, so nested arrays compare by content.
   */
  fun arrayEquals(array1: Any?, array2: Any?): Boolean {
    if (array1 == null || array2 == null) {
      return array1 === array2
    }
    if (array1 is Array<*> && array2 is Array<*>) {
      return array1.size == array2.size && array1.indices.all { arrayEquals(array1[it], array2[it]) }
    }
    val elements1 = primitiveElements(array1) ?: return array1 == array2
    val elements2 = primitiveElements(array2) ?: return array1 == array2
    if (array1.javaClass == array2.javaClass) {
      return elements1 == elements2
    }
    return elements1.size == elements2.size &&
      elements1.indices.all { numericValue(elements1[it]) == numericValue(elements2[it]) }
  }

  fun arrayHashCode(array: Any?): Int = when (array) {
    null -> 0
    is Array<*> -> java.util.Arrays.deepHashCode(array)
    else -> (primitiveElements(array) ?: array).hashCode()
  }

  fun arrayToString(array: Any?): String = when (array) {
    null -> "null"
    is Array<*> -> java.util.Arrays.deepToString(array)
    else -> (primitiveElements(array) ?: array).toString()
  }

  /**
   * The boxed elements of a primitive array, or null for anything else. Their list has the same
   * equals, hashCode and toString as java.util.Arrays gives the array.
   */
  private fun primitiveElements(array: Any): List<Any>? = when (array) {
    is ByteArray -> array.toList()
    is ShortArray -> array.toList()
    is IntArray -> array.toList()
    is LongArray -> array.toList()
    is FloatArray -> array.toList()
    is DoubleArray -> array.toList()
    is CharArray -> array.toList()
    is BooleanArray -> array.toList()
    else -> null
  }

  private fun numericValue(element: Any): Any = when (element) {
    is Char -> element.code.toDouble()
    is Number -> element.toDouble()
    else -> element
  }

  /**
   * A new array of the component type of typeOf, holding the elements of array1 and then those of
   * array2.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <A : Any> join(array1: A, array2: A, typeOf: A = array1): A {
    val size1 = java.lang.reflect.Array.getLength(array1)
    val size2 = java.lang.reflect.Array.getLength(array2)
    val result = java.lang.reflect.Array.newInstance(typeOf.javaClass.componentType, size1 + size2) as A
    System.arraycopy(array1, 0, result, 0, size1)
    System.arraycopy(array2, 0, result, size1, size2)
    return result
  }
}
