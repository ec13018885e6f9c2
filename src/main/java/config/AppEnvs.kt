package config

/**
 * The server environments: test (FAT), acceptance (UAT) and production.
 */
enum class AppEnvs : AppEnv {
    FAT, UAT, PROD
}
