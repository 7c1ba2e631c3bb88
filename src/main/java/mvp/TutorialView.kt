package mvp

/** The tutorial screen as its presenter sees it: it shows the list of steps. */
interface TutorialView : app.di.Closable {
    fun loadSteps(steps: List<Any>)
}
