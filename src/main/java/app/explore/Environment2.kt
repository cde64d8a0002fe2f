/*
 * Separates the development environment from the production one.
 */
package app.explore

enum class Environment2 {
    DEVELOPMENT,
    PRODUCTION
}
