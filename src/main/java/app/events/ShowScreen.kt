package app.events

import com.h43.jalrarix.pres.viewmodel.impl.BeforeAfterViewModel.BabScreen

/**
 * Interface implementation; equality compares only the BabScreen.
 */
data class ShowScreen(val screen: BabScreen):ScreenAction
