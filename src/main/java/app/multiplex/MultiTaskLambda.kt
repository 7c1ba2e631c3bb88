/*
 * Runs one of several small UI and storage tasks as a no-argument function, chosen by an integer
 * id fixed at construction and fed two untyped arguments. invoke casts firstArg and secondArg to
 * whatever types the chosen case expects, so a caller must pair each id with matching argument
 * types or a ClassCastException follows. Most cases act for effect and return Unit; case 0 returns
 * a Pair.
 */
package app.multiplex

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.Toast
import app.appointment.model.Appointment
import app.appointment.model.AppointmentItem
import app.dental.CameraPosition
import app.dental.GateSide
import app.io.FileRemoval
import app.media3.PrescanStepType
import app.scan.ArSceneFragment
import app.scanmap.ScanMapper
import app.sync.VersionCheckAction
import app.sync.VersionManager
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * The super call passes arity 0, matching the no-argument function type this class implements.
 */
class MultiTaskLambda : Lambda<Any?>, () -> Any?
{
    @JvmField
    val taskId: Int

    @JvmField
    val secondArg: Any?

    @JvmField
    val firstArg: Any?

    constructor(firstArg: Any?, taskId: Int, secondArg: Any?) : super(0)
    {
        // A taskId other than the listed cases throws.
        this.taskId = taskId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override fun invoke(): Any?
    {
        // The id is never checked in the constructor, so an unsupported id fails only when invoke
        // runs.
        when (taskId)
        {
            0 ->
            {
                // A null function is allowed here; the safe call then leaves the second pair value
                // null.
                val preservable = firstArg as (() -> Any?)?
                val filterPredicate = (secondArg as ScanDetailFragment).filterPredicate()
                val mapResult = preservable?.invoke()

                val returnPair = Pair(filterPredicate, mapResult)

                return returnPair
            }
            9 ->
            {
                val fragment = firstArg as ArSceneFragment

                val sceneView = fragment.sceneView

                // If the fragment has no scene view yet, the request is dropped and Unit is still
                // returned.
                if (sceneView != null)
                {
                    sceneView!!.setApertureIndicator(secondArg as GateSide)
                }

                return Unit
            }
            10 ->
            {
                val fragment = firstArg as ArSceneFragment

                val sceneView = fragment.sceneView

                if (sceneView != null)
                {
                    sceneView!!.setCameraPosition(secondArg as CameraPosition)
                }

                return Unit
            }

            15 ->
            {
                val fragment = firstArg as ScanMapper
                val mutableMutableLiveData = fragment.steps
                // The step is handed to the steps holder's update, which carries no null check
                // here.
                mutableMutableLiveData.update(secondArg as PrescanStepType)

                return Unit
            }
            16 ->
            {
                val baseValue = firstArg as ArrayList<VersionCheckAction>
                val iterator = baseValue.iterator()

                val fragment = secondArg as VersionManager
                val downloadId = fragment

                // Both database files are deleted on each pass if they exist; an empty list
                // deletes nothing, but reload below still runs.
                while (iterator.hasNext())
                {
                    val updateVersionAction = iterator.next() as VersionCheckAction

                    val finalFilePath = downloadId.context.filesDir.absolutePath

                    val database = File(finalFilePath.plus("/DB-v3.ldb"))
                    if (database.exists())
                    {
                        FileRemoval.remove(database)
                    }

                    val database1 = File(finalFilePath.plus("/DMDB.ldb"))
                    if (database1.exists())
                    {
                        FileRemoval.remove(database1)
                    }
                }

                // Reload runs once, after every file removal has finished.
                downloadId.reload()

                return Unit
            }
            18 ->
            {
                val appointments = firstArg as List<Appointment>
                val appointmentItemList = secondArg as ArrayList<Any?>

                // Items are appended in list order without clearing the target, so entries already
                // in it remain ahead of the new ones.
                appointments.forEach {
                    val item = AppointmentItem(it)
                    appointmentItemList.add(item)
                }

                return Unit
            }
            21 ->
            {
                val clipboardManager = (firstArg as Context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val copiedText = secondArg as String
                val clip = ClipData.newPlainText("", copiedText)

                // The clip replaces whatever the clipboard held before.
                clipboardManager.setPrimaryClip(clip)

                // Only show a toast for Android 12 and lower.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2)
                {
                    val text = (firstArg as Context).getString(2132018668)
                    Toast.makeText(firstArg as Context, text, Toast.LENGTH_SHORT).show()
                }

                return Unit
            }
            22 ->
            {
                val c = firstArg as Context
                val uriToRead = secondArg as Uri
                val text = c.getString(2132018864)

                // The Uri is passed as the format argument to the resource string, so it appears
                // wherever that string's placeholder sits.
                Toast.makeText(c, String.format(text, uriToRead), Toast.LENGTH_SHORT).show()

                return Unit
            }
            else -> throw IllegalArgumentException("No task $taskId")
        }
    }
}
