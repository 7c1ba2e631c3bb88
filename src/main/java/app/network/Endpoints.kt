package app.network

/**
 * Endpoint settings of the analytics client. ScreenStateCollector kind 6 rebases [Config.url] on
 * the selected environment's API each time the app environment changes.
 */
object Endpoints {
    var config: Config? = Config()

    class Config {
        var url: String? = null
    }
}
