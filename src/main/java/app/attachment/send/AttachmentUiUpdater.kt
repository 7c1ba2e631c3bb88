/*
 * Turns each value emitted by the attachment detail view model into view changes on
 * AttachmentDetailFragment, with updateIndex fixing both the type expected and what is done with
 * it. Index 0 builds the image loader that index 2 needs for local files. Index 1 fills titles and
 * the footer, and index 2 shows an icon, the audio controller or a preview according to file type.
 * Index 3 reacts to one-off UI events with dialogs, banners and navigation. Views are reached
 * through the nullable binding, so view updates are skipped while it is null.
 */
package app.attachment.send

import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.lifecycle.LiveData
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import com.h43.jalrarix.ui_kit.AudioController
import app.util3.AttachmentIconMapper
import app.util3.FileIntentFactory
import app.events.AttachmentPreview
import app.events.AttachmentUiEvent
import app.events.Capture
import app.events.OpenUri
import app.events.OverlayDisplay
import app.events.PreviewUri
import app.events.ShowVideo2
import app.events.ShowWarningMeteredConnection
import app.model.Patient3
import app.tooth.support.DebugMetaLoader
import app.tooth.support.ImageLoadListener
import app.action.DispatchLambda
import app.dispatch6.ThemeColors
import app.data.AttachmentFileType
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.feedback.UserFeedback
import app.video.VideoOpener
import app.navigation.ActivityNavigator
import ui.widgets.DialogBuilder

// Applies view-model emissions to the attachment detail views, selected by index
class AttachmentUiUpdater(
    val fragment: AttachmentDetailFragment,
    val updateIndex: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        var controller: AudioController? = null
        var loaded: Any? = null
        val unit = Unit
        val host = fragment
        when (updateIndex) {
            0 -> {
                // A null patient leaves imageLoader as it was; while it stays null, index 2 does
                // not load local files into the preview.
                val patient = value as Patient3?
                if (patient != null) {
                    val requestManager = com.bumptech.glide.Glide.with(host)
                    // The patient's kind goes into DebugMetaLoader, whose requestManager and
                    // options index 2 uses for its Glide requests.
                    host.imageLoader = DebugMetaLoader(requestManager, patient.getKind())
                }
            }

            1 -> {
                val display = value as OverlayDisplay
                val message = display.messageToDisplay
                val fileName = display.fileName
                // The subtitle changes only when a file name exists and the binding is live. With
                // a size it is the formatted string resource filled with name then size; otherwise
                // it is just the name.
                if (fileName != null) {
                    val binding = host.binding
                    if (binding != null) {
                        val fileSize = display.fileSize
                        val subtitle = if (fileSize != null) {
                            String.format(host.getString(2132017784), fileName, fileSize)
                        } else {
                            fileName
                        }
                        binding.subtitle.text = subtitle
                    }
                }
                val views = host.binding
                views?.title?.text = message
                var hasMessage = true
                // A null message disables actionView and skips the long-click listener; a listener
                // set by an earlier emission is not removed here.
                if (message == null) {
                    hasMessage = false
                }
                views?.actionView?.isEnabled = hasMessage
                if (hasMessage) {
                    host.binding?.actionView?.setOnLongClickListener(
                        AttachmentLongClickListener(
                            host,
                            message
                        )
                    )
                }
                // Footer visibility is read from the hosting MessageAttachmentActivity's LiveData,
                // and a null value counts as false.
                val footerState =
                    (host.fragmentContainer as MessageAttachmentActivity).adapterDelegate.value as LiveData<*>
                val footerVisible = (footerState.value as Boolean?) ?: false
                host.setFooterVisible(footerVisible)
            }

            2 -> {
                val attachment = value as AttachmentPreview
                val fileType = attachment.fileType
                // Branches use the enum's ordinal, so reordering AttachmentFileType would change
                // the branch each type takes.
                val ordinal = fileType.ordinal
                val file = attachment.file
                run switch@{
                    when (ordinal) {
                        // These types get a static icon; if the mapper has none for the type, the
                        // icon view is left as it was.
                        7, 3, 2, 1, 0 -> {
                            val views = host.binding
                            if (views == null) {
                                return@switch
                            }
                            val icon = views.icon ?: return@switch
                            val iconRes = AttachmentIconMapper.iconResource(fileType)
                            if (iconRes == null) {
                                return@switch
                            }
                            // The view is made visible (0 is View.VISIBLE) only after an icon
                            // resource has been set.
                            icon.setImageResource(iconRes.toInt())
                            icon.visibility = 0
                        }

                        11, 10, 9 -> {
                            val views = host.binding
                            if (views != null) {
                                // controller and loaded both hold the audio controller here, so a
                                // non-null loaded just means a binding was found.
                                val audioController = views.audioController
                                controller = audioController
                                loaded = controller
                            }
                            if (loaded != null) {
                                controller?.setVisibility(0)
                            }
                            // The playback URI comes only from the local file; without a file the
                            // controller may show but no URI is set.
                            if (file == null) {
                                return@switch
                            }
                            host.setVideoUri(Uri.fromFile(file))
                        }

                        8, 6, 5, 4 -> {
                            val views = host.binding ?: return@switch
                            views.preview.visibility = 0
                            views.overlay.visibility = 0
                            // isVideo is true only for MP4_VIDEO and is passed to both the gesture
                            // action and loadImage.
                            val isVideo = fileType == AttachmentFileType.MP4_VIDEO
                            val typeOrdinal = fileType.ordinal
                            val url = attachment.url
                            // Ordinal 4 takes the GIF path further down; 5, 6 and 8 take the
                            // drawable path here.
                            if (typeOrdinal != 4) {
                                if (typeOrdinal != 5 && typeOrdinal != 6 && typeOrdinal != 8) {
                                    return@switch
                                }
                                if (file != null) {
                                    val currentViews = host.binding
                                    if (currentViews != null) {
                                        val loader = host.imageLoader
                                        if (loader != null) {
                                            val gestureAction = ScreenToggleAction(host, isVideo, 1)
                                            val placeholderAction = AttachmentActions(host, 2)
                                            // The listener is given AttachmentActions index 2,
                                            // which hides the placeholder, and a
                                            // ScreenToggleAction, which binds gestures with
                                            // isVideo.
                                            loader.requestManager
                                                .`as`(Drawable::class.java)
                                                .load(file)
                                                .apply(loader.options)
                                                .listener(ImageLoadListener(placeholderAction, 0, gestureAction))
                                                .into(currentViews.preview)
                                        }
                                    }
                                    // loaded is set whenever a file exists, even if the binding or
                                    // loader was missing. The URL fallback therefore runs only for
                                    // a null file: no file calls loadImage(url, isVideo), while a
                                    // file with no imageLoader loads nothing.
                                    loaded = unit
                                }
                                if (loaded == null) {
                                    host.loadImage(url, isVideo)
                                }
                                return@switch
                            }
                            if (file != null) {
                                val currentViews = host.binding
                                if (currentViews != null) {
                                    val target = currentViews.preview
                                    val loader = host.imageLoader
                                    if (loader != null) {
                                        val gestureAction = AttachmentActions(host, 1)
                                        val fileAction = DispatchLambda(host, 16, file)
                                        // GIF decoding is forced with decodeTypeOf and the image
                                        // fitted with fitCenter. The listener gets DispatchLambda
                                        // with 16 and the file, plus AttachmentActions index 1.
                                        loader.requestManager
                                            .`as`(GifDrawable::class.java)
                                            .apply(RequestOptions.decodeTypeOf(GifDrawable::class.java).lock())
                                            .load(file)
                                            .listener(ImageLoadListener(fileAction, 0, gestureAction))
                                            .fitCenter()
                                            .into(target)
                                    }
                                }
                                loaded = unit
                            }
                            if (loaded == null) {
                                // Without a local file the GIF case falls back to
                                // loadThumbnail(url) rather than loadImage.
                                host.loadThumbnail(url)
                            }
                        }

                        else -> {}
                    }
                }
            }

            3 -> {
                val event = value as AttachmentUiEvent
                if (event is PreviewUri) {
                    // The intent comes from FileIntentFactory using the event's URI.
                    host.startActivity(FileIntentFactory.createIntent(host.requireContext(), event.uri))
                } else if (event == Capture.Photo) {
                    // Capture.Photo first dismisses any progress dialog left by Capture.Document.
                    val tracker = host.progressTracker
                    if (tracker != null) {
                        tracker.dismiss()
                    }
                    host.binding?.banner?.let {
                        if (it.visibility == 0) {
                            // While the banner is already visible this returns from invoke, so
                            // repeated Photo events neither rewrite it nor queue another hide.
                            return
                        }
                        it.text = host.getString(2132017839)
                        it.visibility = 0
                        UserFeedback.signal(host.requireActivity())
                        // The Runnable captures the binding current at posting time and sets the
                        // banner to 8 (View.GONE) 3000 ms later.
                        it.postDelayed(host.binding.let { shown -> Runnable { shown?.banner?.visibility = 8 } }, 3000L)
                    }
                } else if (event == Capture.Document) {
                    val builder = DialogBuilder(host.requireContext())
                    builder.progressVisible = true
                    builder.cancelable = false
                    // The dialog is kept in progressTracker so later Photo and ShowVideo2 events
                    // can dismiss it; the user cannot cancel it.
                    val tracker = builder.createDialog()
                    host.progressTracker = tracker
                    tracker.show()
                } else if (event is OpenUri) {
                    host.setVideoUri(event.uri)
                } else if (event is ShowVideo2) {
                    val tracker = host.progressTracker
                    if (tracker != null) {
                        tracker.dismiss()
                    }
                    VideoOpener.open(host.requireContext(), event.uri)
                } else if (event is ShowWarningMeteredConnection) {
                    // Two theme attributes resolve to the icon's background and foreground colors.
                    val iconBackgroundColor = ThemeColors.resolveColor(host.requireActivity().theme, 2130968937)
                    val iconColor = ThemeColors.resolveColor(host.requireActivity().theme, 2130968946)
                    val builder = DialogBuilder(host.requireContext())
                    builder.setIcon(2131231199, iconColor, iconBackgroundColor)
                    builder.closeVisible = true
                    builder.titleRes = 2132017369
                    val messageFormat = host.getString(2132017367)
                    // A missing name falls back to the literal "file" and a missing size to a
                    // string resource before both fill the message format.
                    val fileName = event.fileName ?: "file"
                    val fileSize = event.fileSize ?: host.getString(2132017372)
                    builder.messageText = String.format(messageFormat, fileName, fileSize)
                    val positiveText: Int = 2132020014
                    // Confirming runs AttachmentActions index 6, which launches ReportLoadJob;
                    // declining runs index 7, which posts Capture.Video.
                    val positiveAction = AttachmentActions(host, 6)
                    builder.positiveTextRes = positiveText
                    builder.positiveAction = positiveAction
                    val negativeText: Int = 2132017368
                    val negativeAction = AttachmentActions(host, 7)
                    builder.negativeTextRes = negativeText
                    builder.negativeAction = negativeAction
                    builder.createDialog().show()
                } else if (event == Capture.Video) {
                    // Capture.Video, the value index 7 of AttachmentActions posts, leaves the
                    // activity through ActivityNavigator.
                    ActivityNavigator.exit(host.requireActivity())
                }
            }

            else -> {
                // The value must be a non-null Boolean, or this cast throws.
                val booleanValue = value as Boolean
                host.setFooterVisible(booleanValue)
            }
        }
    }

}
