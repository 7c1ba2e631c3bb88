package client;

/**
 * The HTTP clients that Kodein hands out (app.network3.HttpClientProvider implements it); callers
 * cast to HttpClientProvider for the clients.
 */
public interface ClientSource {
}
