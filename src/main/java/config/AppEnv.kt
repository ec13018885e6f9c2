package config

/**
 * A server environment that VellaraDriverHelper.changeBaseUrl switches the hosts to.
 */
interface AppEnv
