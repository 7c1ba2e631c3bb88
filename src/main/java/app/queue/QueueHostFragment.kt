package app.queue

/** The stage fragment for queued guide stages: the video flow's host (GuideStep nodes). */
typealias QueueHostFragment = videoscan.VideoHostFragment
