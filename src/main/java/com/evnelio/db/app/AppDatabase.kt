/*
 * Defines the app database: one query object per table group, plus the SQL schema at version 3.
 * Every query object is built from this database, acting as its transacter, and the shared driver,
 * so all statements and transactions go through the same driver. The list providers reach other
 * query objects' listener lists back through it. Schema.create builds all seven tables and both
 * indexes for an empty database. Schema.migrate adds to an older database only the tables that
 * versions 2 and 3 introduced.
 */
package com.evnelio.db.app

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import database.Database

/**
 * Implements the Database interface on top of TransacterImpl, so the transaction and
 * query-notification helpers come from the base class.
 */
public class AppDatabase(
    driver: SqlDriver
) : TransacterImpl(driver), Database {
    /**
     * The query objects are created in declaration order while the constructor runs, and each one
     * receives this database and the driver.
     */
    public override val activityTagQueries: ActivityTagQueriesImpl = ActivityTagQueriesImpl(this, driver)

    public override val sessionQueries: SessionQueriesImpl = SessionQueriesImpl(this, driver)

    public override val areasOfStudyQueries: AreasOfStudyQueries = AreasOfStudyQueries(this, driver)

    public override val areasOfStudyCategoryQueries: AreasOfStudyCategoryQueries = AreasOfStudyCategoryQueries(this, driver)

    public override val sessionPauseQueries: SessionPauseQueries = SessionPauseQueries(this, driver)

    public override val reminderQueries: ReminderQueriesImpl = ReminderQueriesImpl(this, driver)

    public override val shortcutQueries: ShortcutQueriesImpl = ShortcutQueriesImpl(this, driver)

    /**
     * A singleton that the driver uses to create a fresh database or upgrade an existing one.
     */
    public object Schema : SqlDriver.Schema {
        // When a new migrate block is added, raise this number with it. The driver passes the
        // stored version as oldVersion and this value as newVersion.
        override val version: Int
            get() = 3

        // Each execute passes a null identifier, so the statement is not cached, and 0 bound
        // parameters. trimMargin strips everything up to and including each leading |.
        override fun create(driver: SqlDriver) {
            // category may be NULL, and with foreign key enforcement on it is set to NULL when its
            // category row is deleted. SQLite checks a referenced table only when rows change, so
            // areasOfStudyCategory can be created after this table.
            driver.execute(null, """
                |CREATE TABLE areasOfStudy (
                |    identifier TEXT NOT NULL UNIQUE,
                |    name TEXT NOT NULL,
                |    category TEXT,
                |
                |    FOREIGN KEY (category) REFERENCES areasOfStudyCategory(identifier) ON DELETE SET NULL
                |)
                """.trimMargin(), 0)
            driver.execute(null, """
                |CREATE TABLE areasOfStudyCategory (
                |    identifier TEXT NOT NULL UNIQUE,
                |    name TEXT NOT NULL
                |)
                """.trimMargin(), 0)
            // useCount has no NOT NULL, so it can hold NULL. An omitted value defaults to 0.
            driver.execute(null, """
                |CREATE TABLE activityTag (
                |    tag TEXT NOT NULL,
                |    colorID TEXT,
                |    identifier TEXT NOT NULL UNIQUE,
                |    useCount INTEGER DEFAULT 0
                |)
                """.trimMargin(), 0)
            // The flag and duration columns are INTEGER and default to 0, while groupCode and
            // utcOffset may be NULL. Inserting a duplicate identifier fails the UNIQUE constraint.
            driver.execute(null, """
                |CREATE TABLE session (
                |    identifier TEXT NOT NULL UNIQUE,
                |    startTime INTEGER DEFAULT 0 NOT NULL,
                |    endTime INTEGER DEFAULT 0 NOT NULL,
                |    goal INTEGER DEFAULT 0 NOT NULL,
                |    tag TEXT NOT NULL,
                |    timeSpent INTEGER DEFAULT 0 NOT NULL,
                |    breakTimeSpent INTEGER DEFAULT 0 NOT NULL,
                |    multitaskTimeSpent INTEGER DEFAULT 0 NOT NULL,
                |    liveCount INTEGER DEFAULT 0 NOT NULL,
                |    isPomodoro INTEGER DEFAULT 0 NOT NULL,
                |    isFocusLock INTEGER DEFAULT 0 NOT NULL,
                |    groupCode TEXT,
                |    ownerUsername TEXT NOT NULL,
                |    utcOffset INTEGER,
                |    manualEntry INTEGER DEFAULT 0 NOT NULL
                |)
                """.trimMargin(), 0)
            // With enforcement on, deleting a session removes its pauses by cascade. A pause whose
            // sessionID is NULL belongs to no session.
            driver.execute(null, """
                |CREATE TABLE sessionPause (
                |    identifier TEXT NOT NULL UNIQUE,
                |    startTime INTEGER DEFAULT 0 NOT NULL,
                |    endTime INTEGER DEFAULT 0 NOT NULL,
                |    isPomodoro INTEGER DEFAULT 0 NOT NULL,
                |    ownerUsername TEXT NOT NULL,
                |    sessionID TEXT,
                |    FOREIGN KEY (sessionID) REFERENCES session(identifier) ON DELETE CASCADE
                |)
                """.trimMargin(), 0)
            // shortcut and reminder refer to each other. Deleting a reminder sets this table's
            // reminderID to NULL, and deleting a shortcut removes the reminders whose shortcutID
            // matches it.
            driver.execute(null, """
                |CREATE TABLE shortcut (
                |    tag TEXT NOT NULL,
                |    goal INTEGER,
                |    theme TEXT,
                |    position INTEGER,
                |    isHidden INTEGER DEFAULT 0 NOT NULL,
                |    isStopwatch INTEGER DEFAULT 0 NOT NULL,
                |    identifier TEXT NOT NULL UNIQUE,
                |    reminderID TEXT,
                |    FOREIGN KEY (reminderID) REFERENCES reminder(identifier) ON DELETE SET NULL
                |)
                """.trimMargin(), 0)
            // The reverse link, from a reminder to the shortcut that owns it, cascades on delete.
            driver.execute(null, """
                |CREATE TABLE reminder (
                |    timeOfDay TEXT,
                |    daysOfWeek INTEGER,
                |    isEnabled INTEGER DEFAULT 0 NOT NULL,
                |    identifier TEXT NOT NULL UNIQUE,
                |    shortcutID TEXT,
                |    FOREIGN KEY (shortcutID) REFERENCES shortcut(identifier) ON DELETE CASCADE
                |)
                """.trimMargin(), 0)
            // The indexes come after every table, because each one needs its table to exist.
            driver.execute(null, "CREATE INDEX tag_identifier ON activityTag(identifier)", 0)
            driver.execute(null, "CREATE INDEX shortcut_identifier ON shortcut(identifier)", 0)
        }

        // A block runs only when the upgrade crosses its version. From 1 to 3 both blocks run,
        // from 2 to 3 only the second, and from 3 to 3 neither.
        override fun migrate(
            driver: SqlDriver,
            oldVersion: Int,
            newVersion: Int
        ) {
            // Version 2 adds the areas-of-study tables
            if (oldVersion <= 1 && newVersion > 1) {
                // The text matches create word for word, so a database upgraded from version 1
                // ends up with the same table shapes as a fresh one. A column change must be made
                // in both places.
                driver.execute(null, """
                    |CREATE TABLE areasOfStudyCategory (
                    |    identifier TEXT NOT NULL UNIQUE,
                    |    name TEXT NOT NULL
                    |)
                    """.trimMargin(), 0)
                driver.execute(null, """
                    |CREATE TABLE areasOfStudy (
                    |    identifier TEXT NOT NULL UNIQUE,
                    |    name TEXT NOT NULL,
                    |    category TEXT,
                    |
                    |    FOREIGN KEY (category) REFERENCES areasOfStudyCategory(identifier) ON DELETE SET NULL
                    |)
                    """.trimMargin(), 0)
            }

            // Version 3 adds the session tables
            if (oldVersion <= 2 && newVersion > 2) {
                // Same text as in create. A change to the session or sessionPause columns must be
                // made here too.
                driver.execute(null, """
                    |CREATE TABLE session (
                    |    identifier TEXT NOT NULL UNIQUE,
                    |    startTime INTEGER DEFAULT 0 NOT NULL,
                    |    endTime INTEGER DEFAULT 0 NOT NULL,
                    |    goal INTEGER DEFAULT 0 NOT NULL,
                    |    tag TEXT NOT NULL,
                    |    timeSpent INTEGER DEFAULT 0 NOT NULL,
                    |    breakTimeSpent INTEGER DEFAULT 0 NOT NULL,
                    |    multitaskTimeSpent INTEGER DEFAULT 0 NOT NULL,
                    |    liveCount INTEGER DEFAULT 0 NOT NULL,
                    |    isPomodoro INTEGER DEFAULT 0 NOT NULL,
                    |    isFocusLock INTEGER DEFAULT 0 NOT NULL,
                    |    groupCode TEXT,
                    |    ownerUsername TEXT NOT NULL,
                    |    utcOffset INTEGER,
                    |    manualEntry INTEGER DEFAULT 0 NOT NULL
                    |)
                    """.trimMargin(), 0)
                driver.execute(null, """
                    |CREATE TABLE sessionPause (
                    |    identifier TEXT NOT NULL UNIQUE,
                    |    startTime INTEGER DEFAULT 0 NOT NULL,
                    |    endTime INTEGER DEFAULT 0 NOT NULL,
                    |    isPomodoro INTEGER DEFAULT 0 NOT NULL,
                    |    ownerUsername TEXT NOT NULL,
                    |    sessionID TEXT,
                    |    FOREIGN KEY (sessionID) REFERENCES session(identifier) ON DELETE CASCADE
                    |)
                    """.trimMargin(), 0)
            }
        }
    }
}
