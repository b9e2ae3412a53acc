package net.valroza.engine;

import io.socket.client.IO;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Stands in, under the code's made-up names, for the served io.socket.client.IO and IO.Options:
 * create is IO.socket(uri, options), the socket built on this package's manager.
 */
public final class SocketIo {

    public static class SocketIoOptions extends IO.Options {
    }

    private SocketIo() {
    }

    public static SocketClient create(String uri, SocketIoOptions options) throws URISyntaxException {
        URI source = new URI(uri);
        String namespace = source.getPath() == null || source.getPath().isEmpty() ? "/" : source.getPath();
        if (options.query == null && source.getQuery() != null) {
            options.query = source.getQuery();
        }
        // Always builds a new manager, where IO.socket reuses one per host unless forceNew is set.
        return new SocketClient(new SocketEngine(source, options), namespace, options);
    }
}
