package start;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.rules.ExternalResource;

/**
 * The network between the app and a backend stand-in on another port: while up, connections to the
 * shipped environment's address (127.0.0.1:8089) reach the stand-in; while down, they are refused
 * and the open ones are cut, as with no network. Up for the test, as a rule.
 */
final class NetworkLink extends ExternalResource {
    private final int to;
    private final List<Socket> open = new CopyOnWriteArrayList<>();
    private ServerSocket listener;

    NetworkLink(int to) {
        this.to = to;
    }

    @Override
    protected void before() throws IOException {
        up();
    }

    @Override
    protected void after() {
        try {
            down();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    void up() throws IOException {
        ServerSocket l = new ServerSocket();
        l.setReuseAddress(true);
        l.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8089));
        listener = l;
        daemon(() -> {
            while (!l.isClosed()) {
                try {
                    Socket app = l.accept();
                    Socket backend = new Socket("127.0.0.1", to);
                    open.add(app);
                    open.add(backend);
                    daemon(() -> pump(app, backend));
                    daemon(() -> pump(backend, app));
                } catch (IOException closed) {
                    // down
                }
            }
        });
    }

    void down() throws IOException {
        listener.close();
        for (Socket s : open) s.close();
        open.clear();
    }

    private void pump(Socket from, Socket into) {
        try (InputStream in = from.getInputStream(); OutputStream out = into.getOutputStream()) {
            in.transferTo(out);
        } catch (IOException cut) {
            // the other side closed, or the network went down
        } finally {
            try {
                from.close();
                into.close();
            } catch (IOException ignored) {
                // closed already
            }
        }
    }

    private static void daemon(Runnable run) {
        Thread t = new Thread(run);
        t.setDaemon(true);
        t.start();
    }
}
