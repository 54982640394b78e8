package studymodel

/**
 * An area of study with the name of its category, as the selectAll query returns it.
 */
data class Subject(
    val identifier: String,
    val name: String,
    val category: String?,
    val categoryName: String?,
)
