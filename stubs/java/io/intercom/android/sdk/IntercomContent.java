// Stand-in for the Intercom SDK (see Intercom.java): the content the messenger is asked to show.
package io.intercom.android.sdk;

import java.util.List;

public abstract class IntercomContent {

    public static final class HelpCenterCollections extends IntercomContent {
        private final List<String> ids;

        public HelpCenterCollections(List<String> ids) {
            this.ids = ids;
        }

        @Override
        public String toString() {
            return "HelpCenterCollections" + ids;
        }
    }
}
