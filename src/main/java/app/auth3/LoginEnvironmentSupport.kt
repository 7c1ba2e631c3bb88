package app.auth3

import app.auth2.EnvironmentRepository
import app.storage.EnvironmentLookup
import app.viewmodel.EnvironmentLoginViewModel
import com.github.salomonbrys.kodein.instance
import domain.BuildVariant

/*
 * The environment choice behind the login flow's secret code (LoginEventHandler): the environments
 * the sign-in knows and the build they are offered on.
 */

internal val EnvironmentLoginViewModel.environmentHolder: EnvironmentLookup get() = kodein.instance()

internal val EnvironmentLookup.store: EnvironmentRepository get() = environmentStore

internal fun EnvironmentRepository.allEnvironments() = loadEnvironments()

/** This app is the release build. */
internal val EnvironmentRepository.currentBuild: BuildVariant get() = BuildVariant.RELEASE
