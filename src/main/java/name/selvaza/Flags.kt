package name.selvaza

/**
 * True when every bit of flag is set in this access value.
 */
fun Int.hasFlag(flag: Int): Boolean = (this and flag) == flag

fun Int.setFlag(flag: Int): Int = this or flag

fun Int.clearFlag(flag: Int): Int = this and flag.inv()
