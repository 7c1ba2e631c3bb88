package app.db

class DBMessageHolder {
    /**
     * Reading dbMessage before it is assigned throws, and the event holder and user infos start as
     * null.
     */
    lateinit var dbMessage: DBMessageV2
    var dbEventHolder: DBEventHolder? = null
    var byUserInfo: DBUserInfo? = null
    var aboutUserInfo: DBUserInfo? = null
}
