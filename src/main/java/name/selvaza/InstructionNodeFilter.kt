package name.selvaza

import org.objectweb.asm.tree.AbstractInsnNode

/**
 * Picks the instructions of one node type, such as JumpInsnNode, keeping their order.
 */
class InstructionNodeFilter<T : AbstractInsnNode>(private val type: Class<T>) {
  fun filter(instructions: Iterable<AbstractInsnNode>): List<T> =
    instructions.filterIsInstance(type)
}
