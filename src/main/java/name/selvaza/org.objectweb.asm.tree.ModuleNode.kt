/*
 * Exposes the open and mandated bits of a module's access int as read-write Booleans, each setter
 * changing only its own flag through setFlag or clearFlag.
 */
package name.selvaza

import org.objectweb.asm.tree.ModuleNode

var ModuleNode.isOpen: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_OPEN)
  set(isOpen) {
    access = when {
      isOpen -> access.setFlag(org.objectweb.asm.Opcodes.ACC_OPEN)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_OPEN)
    }
  }
var ModuleNode.isMandated: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
  set(isMandated) {
    access = when {
      isMandated -> access.setFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
    }
  }
