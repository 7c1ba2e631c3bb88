package widgets

import ui.widgets.FitSpec

/**
 * The FitSpec for two exact measure specs: both sizes are kept as given.
 */
object BusinessServices : FitSpec
