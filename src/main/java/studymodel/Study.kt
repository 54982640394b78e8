package studymodel

/**
 * An area of study with the name of its category, as the selectByCategory query returns it.
 */
data class Study(
    val identifier: String,
    val name: String,
    val category: String?,
    val categoryName: String?,
)
