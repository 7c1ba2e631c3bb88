package app.domain.user

/** The value a progress stream carries (in an Optional2) once its upload failed. */
enum class ResultEmpty {
    FAILED
}
