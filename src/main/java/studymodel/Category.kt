package studymodel

/**
 * One row of the areasOfStudyCategory table.
 */
data class Category(
    val identifier: String,
    val name: String,
)
