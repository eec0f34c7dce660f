/*
 * Plain holder with public mutable fields and no methods, so its owner opens the socket, sets the
 * streams and updates connected itself.
 */
package transport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The network printer client's link: its socket and streams, the buffer readStatus reads into, and
 * connected (1 after a successful connect, else 0).
 */
public final class SocketState {
    public Socket socket;
    public InputStream input;
    public OutputStream output;
    public byte[] readBuffer;
    public int connected;
}
