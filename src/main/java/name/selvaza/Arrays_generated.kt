/*
 * Gives the primitive arrays and Array<T> Kotlin operator and extension syntax for work done in
 * ArrayUtils and PrimitiveArrayConverters. Each body is a single call that passes its receiver and
 * argument, in that order, to a same-named member of one of those two objects. The overload is
 * chosen at compile time from the static types at the call site, so the member reached depends on
 * a variable's declared type, not on the array it holds at run time. Nothing here keeps state or
 * checks input, and every result, null handling and exception comes from the delegate.
 */
package name.selvaza

/**
 * These bodies are copied into callers, so the ArrayUtils members they call must stay public,
 * because a public inline function may not call non-public members. A change here reaches callers
 * only after they are recompiled. Inside package name.selvaza, or with an explicit import, these
 * take precedence over the standard library's plus extensions of the same shape, which are only
 * default-imported.
 */
inline operator fun ByteArray.plus(other: ByteArray): ByteArray = ArrayUtils.concat(this, other)
/**
 * The operands reach concat in the order they are written, so `arr + b` and `b + arr` call
 * different concat overloads.
 */
inline operator fun ByteArray.plus(other: Byte): ByteArray = ArrayUtils.concat(this, other)
/**
 * A Byte receiver can use this extension because Byte's own plus members take only numeric
 * operands, and a member that matched would win over an extension. The same holds for Short, Int,
 * Long, Float, Double and Char below, and Boolean has no plus member at all.
 */
inline operator fun Byte.plus(other: ByteArray): ByteArray = ArrayUtils.concat(this, other)

inline operator fun ShortArray.plus(other: ShortArray): ShortArray = ArrayUtils.concat(this, other)
inline operator fun ShortArray.plus(other: Short): ShortArray = ArrayUtils.concat(this, other)
inline operator fun Short.plus(other: ShortArray): ShortArray = ArrayUtils.concat(this, other)

/**
 * From Java these are ordinary static methods and are not inlined.
 */
inline operator fun IntArray.plus(other: IntArray): IntArray = ArrayUtils.concat(this, other)
inline operator fun IntArray.plus(other: Int): IntArray = ArrayUtils.concat(this, other)
inline operator fun Int.plus(other: IntArray): IntArray = ArrayUtils.concat(this, other)

inline operator fun LongArray.plus(other: LongArray): LongArray = ArrayUtils.concat(this, other)
inline operator fun LongArray.plus(other: Long): LongArray = ArrayUtils.concat(this, other)
inline operator fun Long.plus(other: LongArray): LongArray = ArrayUtils.concat(this, other)

inline operator fun FloatArray.plus(other: FloatArray): FloatArray = ArrayUtils.concat(this, other)
inline operator fun FloatArray.plus(other: Float): FloatArray = ArrayUtils.concat(this, other)
inline operator fun Float.plus(other: FloatArray): FloatArray = ArrayUtils.concat(this, other)

inline operator fun DoubleArray.plus(other: DoubleArray): DoubleArray = ArrayUtils.concat(this, other)
inline operator fun DoubleArray.plus(other: Double): DoubleArray = ArrayUtils.concat(this, other)
inline operator fun Double.plus(other: DoubleArray): DoubleArray = ArrayUtils.concat(this, other)

inline operator fun CharArray.plus(other: CharArray): CharArray = ArrayUtils.concat(this, other)
inline operator fun CharArray.plus(other: Char): CharArray = ArrayUtils.concat(this, other)
inline operator fun Char.plus(other: CharArray): CharArray = ArrayUtils.concat(this, other)

inline operator fun BooleanArray.plus(other: BooleanArray): BooleanArray = ArrayUtils.concat(this, other)
inline operator fun BooleanArray.plus(other: Boolean): BooleanArray = ArrayUtils.concat(this, other)
inline operator fun Boolean.plus(other: BooleanArray): BooleanArray = ArrayUtils.concat(this, other)

/**
 * T is erased and not reified, so the cast checks only that concat returned some object array; it
 * does not check the element type.
 */
@Suppress("UNCHECKED_CAST")
inline operator fun <T> Array<T>.plus(other: Array<T>): Array<T> = ArrayUtils.concat(this, other) as Array<T>
/**
 * Array is invariant, so T is fixed by the receiver's declared element type, and the single
 * element must be of that type or a subtype.
 */
@Suppress("UNCHECKED_CAST")
inline operator fun <T> Array<T>.plus(other: T): Array<T> = ArrayUtils.concat(this, other) as Array<T>
/**
 * T is unbounded and may be nullable, so this applies to any value placed left of an array,
 * including null. A receiver whose own plus member matches still wins, so `"a" + arrayOf("b")`
 * calls String.plus(Any?) and yields a String, not an array.
 */
@Suppress("UNCHECKED_CAST")
inline operator fun <T> T.plus(other: Array<T>): Array<T> = ArrayUtils.concat(this, other) as Array<T>

/**
 * Sixty-four pairs follow: every primitive array type against every other, including mixed pairs
 * such as ByteArray with DoubleArray. Both sides are nullable, so a null receiver needs no `?.`,
 * and the null reaches ArrayUtils.arrayEquals unchanged.
 */
inline fun ByteArray?.arrayEquals(other: ByteArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ByteArray?.arrayEquals(other: ShortArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ByteArray?.arrayEquals(other: IntArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ByteArray?.arrayEquals(other: LongArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ByteArray?.arrayEquals(other: FloatArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ByteArray?.arrayEquals(other: DoubleArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ByteArray?.arrayEquals(other: CharArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ByteArray?.arrayEquals(other: BooleanArray?): Boolean = ArrayUtils.arrayEquals(this, other)

inline fun ShortArray?.arrayEquals(other: ByteArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ShortArray?.arrayEquals(other: ShortArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ShortArray?.arrayEquals(other: IntArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ShortArray?.arrayEquals(other: LongArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ShortArray?.arrayEquals(other: FloatArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ShortArray?.arrayEquals(other: DoubleArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ShortArray?.arrayEquals(other: CharArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun ShortArray?.arrayEquals(other: BooleanArray?): Boolean = ArrayUtils.arrayEquals(this, other)

inline fun IntArray?.arrayEquals(other: ByteArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun IntArray?.arrayEquals(other: ShortArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun IntArray?.arrayEquals(other: IntArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun IntArray?.arrayEquals(other: LongArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun IntArray?.arrayEquals(other: FloatArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun IntArray?.arrayEquals(other: DoubleArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun IntArray?.arrayEquals(other: CharArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun IntArray?.arrayEquals(other: BooleanArray?): Boolean = ArrayUtils.arrayEquals(this, other)

inline fun LongArray?.arrayEquals(other: ByteArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun LongArray?.arrayEquals(other: ShortArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun LongArray?.arrayEquals(other: IntArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun LongArray?.arrayEquals(other: LongArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun LongArray?.arrayEquals(other: FloatArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun LongArray?.arrayEquals(other: DoubleArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun LongArray?.arrayEquals(other: CharArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun LongArray?.arrayEquals(other: BooleanArray?): Boolean = ArrayUtils.arrayEquals(this, other)

inline fun FloatArray?.arrayEquals(other: ByteArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun FloatArray?.arrayEquals(other: ShortArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun FloatArray?.arrayEquals(other: IntArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun FloatArray?.arrayEquals(other: LongArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun FloatArray?.arrayEquals(other: FloatArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun FloatArray?.arrayEquals(other: DoubleArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun FloatArray?.arrayEquals(other: CharArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun FloatArray?.arrayEquals(other: BooleanArray?): Boolean = ArrayUtils.arrayEquals(this, other)

inline fun DoubleArray?.arrayEquals(other: ByteArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun DoubleArray?.arrayEquals(other: ShortArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun DoubleArray?.arrayEquals(other: IntArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun DoubleArray?.arrayEquals(other: LongArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun DoubleArray?.arrayEquals(other: FloatArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun DoubleArray?.arrayEquals(other: DoubleArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun DoubleArray?.arrayEquals(other: CharArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun DoubleArray?.arrayEquals(other: BooleanArray?): Boolean = ArrayUtils.arrayEquals(this, other)

inline fun CharArray?.arrayEquals(other: ByteArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun CharArray?.arrayEquals(other: ShortArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun CharArray?.arrayEquals(other: IntArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun CharArray?.arrayEquals(other: LongArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun CharArray?.arrayEquals(other: FloatArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun CharArray?.arrayEquals(other: DoubleArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun CharArray?.arrayEquals(other: CharArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun CharArray?.arrayEquals(other: BooleanArray?): Boolean = ArrayUtils.arrayEquals(this, other)

/**
 * Boolean arrays are paired with numeric arrays too, and how such mixed pairs compare is settled
 * inside ArrayUtils.
 */
inline fun BooleanArray?.arrayEquals(other: ByteArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun BooleanArray?.arrayEquals(other: ShortArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun BooleanArray?.arrayEquals(other: IntArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun BooleanArray?.arrayEquals(other: LongArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun BooleanArray?.arrayEquals(other: FloatArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun BooleanArray?.arrayEquals(other: DoubleArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun BooleanArray?.arrayEquals(other: CharArray?): Boolean = ArrayUtils.arrayEquals(this, other)
inline fun BooleanArray?.arrayEquals(other: BooleanArray?): Boolean = ArrayUtils.arrayEquals(this, other)

/**
 * Kotlin arrays are invariant, so an Array<String> is not an Array<Any?>. It skips this overload
 * and lands on the Any? version below, as does any pair that mixes a primitive array with an
 * object array or that has an operand statically typed Any.
 */
inline fun Array<Any?>?.arrayEquals(other: Array<Any?>?): Boolean = ArrayUtils.arrayEquals(this, other)
/**
 * As an extension on Any?, this is visible on every value in scope and is the fallback whenever no
 * more specific pair above matches. What it does with values that are not arrays is left to the
 * ArrayUtils overload it reaches.
 */
inline fun Any?.arrayEquals(other: Any?): Boolean = ArrayUtils.arrayEquals(this, other)

/**
 * The receiver is nullable, so a null reference can call this directly. As with arrayEquals, an
 * Array<String> skips the Array<Any?> form and takes the Any? one.
 */
inline fun ByteArray?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun ShortArray?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun IntArray?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun LongArray?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun FloatArray?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun DoubleArray?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun CharArray?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun BooleanArray?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun Array<Any?>?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)
inline fun Any?.arrayHashCode(): Int = ArrayUtils.arrayHashCode(this)

inline fun ByteArray?.arrayToString(): String = ArrayUtils.arrayToString(this)
inline fun ShortArray?.arrayToString(): String = ArrayUtils.arrayToString(this)
inline fun IntArray?.arrayToString(): String = ArrayUtils.arrayToString(this)
inline fun LongArray?.arrayToString(): String = ArrayUtils.arrayToString(this)
inline fun FloatArray?.arrayToString(): String = ArrayUtils.arrayToString(this)
inline fun DoubleArray?.arrayToString(): String = ArrayUtils.arrayToString(this)
inline fun CharArray?.arrayToString(): String = ArrayUtils.arrayToString(this)
inline fun BooleanArray?.arrayToString(): String = ArrayUtils.arrayToString(this)
inline fun Array<Any?>?.arrayToString(): String = ArrayUtils.arrayToString(this)
/**
 * Selection is static, so a variable typed Any that holds an IntArray reaches this Any? overload,
 * not the IntArray one above.
 */
inline fun Any?.arrayToString(): String = ArrayUtils.arrayToString(this)

/**
 * Receivers are non-null, so a nullable array needs `?.` first. Conversions exist only for the six
 * numeric array types, so CharArray and BooleanArray get none here.
 */
inline fun ByteArray.toIntArray(): IntArray = PrimitiveArrayConverters.toIntArray(this)
inline fun ShortArray.toIntArray(): IntArray = PrimitiveArrayConverters.toIntArray(this)
/**
 * Even this same-type form goes through the converter, and whether it returns a new array or the
 * receiver is decided there.
 */
inline fun IntArray.toIntArray(): IntArray = PrimitiveArrayConverters.toIntArray(this)
/**
 * Long, Float and Double values can exceed the Int range, and how out-of-range or NaN inputs end
 * up is decided by PrimitiveArrayConverters.toIntArray.
 */
inline fun LongArray.toIntArray(): IntArray = PrimitiveArrayConverters.toIntArray(this)
inline fun FloatArray.toIntArray(): IntArray = PrimitiveArrayConverters.toIntArray(this)
inline fun DoubleArray.toIntArray(): IntArray = PrimitiveArrayConverters.toIntArray(this)

/**
 * Every Byte, Short and Int value has an exact Long, while Float and Double receivers leave
 * rounding and range to the converter.
 */
inline fun ByteArray.toLongArray(): LongArray = PrimitiveArrayConverters.toLongArray(this)
inline fun ShortArray.toLongArray(): LongArray = PrimitiveArrayConverters.toLongArray(this)
inline fun IntArray.toLongArray(): LongArray = PrimitiveArrayConverters.toLongArray(this)
inline fun LongArray.toLongArray(): LongArray = PrimitiveArrayConverters.toLongArray(this)
inline fun FloatArray.toLongArray(): LongArray = PrimitiveArrayConverters.toLongArray(this)
inline fun DoubleArray.toLongArray(): LongArray = PrimitiveArrayConverters.toLongArray(this)

inline fun ByteArray.toDoubleArray(): DoubleArray = PrimitiveArrayConverters.toDoubleArray(this)
inline fun ShortArray.toDoubleArray(): DoubleArray = PrimitiveArrayConverters.toDoubleArray(this)
inline fun IntArray.toDoubleArray(): DoubleArray = PrimitiveArrayConverters.toDoubleArray(this)
inline fun LongArray.toDoubleArray(): DoubleArray = PrimitiveArrayConverters.toDoubleArray(this)
inline fun FloatArray.toDoubleArray(): DoubleArray = PrimitiveArrayConverters.toDoubleArray(this)
inline fun DoubleArray.toDoubleArray(): DoubleArray = PrimitiveArrayConverters.toDoubleArray(this)
