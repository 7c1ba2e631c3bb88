package app.annotation

/** Backend API generation that a Retrofit method is served by. */
enum class Version { V1, V2 }
