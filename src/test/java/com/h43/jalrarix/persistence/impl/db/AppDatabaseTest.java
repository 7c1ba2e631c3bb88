/*
 * Opens a fresh in-memory Room database before each test and closes it afterwards, so rows never
 * survive from one test to the next. The account row is written with raw SQL through the open
 * helper, the user info goes in through UserInfoDao, and the checks read it back by account and
 * id.
 */
package com.h43.jalrarix.persistence.impl.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;
import org.robolectric.RuntimeEnvironment;

import app.db.DBUserInfo;
import app.persistence.dao.UserInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room builds the database through AppDatabase_Impl; rows go in through a DAO and leave with their account. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private AppDatabase db;

    @Before
    public void open() {
        // Main-thread queries are allowed because the DAO calls run directly on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries()
                .build();
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void userInfoIsSavedReadAndDeletedWithItsAccount() {
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO account (user_id, profile_id, full_name, email, has_scanbox, role_id, practice_ids, auth_role, auth_url, auth_name_env)"
                + " VALUES (7, 'p7', 'Ann Lee', 'ann@example.org', 0, 3, '', 'patient', 'http://127.0.0.1/', 'local')");
        UserInfoDao dao = db.userInfoDao();
        // Saved under account 7 and found again below by account 7 and id 42.
        dao.save(new DBUserInfo(7, "Dr Who", "doctor", null, null, null, 42, "d42", null, "doctor"));

        DBUserInfo read = dao.findByAccountAndId(7, 42);
        assertEquals("Dr Who", read.getFullname());
        assertEquals("d42", read.getProfileId());
        // The same id under another account is not found.
        assertNull(dao.findByAccountAndId(8, 42));

        // Deleting the account row directly in SQL must take its user info with it.
        sql.execSQL("DELETE FROM account WHERE user_id = 7");
        assertNull(dao.findByAccountAndId(7, 42));
    }
}
