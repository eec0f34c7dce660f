/*
 * Stand-in for a network label printer (a device: not rebuilt). It listens on 127.0.0.1 at a port
 * chosen at start, keeps every byte it receives and answers the status query ESC ! ? with its
 * status byte (0 when ready).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkLabelPrinter implements AutoCloseable {
    private static final byte[] STATUS_QUERY = {27, '!', '?'};

    private final ServerSocket server;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    public volatile byte status = 0;

    public NetworkLabelPrinter() throws IOException {
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "network-printer");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The printerId the app connects to: "host:port". */
    public String endpoint() {
        return host() + ":" + port();
    }

    public String host() {
        return "127.0.0.1";
    }

    public String port() {
        return Integer.toString(server.getLocalPort());
    }

    public byte[] received() {
        synchronized (received) {
            return received.toByteArray();
        }
    }

    /** What was received, as text, once it ends with suffix or two seconds have passed. */
    public String awaitText(String suffix) throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        String text = new String(received(), StandardCharsets.ISO_8859_1);
        while (!text.endsWith(suffix) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            text = new String(received(), StandardCharsets.ISO_8859_1);
        }
        return text;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread reader = new Thread(() -> serve(client), "network-printer-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            int matched = 0;
            for (int b = in.read(); b != -1; b = in.read()) {
                synchronized (received) {
                    received.write(b);
                }
                matched = b == STATUS_QUERY[matched] ? matched + 1 : (b == STATUS_QUERY[0] ? 1 : 0);
                if (matched == STATUS_QUERY.length) {
                    matched = 0;
                    out.write(status);
                    out.flush();
                }
            }
        } catch (IOException ignored) {
            // the app closed the link
        }
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
