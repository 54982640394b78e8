package studymodel

/**
 * The name column of an area of study on its own.
 */
data class StudyName(
    val name: String?,
)
