/*
 * Serves two fixed HTML pages from an HttpServer on a free local port and reads them through
 * LinkPreviewStore.getLinkPreview, run as a blocking coroutine. The full page has both plain and
 * Open Graph title and image tags plus two icon links; the bare page has only a title. Any other
 * path answers 404. The tests check which tag wins, how relative and protocol-relative links
 * resolve, the favicon fallback, and that a failed fetch gives null.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import preview.LinkPreview;

/** Fetches pages from a server on 127.0.0.1 and reads them the way the message screen's previews do. */
public class LinkPreviewStoreTest {
    private HttpServer server;
    private String base;
    /**
     * A new store is made for each test, and all fetches in that test share it.
     */
    private final LinkPreviewStore store = new LinkPreviewStore();

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String page;
            switch (exchange.getRequestURI().getPath()) {
                case "/full":
                    // The secure image URL is root-relative and the shortcut icon is
                    // protocol-relative, so these two exercise link resolution.
                    page = "<html><head><title>Plain</title>"
                            + "<meta property=\"og:title\" content=\"Open graph title\">"
                            + "<meta property=\"og:image\" content=\"http://img.test/plain.png\">"
                            + "<meta property=\"og:image:secure_url\" content=\"/secure.png\">"
                            + "<link rel=\"icon\" href=\"http://img.test/icon.png\">"
                            + "<link rel=\"shortcut icon\" href=\"//cdn.test/short.ico\">"
                            + "</head></html>";
                    break;
                case "/bare":
                    page = "<html><head><title>Only a title</title></head></html>";
                    break;
                default:
                    // A length of -1 sends no body, and returning here skips the 200 response
                    // below.
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
            }
            // The content length is the UTF-8 byte count, not the character count.
            byte[] out = page.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        // Stops with no delay so the port is freed between tests.
        server.stop(0);
    }

    private LinkPreview fetch(String url) throws InterruptedException {
        // getLinkPreview is a suspend function, called from Java by passing the coroutine's
        // continuation. runBlocking returns its result as Object, hence the cast.
        return (LinkPreview) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> store.getLinkPreview(url, continuation));
    }

    @Test
    public void openGraphTagsWinAndRelativeLinksResolveAgainstTheHost() throws Exception {
        LinkPreview preview = fetch(base + "/full");
        // og:title beats the plain title, and on the next line og:image:secure_url beats og:image.
        assertEquals("Open graph title", preview.title);
        // Root-relative links keep only protocol and host, so the port is dropped.
        assertEquals("http://127.0.0.1/secure.png", preview.imageUrl);
        // The shortcut icon is chosen over the plain icon, and the missing scheme is taken from
        // the page as http.
        assertEquals("http://cdn.test/short.ico", preview.getFaviconUrl());
    }

    @Test
    public void aBarePageFallsBackToItsTitleAndTheSiteFavicon() throws Exception {
        LinkPreview preview = fetch(base + "/bare");
        // Without Open Graph tags the page title is used and there is no image. The favicon falls
        // back to /favicon.ico on the host, without the port.
        assertEquals("Only a title", preview.title);
        assertNull(preview.imageUrl);
        assertEquals("http://127.0.0.1/favicon.ico", preview.getFaviconUrl());
    }

    @Test
    public void aPageThatCannotBeHadGivesNoPreview() throws Exception {
        // A 404 gives null rather than an exception.
        assertNull(fetch(base + "/missing"));
    }
}
