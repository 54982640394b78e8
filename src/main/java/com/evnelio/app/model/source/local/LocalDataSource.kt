/*
 * Gives the rest of the app one object for reading and writing the local SQLDelight database:
 * tags, shortcuts, reminders, study categories, studies, sessions and pauses. Each method forwards
 * to one generated query. Reads run at once with executeAsOne or executeAsList, and writes return
 * what the generated call returns. The run...Transaction helpers run a caller's block inside a
 * transaction on one queries object and hand back the block's value.
 */
package com.evnelio.app.model.source.local

import com.squareup.sqldelight.TransactionWithReturn
import com.evnelio.db.app.AppDatabase
import sessionmodel.PauseRecord
import sessionmodel.SessionRecord
import shortcutmodel.DefaultShortcut
import shortcutmodel.Reminder
import studymodel.AreaOfStudy
import studymodel.Category
import tagmodel.Tag

/**
 * The query objects are fetched once here and reused by every method.
 */
class LocalDataSource(database: AppDatabase) {
    private val tagQueries = database.activityTagQueries
    private val shortcutQueries = database.shortcutQueries
    private val reminderQueries = database.reminderQueries

    private val studyCategoryQueries = database.areasOfStudyCategoryQueries
    private val studyQueries = database.areasOfStudyQueries

    private val sessionQueries = database.sessionQueries
    private val pauseQueries = database.sessionPauseQueries

    fun deleteSession(id: String) = sessionQueries.deleteById(id)
    fun clearSessions() = sessionQueries.deleteAll()

    fun deletePause(id: String) = pauseQueries.deleteByIdentifier(id)
    fun clearPauses() = pauseQueries.deleteAll()

    fun insertAreaOfStudy(identifier: String, name: String, category: String) = studyQueries.insert(
        AreaOfStudy(identifier, name, category)
    )

    /**
     * executeAsOne throws when no row matches the identifier, and also when more than one does.
     */
    fun getCategoryForStudy(identifier: String) =
        studyQueries.categoryForStudy(identifier).executeAsOne()

    fun getIdForStudy(name: String, category: String) =
        studyQueries.idByNameAndCategory(name, category).executeAsOne()

    /**
     * Unlike the two-argument overload, a name used in several categories yields more than one
     * row, which makes executeAsOne throw.
     */
    fun getIdForStudy(name: String): String =
        studyQueries.idByName(name).executeAsOne()

    fun getTitleForStudy(identifier: String): String =
        studyQueries.titleForStudy(identifier).executeAsOne()

    /**
     * Returns an empty list, not null, when the category has no studies.
     */
    fun getAllFromCategory(category: String) = studyQueries.selectByCategory(category).executeAsList()

    fun getAllCategories() = studyCategoryQueries.selectAll().executeAsList()
    fun deleteAllCategories() = studyCategoryQueries.deleteAll()
    fun getAllStudies() = studyQueries.selectAll().executeAsList()

    fun deleteAllStudies() = studyQueries.deleteAll()

    fun insertCategory(identifier: String, name: String) = studyCategoryQueries.insert(Category(identifier, name))

    fun getLastInsert() = tagQueries.lastInsertId().executeAsOne()

    fun incrementUse(id: String) = tagQueries.incrementUseCount(id)

    fun getTopTags() = tagQueries.selectTopUsed().executeAsList()

    /**
     * With noEnclosing false, the block may run inside an already open transaction instead of
     * failing. The Boolean the block returns is the call's result.
     */
    fun runTransactionList(transaction: TransactionWithReturn<Boolean>.() -> Boolean) =
        tagQueries.transactionWithResult(noEnclosing = false, bodyWithReturn = transaction)

    fun runShortcutTransactionList(transaction: TransactionWithReturn<Boolean>.() -> Boolean) =
        shortcutQueries.transactionWithResult(noEnclosing = false, bodyWithReturn = transaction)

    /**
     * Same as the list helper on shortcut queries, but the block's Long is returned.
     */
    fun runShortcutTransactionSingle(transaction: TransactionWithReturn<Long>.() -> Long) =
        shortcutQueries.transactionWithResult(noEnclosing = false, bodyWithReturn = transaction)

    fun runStudyCategoryTransactionList(transaction: TransactionWithReturn<Boolean>.() -> Boolean) = studyCategoryQueries.transactionWithResult(noEnclosing = false, bodyWithReturn = transaction)

    fun runStudyTransactionList(transaction: TransactionWithReturn<Boolean>.() -> Boolean) =
        studyQueries.transactionWithResult(noEnclosing = false, bodyWithReturn = transaction)

    /**
     * Runs on tag queries for blocks that only have side effects.
     */
    fun runTransactionSingle(transaction: TransactionWithReturn<Unit>.() -> Unit) =
        tagQueries.transactionWithResult(noEnclosing = false, bodyWithReturn = transaction)

    /**
     * Throws when the id is missing; fetchTag is the lookup that returns null instead.
     */
    fun getSingleTag(id: String) = tagQueries.selectOne(id).executeAsOne()

    fun getSingleReminder(id: String) = reminderQueries.selectOne(id).executeAsOne()

    fun getSingleShortcut(id: String) = shortcutQueries.fullShortcut(id).executeAsOne()

    fun getAllSessions() = sessionQueries.getAll().executeAsList()

    fun getAllPauses() = pauseQueries.getAll().executeAsList()

    fun insertTag(tag: Tag) = tagQueries.insert(tag)

    fun insertSession(session: SessionRecord) = sessionQueries.save(
        session
    )

    fun insertPause(sessionPause: PauseRecord) = pauseQueries.insert(sessionPause)

    fun deleteTag(id: String) = tagQueries.deleteTag(id)

    fun deleteAllTags() = tagQueries.deleteAll()

    /**
     * Arguments go through in the same order: new text, color, then the row id.
     */
    fun updateTag(newTag: String, colorID: String, id: String) =
        tagQueries.updateTag(newTag, colorID, id)

    /**
     * Null when no tag has this text; throws when more than one has it.
     */
    fun fetchTag(tag: String) = tagQueries.selectFromTag(tag).executeAsOneOrNull()
    fun getAllTags() = tagQueries.selectAll().executeAsList()

    fun getAllShortcuts() = shortcutQueries.allShortcuts().executeAsList()

    fun deleteShortcut(id: String) = shortcutQueries.deleteById(id)

    fun getLastShortcutInsert() = shortcutQueries.lastInsertId().executeAsOne()

    fun insertShortcut(shortcut: DefaultShortcut) = shortcutQueries.save(shortcut)

    fun getAllReminders() = reminderQueries.selectAll().executeAsList()

    fun insertReminder(reminder: Reminder) = reminderQueries.insertOrReplace(reminder)

    fun toggleReminder(enabled: Boolean, id: String) =
        reminderQueries.updateEnabled(enabled, id)

    /**
     * Loads every shortcut row just to count them, so the cost grows with the table.
     */
    fun shortcutCount() = shortcutQueries.allShortcuts().executeAsList().size

    fun updateShortcutPosition(position: Int, id: String) =
        shortcutQueries.updatePosition(position, id)

    /**
     * The query takes color before id, which differs from this method's parameter order; keep that
     * mapping when adding fields. A null position is passed through as is.
     */
    fun updateShortcut(
        tag: String,
        position: Int?,
        theme: String,
        refreshUsed: Boolean,
        id: String,
        color: String?
    ) = shortcutQueries.update(tag, position, theme, refreshUsed, color, id)

    fun clearShortcuts() = shortcutQueries.deleteAll()
}
