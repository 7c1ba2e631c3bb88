/*
 * Abstract Room database that hands out each data-access object through its own abstract accessor,
 * so callers reach the stored data only through these DAOs. A concrete subclass supplies the
 * instances. Callers should ask for a DAO by its return type, not by the accessor's name.
 */
package com.h43.jalrarix.persistence.impl.db

import app.persistence.dao.AccountDao
import app.persistence.dao.AccountScanDao
import app.persistence.dao.AppointmentDao
import app.persistence.dao.BadgeEventDao
import app.persistence.dao.DatabaseDaos
import app.persistence.dao.EventUserDao
import app.persistence.dao.EventUserDao2
import app.persistence.dao.PatientAndAccountDao
import app.persistence.dao.PatientDaoImpl
import app.persistence.dao.PersistenceDaos
import app.persistence.dao.PreviousScanDao
import app.persistence.dao.RegulatoryDocumentDao
import app.persistence.dao.RepositoryHolder
import app.persistence.dao.SecondaryDaoHolder
import app.persistence.dao.UserInfoDao

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase() {
    abstract fun userInfoDao(): UserInfoDao
    abstract fun accountDao(): AccountDao
    abstract fun scanDao(): AccountScanDao
    abstract fun previousScanDao(): PreviousScanDao
    abstract fun regulatoryDocumentDao(): RegulatoryDocumentDao
    abstract fun appointmentDao(): AppointmentDao
    abstract fun patientSecondaryDao(): PatientAndAccountDao
    abstract fun badgeEventDao(): BadgeEventDao
    /**
     * The accessor names do not match their return types from here on: settingsDao returns
     * SecondaryDaoHolder, and migrationFlagDao returns RepositoryHolder.
     */
    abstract fun settingsDao(): SecondaryDaoHolder
    abstract fun dashboardInfoDao(): PersistenceDaos
    abstract fun scanFileDao(): DatabaseDaos
    abstract fun patientDao(): PatientDaoImpl
    abstract fun eventDao(): EventUserDao
    abstract fun messageDao(): EventUserDao2
    abstract fun migrationFlagDao(): RepositoryHolder
}
