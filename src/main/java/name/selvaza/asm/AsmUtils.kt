package name.selvaza.asm

import org.objectweb.asm.Opcodes

object AsmUtils {
  /**
   * The ASM API level of the asm-tree dependency, for visitors and nodes built by callers.
   */
  const val ASM_API = Opcodes.ASM9
}
