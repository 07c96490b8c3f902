/*
 * Adds Kotlin properties and helpers to ASM's MethodNode so callers can read and change modifiers,
 * annotations and labels without bit arithmetic or null checks. Each modifier property reads or
 * rewrites the access int through hasFlag, setFlag and clearFlag. The public, protected and
 * private setters also clear the other two of those flags. The annotation helpers merge the
 * visible and invisible collections that ASM keeps apart. unusedLabelNodes scans the instructions
 * and every label-carrying structure of the node.
 */
package name.selvaza

import org.objectweb.asm.Type
import org.objectweb.asm.tree.AbstractInsnNode
import org.objectweb.asm.tree.AnnotationNode
import org.objectweb.asm.tree.JumpInsnNode
import org.objectweb.asm.tree.LabelNode
import org.objectweb.asm.tree.LineNumberNode
import org.objectweb.asm.tree.LocalVariableAnnotationNode
import org.objectweb.asm.tree.LocalVariableNode
import org.objectweb.asm.tree.LookupSwitchInsnNode
import org.objectweb.asm.tree.MethodNode
import org.objectweb.asm.tree.TableSwitchInsnNode
import org.objectweb.asm.tree.TryCatchBlockNode
import org.objectweb.asm.tree.TypeAnnotationNode

/**
 * Assigning true makes the method public and removes protected and private; assigning false clears
 * only public, which leaves the method package-private when neither of the others was set.
 */
var MethodNode.isPublic: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_PUBLIC)
  set(isPublic) {
    if (isPublic) {
      access = access.setFlag(org.objectweb.asm.Opcodes.ACC_PUBLIC)
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PROTECTED)
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PRIVATE)
    } else {
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PUBLIC)
    }
  }
/**
 * Same pattern as isPublic: true leaves protected as the only access flag, false clears just
 * protected.
 */
var MethodNode.isProtected: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_PROTECTED)
  set(isProtected) {
    if (isProtected) {
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PUBLIC)
      access = access.setFlag(org.objectweb.asm.Opcodes.ACC_PROTECTED)
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PRIVATE)
    } else {
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PROTECTED)
    }
  }
var MethodNode.isPrivate: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_PRIVATE)
  set(isPrivate) {
    if (isPrivate) {
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PUBLIC)
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PROTECTED)
      access = access.setFlag(org.objectweb.asm.Opcodes.ACC_PRIVATE)
    } else {
      access = access.clearFlag(org.objectweb.asm.Opcodes.ACC_PRIVATE)
    }
  }
/**
 * True only when none of public, protected or private is set; assigning true clears all three,
 * while assigning false leaves access unchanged.
 */
var MethodNode.isPackagePrivate: Boolean
  get() = !isPublic && !isProtected && !isPrivate
  set(isPackagePrivate) {
    if (isPackagePrivate) {
      isPublic = false
      isProtected = false
      isPrivate = false
    }
  }
/**
 * Each remaining modifier maps one ACC_ flag: the getter tests it, and the setter passes access
 * through setFlag when true or clearFlag when false, touching no other bit.
 */
var MethodNode.isStatic: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_STATIC)
  set(isStatic) {
    access = when {
      isStatic -> access.setFlag(org.objectweb.asm.Opcodes.ACC_STATIC)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_STATIC)
    }
  }
var MethodNode.isFinal: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_FINAL)
  set(isFinal) {
    access = when {
      isFinal -> access.setFlag(org.objectweb.asm.Opcodes.ACC_FINAL)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_FINAL)
    }
  }
var MethodNode.isSynchronized: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_SYNCHRONIZED)
  set(isSynchronized) {
    access = when {
      isSynchronized -> access.setFlag(org.objectweb.asm.Opcodes.ACC_SYNCHRONIZED)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_SYNCHRONIZED)
    }
  }
var MethodNode.isBridge: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_BRIDGE)
  set(isBridge) {
    access = when {
      isBridge -> access.setFlag(org.objectweb.asm.Opcodes.ACC_BRIDGE)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_BRIDGE)
    }
  }
var MethodNode.isVarargs: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_VARARGS)
  set(isVarargs) {
    access = when {
      isVarargs -> access.setFlag(org.objectweb.asm.Opcodes.ACC_VARARGS)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_VARARGS)
    }
  }
var MethodNode.isNative: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_NATIVE)
  set(isNative) {
    access = when {
      isNative -> access.setFlag(org.objectweb.asm.Opcodes.ACC_NATIVE)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_NATIVE)
    }
  }
var MethodNode.isAbstract: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_ABSTRACT)
  set(isAbstract) {
    access = when {
      isAbstract -> access.setFlag(org.objectweb.asm.Opcodes.ACC_ABSTRACT)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_ABSTRACT)
    }
  }
var MethodNode.isStrict: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_STRICT)
  set(isStrict) {
    access = when {
      isStrict -> access.setFlag(org.objectweb.asm.Opcodes.ACC_STRICT)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_STRICT)
    }
  }
var MethodNode.isSynthetic: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
  set(isSynthetic) {
    access = when {
      isSynthetic -> access.setFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_SYNTHETIC)
    }
  }
var MethodNode.isMandated: Boolean
  get() = access.hasFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
  set(isMandated) {
    access = when {
      isMandated -> access.setFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
      else -> access.clearFlag(org.objectweb.asm.Opcodes.ACC_MANDATED)
    }
  }

/**
 * Compares the name with the JVM's reserved names for a class initializer and an instance
 * constructor.
 */
val MethodNode.isStaticInitializer: Boolean
  get() = name == "<clinit>"
val MethodNode.isConstructor: Boolean
  get() = name == "<init>"
/**
 * Parses desc rather than reading parameter metadata: "(I)V" gives one argument type and true,
 * "()V" gives none and false.
 */
val MethodNode.hasParameters: Boolean
  get() = Type.getArgumentTypes(desc).isNotEmpty()

/**
 * Visible annotations come before invisible ones; a null list adds nothing, and the result is a
 * new list.
 */
val MethodNode.allAnnotations: List<AnnotationNode>
  get() = sequenceOf(visibleAnnotations, invisibleAnnotations)
    .filterNotNull()
    .flatten()
    .toList()
val MethodNode.allTypeAnnotations: List<TypeAnnotationNode>
  get() = sequenceOf(visibleTypeAnnotations, invisibleTypeAnnotations)
    .filterNotNull()
    .flatten()
    .toList()

/**
 * Looks up paramIndex in the visible, then the invisible per-parameter arrays; a null array, an
 * index outside it or a null slot contributes nothing, so index 5 on a two-parameter method yields
 * an empty list instead of throwing.
 */
fun MethodNode.getAllParameterAnnotations(paramIndex: Int): List<AnnotationNode> {
  return sequenceOf(
    visibleParameterAnnotations,
    invisibleParameterAnnotations
  )
    .flatMap { parameterAnnotations ->
      parameterAnnotations?.getOrNull(paramIndex)?.asSequence()
        ?: emptySequence()
    }
    .filterNotNull()
    .toList()
}


/**
 * Returns the labels that no jump, switch, try-catch block, local variable or local variable
 * annotation refers to, excluding the label that opens the code; line-number nodes do not count as
 * users. Example: for L0, L1, GOTO L3, L2, L3, RETURN with no try-catch blocks or locals, L0 goes
 * as the first label and L3 as the jump target, leaving {L1, L2}.
 */
val MethodNode.unusedLabelNodes: Set<LabelNode>
  get() {
    val instructions = instructions ?: return emptySet()

    val labelNodes = mutableSetOf<LabelNode>()
    instructions.forEach { node ->
      if (node is LabelNode) {
        labelNodes.add(node)
      }
    }
    if (labelNodes.isEmpty()) {
      return labelNodes
    }

    // first label is used:
    for (node in instructions) {
      // Only leading line-number nodes are skipped; the first other node ends the loop and is
      // removed only if it is a label.
      if (node is LineNumberNode) {
        continue
      } else if (node is LabelNode) {
        labelNodes.remove(node)
      }
      break
    }

    for (node in instructions) {
      if (node is JumpInsnNode) {
        labelNodes.remove(node.label)
      }
      // Switches carry a default label plus one per case, and all of them count as used.
      if (node is LookupSwitchInsnNode) {
        labelNodes.remove(node.dflt)
        node.labels?.let { labels ->
          labelNodes.removeAll(labels)
        }
      }
      if (node is TableSwitchInsnNode) {
        labelNodes.remove(node.dflt)
        node.labels?.let { labels ->
          labelNodes.removeAll(labels)
        }
      }
    }

    // Each try-catch block uses three labels: the range start, the range end and the handler
    // entry.
    tryCatchBlocks?.forEach { node ->
      labelNodes.remove(node.start)
      labelNodes.remove(node.end)
      labelNodes.remove(node.handler)
    }

    localVariables?.forEach { variable ->
      labelNodes.remove(variable.start)
      labelNodes.remove(variable.end)
    }

    // These annotations hold lists of start and end labels, one pair per range, so whole lists are
    // removed.
    visibleLocalVariableAnnotations?.forEach { node ->
      node.start?.let { labels -> labelNodes.removeAll(labels) }
      node.end?.let { labels -> labelNodes.removeAll(labels) }
    }
    invisibleLocalVariableAnnotations?.forEach { node ->
      node.start?.let { labels -> labelNodes.removeAll(labels) }
      node.end?.let { labels -> labelNodes.removeAll(labels) }
    }


    return labelNodes
  }


/**
 * Wraps the receiver class object in an InstructionNodeFilter of the same node type, as in
 * JumpInsnNode::class.java.toInstructionNodeFilter().
 */
inline fun <reified T : AbstractInsnNode> Class<T>.toInstructionNodeFilter(): InstructionNodeFilter<T> {
  return InstructionNodeFilter(this)
}
