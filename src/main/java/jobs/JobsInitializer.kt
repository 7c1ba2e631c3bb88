package jobs

import avatar.ExceptionHandlerAdapter
import avatar.PhotoScanner
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob

/** The context of a photo scanner's jobs: a failing job leaves the others running, its error goes to the scanner's callback. */
fun JobsInitializer(scanner: PhotoScanner): CoroutineContext = SupervisorJob() + ExceptionHandlerAdapter(scanner.callback, 0)
