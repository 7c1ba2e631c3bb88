// Stand-in for the sticky-headers library's header handler (the library is served by no registry
// the build reaches): gives the list whose header items the layout manager would pin.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
