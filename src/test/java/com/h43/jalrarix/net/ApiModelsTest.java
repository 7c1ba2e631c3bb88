/*
 * Parses JSON with a plain Gson instance into API.UserDetail and EnvInfo and checks the rules
 * built on them: which role id idByRole picks, how practice ids come out of the ACL tree, and how
 * environment entries filter by build and compare. The environments test also reads the app's
 * bundled environments resource from disk, so it depends on the working directory.
 */
package com.h43.jalrarix.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.h43.jalrarix.net.impl.EnvironmentRepositoryImpl;
import domain.BuildVariant;
import java.io.FileReader;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Rules of the API models and of the environment entries that the app reads with Gson. */
public class ApiModelsTest {
    private final Gson gson = new Gson();

    /**
     * The ids text is spliced in after fullname, so it must be empty or start with a comma.
     */
    private API.UserDetail user(String ids) {
        return gson.fromJson("{\"role\":\"r\",\"fullname\":\"f\"" + ids + "}", API.UserDetail.class);
    }

    @Test
    public void idByRoleTakesTheFirstIdInRoleOrder() {
        // The precedence these cases show is doctor over patient and guardian, patient over
        // practice employee, and practice employee over DSO employee. user_id is not used.
        assertEquals(7, user(",\"patient_id\":8,\"doctor_id\":7,\"guardian_id\":1").idByRole());
        assertEquals(8, user(",\"patient_id\":8,\"practice_employee_id\":3").idByRole());
        assertEquals(3, user(",\"dso_employee_id\":4,\"practice_employee_id\":3").idByRole());
        assertEquals(1, user(",\"guardian_id\":1,\"user_id\":99").idByRole());
        try {
            // With only user_id present there is no role id, and idByRole ends in a
            // NullPointerException rather than returning a default.
            user(",\"user_id\":99").idByRole();
            throw new AssertionError("no role id must fail");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void practiceIdsAreReadFromTheAclEntityAndMalformedOnesGiveNull() {
        assertEquals(Arrays.asList(4, 9),
                user(",\"acls\":{\"entities\":{\"practice\":{\"readwrite\":[4,9]}}}").getPracticeIds());
        // A practice entry given as an array, instead of an object with readwrite, yields null. A
        // missing acls block does the same.
        assertNull(user(",\"acls\":{\"entities\":{\"practice\":[1,2]}}").getPracticeIds());
        assertNull(user("").getPracticeIds());
    }

    @Test
    public void environmentsFileParsesAndEntriesShowOnTheirBuildsOnly() throws Exception {
        List<EnvironmentRepositoryImpl.EnvInfo> envs;
        // The relative path is resolved against the test's working directory.
        try (Reader reader = new FileReader("src/main/res/raw/environments.json")) {
            envs = gson.fromJson(reader, new TypeToken<List<EnvironmentRepositoryImpl.EnvInfo>>() {}.getType());
        }
        EnvironmentRepositoryImpl.EnvInfo local = envs.get(0);
        assertTrue(local.getApiUrl().startsWith("http://127.0.0.1:"));
        assertTrue(local.isVisibleForBuild(BuildVariant.RELEASE));

        // The build names in displayOnBuilds match the variant regardless of case.
        EnvironmentRepositoryImpl.EnvInfo debugOnly = gson.fromJson(
                "{\"identifier\":\"x\",\"displayOnBuilds\":[\"DeBuG\"],\"apiUrl\":\"u\",\"displayName\":\"A\"}",
                EnvironmentRepositoryImpl.EnvInfo.class);
        assertTrue(debugOnly.isVisibleForBuild(BuildVariant.DEBUG));
        assertFalse(debugOnly.isVisibleForBuild(BuildVariant.RELEASE));

        EnvironmentRepositoryImpl.EnvInfo renamed = gson.fromJson(
                "{\"identifier\":\"x\",\"displayOnBuilds\":[\"DeBuG\"],\"apiUrl\":\"u\",\"displayName\":\"B\"}",
                EnvironmentRepositoryImpl.EnvInfo.class);
        // The displayName values differ, yet the entries are equal and have equal hashes, so
        // equality ignores the display name. A fallback value does make them differ.
        assertEquals(debugOnly, renamed);
        assertEquals(debugOnly.hashCode(), renamed.hashCode());
        assertNotEquals(debugOnly, gson.fromJson(
                "{\"identifier\":\"x\",\"displayOnBuilds\":[\"DeBuG\"],\"apiUrl\":\"u\",\"fallback\":\"y\"}",
                EnvironmentRepositoryImpl.EnvInfo.class));
    }
}
