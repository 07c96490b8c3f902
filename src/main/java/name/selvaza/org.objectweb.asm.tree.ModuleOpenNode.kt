/*
 * Gives an opens directive's access int synthetic and mandated Boolean views; reading tests one
 * Opcodes flag, and assigning sets or clears only that flag.
 */
package name.selvaza

import org.objectweb.asm.tree.ModuleOpenNode

var ModuleOpenNode.isSynthetic: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
  set(isSynthetic) {
    access = when {
      isSynthetic -> access.setFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
    }
  }
var ModuleOpenNode.isMandated: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
  set(isMandated) {
    access = when {
      isMandated -> access.setFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
    }
  }
