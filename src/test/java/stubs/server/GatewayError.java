package stubs.server;

/**
 * Test helper: until closed, a path of the server stand-in answers with a gateway's error page
 * (HTML, not the JSON the app expects), as a failing proxy in front of the server does.
 */
public final class GatewayError implements AutoCloseable {
    private final String path;
    private final StubServer.Route old;

    public GatewayError(String path) {
        this.path = path;
        synchronized (Store.class) {
            old = StubServer.ROUTES.put(path, r -> StubServer.Raw.html("502 Bad Gateway", ""));
        }
    }

    @Override
    public void close() {
        synchronized (Store.class) {
            StubServer.ROUTES.put(path, old);
        }
    }
}
