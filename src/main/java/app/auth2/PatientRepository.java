/*
 * Holds what patient work needs: an ApiClientFactory and a ListIdsSource, both resolved through
 * the Kodein container reachable from BaseRepository.
 */
package app.auth2;

import com.github.salomonbrys.kodein.TypeReference;
import app.di2.KodeinAwareImpl;
import app.network2.ListIdsSource;

public final class PatientRepository
    extends BaseRepository
{
        public final ApiClientFactory patientApi;

    public final ListIdsSource candidPracticeIdSource;

    public PatientRepository(final KodeinAwareImpl di) {
        super(di);
        this.patientApi = ((ApiClientFactory)getKodein().Instance(new TypeReference<ApiClientFactory>() {},
                                                                  null));
        // The tag "remote-candid-practice-id" selects a named ListIdsSource binding, so the
        // container must bind one under exactly that tag.
        this.candidPracticeIdSource = ((ListIdsSource)getKodein().Instance(new TypeReference<ListIdsSource>() {},
                                                                           "remote-candid-practice-id"));
    }
}
