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
