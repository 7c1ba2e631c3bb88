/*
 * Starts a camera session. startCamera fills in defaults, runSession builds a
 * CameraControllerConfig and lets the caller configure it, then runs the binding through the
 * config's own SuspendAction.
 */
package camera

import android.content.Context
import androidx.lifecycle.LifecycleOwner

class CameraStarter : SuspendAction {
    override suspend fun run(block: CameraStartCoroutine) {
        // Runs the block immediately on the caller's coroutine.
        block()
    }

    suspend fun runSession(
        controller: CameraController,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        mode: CameraMode,
        cameraConfiguration: CameraConfiguration,
        lens: LensFacing,
        configure: suspend (CameraControllerConfig) -> Unit,
    ) {
        val f = CameraControllerConfig(controller, mode, cameraConfiguration.flash, lens, cameraConfiguration.zoom)
        // Must run before the next line, because configure may replace f.cameraController.
        configure(f)
        f.cameraController.run(
            CameraStartCoroutine(
                controller, context, lifecycleOwner, f,
            )
        )
    }

    suspend fun startCamera(
        controller: CameraController,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        useOn: Boolean,
        configure: suspend (CameraControllerConfig) -> Unit,
    ) {
        // useOn true selects FlashMode.On and false selects FlashMode.Torch; zoom stays null and
        // the back lens is used.
        runSession(
            controller,
            context,
            lifecycleOwner,
            mode = CameraModes.defaultMode,
            cameraConfiguration = CameraConfiguration(
                flash = when (useOn) {
                    true -> FlashMode.On
                    else -> FlashMode.Torch
                },
                zoom = null
            ),
            lens = LensFacing.Back,
            configure = configure
        )
    }

    /**
     * Three separate instances, and since the class has no fields they share no state.
     */
    companion object {
        @JvmField
        val instanceOne: CameraStarter = CameraStarter()

        @JvmField
        val instanceTwo: CameraStarter = CameraStarter()

        @JvmField
        val instanceThree: CameraStarter = CameraStarter()
    }
}
