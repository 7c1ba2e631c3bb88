package app.db

class DBEventHolder {
    /**
     * Reading dbEvent before it is assigned throws UninitializedPropertyAccessException, and both
     * user infos start as null.
     */
    lateinit var dbEvent: DBEvent
    var byUserInfo: DBUserInfo? = null
    var aboutUserInfo: DBUserInfo? = null
}
