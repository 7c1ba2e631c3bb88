package views

import app.di.Component

/** The save-file screen as its presenter sees it (SaveFileActivity). */
interface SaveFileView : Component
