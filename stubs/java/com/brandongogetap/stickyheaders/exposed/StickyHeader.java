// Stand-in for the sticky-headers library's marker of a header row (the library is served by no
// registry the build reaches).
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
