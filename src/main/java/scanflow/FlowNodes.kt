package scanflow

/**
 * Node families of the capture flow (app.capture2.ScanFlowPresenter), under the tutorial step
 * types the stage fragments host.
 */
// A photo-mode node: what VisualHostFragment (SceneHostFragment<Prompt, ...>) shows.
typealias PhotoNode = app.tutorial2.Prompt
// The step a scene page shows (SceneHostFragment.showPhotoPage/showVideoPage take a Guidance).
typealias PageNode = app.tutorial2.Guidance
// A video-mode node: the GuideStep family (GuideBase items, queued stages), which
// VideoHostFragment hosts; every node the video flow dispatches is one.
typealias VideoNode = app.tutorial2.GuideStep

/*
 * The node kinds the capture flow (app.capture2.ScanFlowPresenter) tells apart. No tutorial2 step
 * class is one of them: the flow dispatches by these kinds, and a step joins a kind by
 * implementing it.
 */

/** A step of the flow; resume lands on the first step that is not one of the opening kinds. */
interface StepNode : app.tutorial2.GuideParcelable

/** The opening step of a flow (skipped on resume). */
interface StartNode : StepNode

/** A set-up step (skipped on resume). */
interface SetupNode : StepNode

/** A guide step (skipped on resume). */
interface GuideNode : StepNode

/** A notice step (skipped on resume). */
interface NoticeNode : StepNode

/**
 * A node that carries the flow on past its act: with one in the act, stepping off the last node
 * advances the stage without completing the step.
 */
interface ContinuationNode : app.tutorial2.GuideParcelable

/** A video-flow node shown by the capture scene (CaptureFragment, with its CaptureConfig). */
interface CaptureNode : VideoNode

/** A video-flow node shown by the upload scene (UploadFragment, the node as its argument). */
interface UploadNode : VideoNode

/** A node shown as a photo page (SceneHostFragment.showPhotoPage). */
interface PhotoPageNode : PageNode

/** A node shown as a video page (SceneHostFragment.showVideoPage). */
interface VideoPageNode : PageNode

/** The result a scene hands back for a step (ScenePresenter.resultStep). */
interface StepResult : android.os.Parcelable
