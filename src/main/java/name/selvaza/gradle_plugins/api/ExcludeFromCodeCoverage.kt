package name.selvaza.gradle_plugins.api

/**
 * Marks a file whose top-level functions a coverage report may leave out. No coverage tool is
 * wired into this build.
 */
@Target(AnnotationTarget.FILE)
@Retention(AnnotationRetention.BINARY)
annotation class ExcludeFromCodeCoverage
