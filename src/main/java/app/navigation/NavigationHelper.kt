package app.navigation

/** The scan presenter's helper (app.util.NavigationHelper), as its delayed jobs name it. */
typealias NavigationHelper = app.util.NavigationHelper
