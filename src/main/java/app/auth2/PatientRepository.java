package app.auth2;

import com.h43.jalrarix.net.impl.PatientRemoteRepositoryImpl$special$$inlined$instance$1;
import com.h43.jalrarix.net.impl.PatientRemoteRepositoryImpl$special$$inlined$instance$default$1;
import app.di2.KodeinAwareImpl;
import app.network2.ListIdsSource;

/**
 * Resolves its collaborators from the inherited kodein during construction. Each binding must
 * therefore exist before the repository is created.
 */
public final class PatientRepository
    extends BaseRepository
{
        public final ApiClientFactory patientApi;

    public final ListIdsSource candidPracticeIdSource;

    public PatientRepository(final KodeinAwareImpl di) {
        super(di);
        // this.kodein is set by the BaseRepository constructor, so these lookups must stay after
        // super(di).
        this.patientApi = ((ApiClientFactory)this.kodein.instance(new PatientRemoteRepositoryImpl$special$$inlined$instance$default$1(),
                                                                  null));
        // The tag picks this ListIdsSource binding out of any others of the same type.
        this.candidPracticeIdSource = ((ListIdsSource)this.kodein.instance(new PatientRemoteRepositoryImpl$special$$inlined$instance$1(),
                                                                           "remote-candid-practice-id"));
    }
}
