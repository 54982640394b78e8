package studymodel

/**
 * One row of the areasOfStudy table.
 */
data class AreaOfStudy(
    val identifier: String,
    val name: String,
    val category: String?,
)
