package app.home

/** Which monitoring the journal's last tap was about: the previous one or the ongoing one. */
enum class MonitoringTransaction {
    Previous,
    Ongoing,
}
