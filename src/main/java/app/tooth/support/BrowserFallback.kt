package app.tooth.support

/** Error marker: no installed app could open the link. */
object BrowserFallback
