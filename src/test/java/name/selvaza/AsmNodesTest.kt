/*
 * Reads the compiled Sample class into an ASM ClassNode and checks the MethodNode and module-node
 * extensions against real bytecode: access flag getters and setters, method kinds, merged
 * annotation lists, unused labels and the instruction filter. Hand-built MethodNode and module
 * nodes cover flag combinations that Sample does not produce.
 */
package name.selvaza

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.objectweb.asm.ClassReader
import org.objectweb.asm.Opcodes
import org.objectweb.asm.TypeReference
import org.objectweb.asm.tree.ClassNode
import org.objectweb.asm.tree.InsnNode
import org.objectweb.asm.tree.JumpInsnNode
import org.objectweb.asm.tree.LabelNode
import org.objectweb.asm.tree.LineNumberNode
import org.objectweb.asm.tree.LocalVariableNode
import org.objectweb.asm.tree.LookupSwitchInsnNode
import org.objectweb.asm.tree.MethodNode
import org.objectweb.asm.tree.ModuleExportNode
import org.objectweb.asm.tree.ModuleNode
import org.objectweb.asm.tree.ModuleOpenNode
import org.objectweb.asm.tree.ModuleRequireNode
import org.objectweb.asm.tree.TableSwitchInsnNode
import org.objectweb.asm.tree.TryCatchBlockNode

/**
 * Runtime retention stores this in the visible annotation list of the class file, while the binary
 * retention below lands in the invisible list.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Visible

@Retention(AnnotationRetention.BINARY)
annotation class Invisible

class Sample {
  companion object {
    /**
     * The companion property gives Sample a static initializer, which methodKindsAreTold looks up
     * as <clinit>.
     */
    val seed = System.nanoTime()
  }

  @Visible @Invisible
  fun pick(@Invisible @Visible flag: Boolean): Long = if (flag) seed else 0

  private fun none() = Unit
}

class AsmNodesTest {
  /**
   * JUnit makes a new test instance per method by default, so each test parses its own nodes and
   * the access changes made in one test do not reach another.
   */
  private val methods: Map<String, MethodNode> by lazy {
    val node = ClassNode(ASM_API)
    // The relative resource name resolves against Sample's package, so it finds Sample's own class
    // file; use closes the stream.
    Sample::class.java.getResourceAsStream("Sample.class")!!.use { ClassReader(it).accept(node, 0) }
    node.methods.associateBy { it.name }
  }

  @Test
  fun asmApiIsTheLevelOfAsm9() {
    assertEquals(Opcodes.ASM9, ASM_API)
  }

  @Test
  fun methodFlagsAreReadAndSet() {
    val pick = methods.getValue("pick")
    assertTrue(pick.isPublic && pick.isFinal)
    assertFalse(pick.isStatic || pick.isPackagePrivate)
    assertTrue(methods.getValue("none").isPrivate)
    pick.isSynchronized = true
    assertEquals(Opcodes.ACC_PUBLIC or Opcodes.ACC_FINAL or Opcodes.ACC_SYNCHRONIZED, pick.access)
    pick.isFinal = false
    // Clearing a flag removes only its bit; public and synchronized remain.
    assertEquals(Opcodes.ACC_PUBLIC or Opcodes.ACC_SYNCHRONIZED, pick.access)
  }

  @Test
  fun settingOneVisibilityClearsTheOthers() {
    val method = MethodNode(Opcodes.ACC_PUBLIC or Opcodes.ACC_STATIC, "m", "()V", null, null)
    // Setting one visibility drops the other visibility bits but leaves ACC_STATIC.
    method.isPrivate = true
    assertEquals(Opcodes.ACC_PRIVATE or Opcodes.ACC_STATIC, method.access)
    method.isProtected = true
    assertEquals(Opcodes.ACC_PROTECTED or Opcodes.ACC_STATIC, method.access)
    // Package-private has no bit of its own, so setting it false changes nothing, and setting it
    // true clears every visibility bit.
    method.isPackagePrivate = false
    assertEquals(Opcodes.ACC_PROTECTED or Opcodes.ACC_STATIC, method.access)
    method.isPackagePrivate = true
    assertEquals(Opcodes.ACC_STATIC, method.access)
    assertTrue(method.isPackagePrivate)
  }

  @Test
  fun methodKindsAreTold() {
    assertTrue(methods.getValue("<clinit>").isStaticInitializer)
    val constructor = methods.getValue("<init>")
    assertTrue(constructor.isConstructor && !constructor.isStaticInitializer)
    assertFalse(constructor.hasParameters)
    assertTrue(methods.getValue("pick").hasParameters)
  }

  @Test
  fun annotationsListVisibleBeforeInvisible() {
    val pick = methods.getValue("pick")
    val expected = listOf("Lname/selvaza/Visible;", "Lname/selvaza/Invisible;")
    assertEquals(expected, pick.allAnnotations.map { it.desc })
    // Index 0 is flag; pick has no parameter 1, so that index gives an empty list rather than an
    // error.
    assertEquals(expected, pick.getAllParameterAnnotations(0).map { it.desc })
    assertEquals(emptyList<Any>(), pick.getAllParameterAnnotations(1))
    val returnType = TypeReference.newTypeReference(TypeReference.METHOD_RETURN).value
    pick.visitTypeAnnotation(returnType, null, "LB;", false)
    pick.visitTypeAnnotation(returnType, null, "LA;", true)
    // LA; was added after LB; but is visible, so it comes first.
    assertEquals(listOf("LA;", "LB;"), pick.allTypeAnnotations.map { it.desc })
  }

  @Test
  fun unusedLabelsAreThoseOnlyALineNumberNames() {
    val method = MethodNode(ASM_API, 0, "m", "()V", null, null)
    // Every label but lineOnly is named by a jump, a switch, a try-catch block or a local
    // variable, apart from first, which nothing names and which is still not reported.
    val (first, jumped, lineOnly, dflt, case) = List(5) { LabelNode() }
    val (tried, local, caught) = List(3) { LabelNode() }
    method.instructions.apply {
      add(first)
      add(JumpInsnNode(Opcodes.GOTO, jumped))
      add(lineOnly)
      add(LineNumberNode(2, lineOnly))
      add(jumped)
      add(TableSwitchInsnNode(0, 0, dflt, case))
      add(LookupSwitchInsnNode(dflt, intArrayOf(), arrayOf()))
      listOf(dflt, case, tried, local, caught).forEach { add(it) }
    }
    method.tryCatchBlocks.add(TryCatchBlockNode(tried, tried, caught, null))
    method.localVariables.add(LocalVariableNode("x", "I", null, local, local, 0))
    assertEquals(setOf(lineOnly), method.unusedLabelNodes)
  }

  @Test
  fun instructionFilterKeepsOneNodeTypeInOrder() {
    val method = MethodNode(ASM_API)
    val label = LabelNode()
    val jumps = listOf(JumpInsnNode(Opcodes.GOTO, label), JumpInsnNode(Opcodes.IFEQ, label))
    listOf(InsnNode(Opcodes.NOP), jumps[0], label, jumps[1]).forEach { method.instructions.add(it) }
    // Only the two jumps come back, in instruction order; the NOP and the label are skipped.
    assertEquals(jumps, JumpInsnNode::class.java.toInstructionNodeFilter().filter(method.instructions))
  }

  @Test
  fun moduleFlagsChangeOnlyTheirOwnBit() {
    val module = ModuleNode("m", 0, null)
    module.isOpen = true
    module.isMandated = true
    assertEquals(Opcodes.ACC_OPEN or Opcodes.ACC_MANDATED, module.access)
    val export = ModuleExportNode("p", Opcodes.ACC_MANDATED, null)
    export.isSynthetic = true
    export.isMandated = false
    assertEquals(Opcodes.ACC_SYNTHETIC, export.access)
    val opens = ModuleOpenNode("p", 0, null)
    opens.isMandated = true
    assertTrue(opens.isMandated && !opens.isSynthetic)
    val require = ModuleRequireNode("r", Opcodes.ACC_STATIC, null)
    // For a require, isStatic maps to ACC_STATIC_PHASE, separate from the ACC_STATIC bit set in
    // the constructor, which setting or clearing it leaves in place.
    require.isStatic = true
    require.isTransitive = true
    assertEquals(Opcodes.ACC_STATIC or Opcodes.ACC_STATIC_PHASE or Opcodes.ACC_TRANSITIVE, require.access)
    require.isStatic = false
    assertEquals(Opcodes.ACC_STATIC or Opcodes.ACC_TRANSITIVE, require.access)
    require.isSynthetic = true
    require.isMandated = true
    // isStatic reads false because ACC_STATIC_PHASE was cleared, although ACC_STATIC is still set.
    assertTrue(require.isSynthetic && require.isMandated && !require.isStatic)
  }
}
