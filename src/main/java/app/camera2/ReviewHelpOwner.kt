package app.camera2

/** The review page whose help banner CalneRixHelpAction serves: ReviewAdapter passes the ImageHolder. */
typealias ReviewHelpOwner = ImageHolder
