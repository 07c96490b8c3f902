/*
 * Each function allocates a new array of the input's size and fills it index by index through the
 * array constructor's initializer, converting every element with Kotlin's built-in conversion. The
 * overloads whose input already has the target type still return a fresh copy, not the argument.
 */
package name.selvaza

/**
 * Element-by-element conversions with Kotlin's own toInt(), toLong() and toDouble(): a fraction is
 * cut toward zero and NaN gives 0. The package's own toIntArray extensions must not be called here,
 * because they call back into this object.
 */
object PrimitiveArrayConverters {
  /**
   * Byte and Short widen with their sign kept, so a byte of -1 gives -1.
   */
  fun toIntArray(array: ByteArray): IntArray = IntArray(array.size) { array[it].toInt() }
  fun toIntArray(array: ShortArray): IntArray = IntArray(array.size) { array[it].toInt() }
  fun toIntArray(array: IntArray): IntArray = IntArray(array.size) { array[it].toInt() }
  /**
   * A Long narrows to its low 32 bits, so 4294967297L gives 1.
   */
  fun toIntArray(array: LongArray): IntArray = IntArray(array.size) { array[it].toInt() }
  /**
   * A Float gives 1 for 1.9f and -1 for -1.9f, and values past the Int range stop at Int.MAX_VALUE
   * or Int.MIN_VALUE.
   */
  fun toIntArray(array: FloatArray): IntArray = IntArray(array.size) { array[it].toInt() }
  fun toIntArray(array: DoubleArray): IntArray = IntArray(array.size) { array[it].toInt() }

  fun toLongArray(array: ByteArray): LongArray = LongArray(array.size) { array[it].toLong() }
  fun toLongArray(array: ShortArray): LongArray = LongArray(array.size) { array[it].toLong() }
  fun toLongArray(array: IntArray): LongArray = LongArray(array.size) { array[it].toLong() }
  fun toLongArray(array: LongArray): LongArray = LongArray(array.size) { array[it].toLong() }
  fun toLongArray(array: FloatArray): LongArray = LongArray(array.size) { array[it].toLong() }
  fun toLongArray(array: DoubleArray): LongArray = LongArray(array.size) { array[it].toLong() }

  fun toDoubleArray(array: ByteArray): DoubleArray = DoubleArray(array.size) { array[it].toDouble() }
  fun toDoubleArray(array: ShortArray): DoubleArray = DoubleArray(array.size) { array[it].toDouble() }
  fun toDoubleArray(array: IntArray): DoubleArray = DoubleArray(array.size) { array[it].toDouble() }
  fun toDoubleArray(array: LongArray): DoubleArray = DoubleArray(array.size) { array[it].toDouble() }
  fun toDoubleArray(array: FloatArray): DoubleArray = DoubleArray(array.size) { array[it].toDouble() }
  fun toDoubleArray(array: DoubleArray): DoubleArray = DoubleArray(array.size) { array[it].toDouble() }
}
