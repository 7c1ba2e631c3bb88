// Stand-in for the sticky-headers library's layout manager (the library is served by no registry
// the build reaches): a plain vertical list; header items scroll with the rest, none is pinned.
package com.brandongogetap.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class StickyLayoutManager extends LinearLayoutManager {
    public StickyLayoutManager(StickyHeaderHandler headerHandler) {
        super(null, VERTICAL, false);
    }
}
