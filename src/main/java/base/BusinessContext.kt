package base

/** The view model of a screen that hosts ScanFragment (app.home.BusinessServices.businessContext). */
typealias BusinessContext = com.h43.jalrarix.pres.viewmodel.impl.base.BaseViewModel
