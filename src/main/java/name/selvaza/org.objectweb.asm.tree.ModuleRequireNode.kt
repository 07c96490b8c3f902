/*
 * Maps the transitive, static-phase, synthetic and mandated bits of a requires directive's access
 * int onto Boolean properties. Each getter tests one Opcodes flag, and each setter rewrites access
 * through setFlag when true or clearFlag when false, changing no other bit, so the properties can
 * be assigned in any order.
 */
package name.selvaza

import org.objectweb.asm.tree.ModuleRequireNode

var ModuleRequireNode.isTransitive: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_TRANSITIVE)
  set(isTransitive) {
    access = when {
      isTransitive -> access.setFlag(org.objectweb.asm.Opcodes.ACC_TRANSITIVE)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_TRANSITIVE)
    }
  }
/**
 * Backed by ACC_STATIC_PHASE, the requires-static modifier, not by the method-level ACC_STATIC.
 */
var ModuleRequireNode.isStatic: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_STATIC_PHASE)
  set(isStatic) {
    access = when {
      isStatic -> access.setFlag(org.objectweb.asm.Opcodes.ACC_STATIC_PHASE)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_STATIC_PHASE)
    }
  }
var ModuleRequireNode.isSynthetic: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
  set(isSynthetic) {
    access = when {
      isSynthetic -> access.setFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
    }
  }
var ModuleRequireNode.isMandated: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
  set(isMandated) {
    access = when {
      isMandated -> access.setFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
    }
  }
