/*
 * Exposes an UploadFacade resolved from the injected Kodein container, and getKodein returns that
 * same container so further lookups go through it.
 */
package app.auth2;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;
import app.di2.KodeinAwareImpl;
import com.h43.jalrarix.net.UploadFacade;

public final class RegulatoryDocumentRepository
    implements KodeinAware
{
        public final Kodein kodein;
    public final UploadFacade regulatoryDocuments;

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

        public RegulatoryDocumentRepository(final KodeinAwareImpl k) {
        super();
        this.kodein = k;
        // Resolved with no tag, so this is the container's default UploadFacade binding.
        this.regulatoryDocuments = ((UploadFacade)k.Instance(new TypeReference<UploadFacade>() {},
                                                                         null));
    }
}
