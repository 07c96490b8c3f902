/*
 * Exposes the ASM API level from AsmUtils as a top-level value.
 */
@file:ExcludeFromCodeCoverage

package name.selvaza

import name.selvaza.asm.AsmUtils
import name.selvaza.gradle_plugins.api.ExcludeFromCodeCoverage

val ASM_API = AsmUtils.ASM_API
