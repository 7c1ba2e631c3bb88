package app.environment

import app.domain.user.EnvironmentId
import com.h43.jalrarix.net.impl.EnvironmentRepositoryImpl.EnvInfo

/**
 * The id of the environment a direct-login link names ([env]) among [environments]: the entry with
 * that id, else the first entry with that environment name. Throws IllegalArgumentException when
 * none matches.
 */
fun resolveEnvironment(env: String, environments: Map<EnvironmentId, EnvInfo>): String =
    environments.values.firstOrNull { it.environmentId == env }?.environmentId
        ?: environments.values.firstOrNull { it.environmentName == env }?.environmentId
        ?: throw IllegalArgumentException("Env : $env does not exist in the env list")
