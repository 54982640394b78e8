package com.evnelio.app.viewmodel

/**
 * Academic level picked in profile setup. label is the value stored in ProfileEdits and sent to
 * the server; None stands for no choice.
 */
enum class AcademicLevel(val label: String) {
    None(""),
    PreHighSchool("preHighSchool"),
    HighSchool("highSchool"),
    PreUniversity("preUniversity"),
    University("university"),
    Graduate("graduate"),
    NotStudent("notStudent")
}
