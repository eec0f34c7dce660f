/*
 * Drives a label printer over a plain TCP socket by writing text commands, each ended by CR LF,
 * plus raw bytes and file uploads. The constructor prepares a SocketState whose socket and streams
 * stay null until connect succeeds, so connect must run first: every other method checks
 * state.connected and, while it is 0, writes nothing and reports failure. Senders report true once
 * the bytes are handed to the output stream. The three file senders copy a local file into the
 * app's external Downloads folder, then upload the copy behind a DOWNLOAD header.
 */
package app.print;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import files.FileCopier;
import transport.SocketState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public final class ThinBtClient implements PrinterConnection {
    /**
     * Shared by every method: the socket, its two streams, the read buffer used for status replies
     * and the connected marker.
     */
    public final SocketState state;
    public final Context context;
    public final String host;
    /**
     * Kept as text; connect parses it outside its try block, so a non-numeric port throws
     * NumberFormatException out of connect.
     */
    public final String port;

    public ThinBtClient(Context context, String host, String port) {
        this.context = context;
        this.host = host;
        this.port = port;
        SocketState socketState = new SocketState();
        socketState.input = null;
        socketState.output = null;
        socketState.socket = null;
        // Each status read in readStatus takes at most these 1024 bytes.
        socketState.readBuffer = new byte[1024];
        // Holds 1 after a successful connect and 0 otherwise. Every sender checks it before
        // touching the output stream.
        socketState.connected = 0;
        this.state = socketState;
    }

    @Override
    public String getEndpoint() {
        return host + ":" + port;
    }

    @Override
    public boolean connect() {
        int portNumber = Integer.parseInt(this.port);
        Log.e("openport", Thread.currentThread().toString());
        String result;
        try {
            // The socket is stored before connecting so the failure path can close it; the connect
            // waits at most 2000 ms for the TCP handshake.
            Socket socket = new Socket();
            state.socket = socket;
            socket.connect(new InetSocketAddress(host, portNumber), 2000);
            state.input = state.socket.getInputStream();
            state.output = state.socket.getOutputStream();
            // Only this success path sets connected to 1, which unlocks all the senders.
            state.connected = 1;
            result = "1";
        } catch (Exception e) {
            try {
                state.socket.close();
            } catch (IOException closeError) {
                state.connected = 0;
                result = "-2";
                return result.equals("1");
            }
            state.connected = 0;
            result = "-1";
        }
        return result.equals("1");
    }

    @Override
    public boolean printText(int x, int y, String font, int size, int style, int extra, String content) {
        String result = "-1";
        if (state.connected != 0) {
            // Example: x 10, y 20, font "3", size 1, style 1, extra 0 and content "A" produce TEXT
            // 10,20 ,"3" ,1 ,1 ,0 ,"A" followed by CR LF, encoded with the platform default
            // charset.
            String coords = x + "," + y;
            byte[] bytes = ("TEXT " + coords + " ," +
                    "\"" + font + "\"" + " ," +
                    size + " ," +
                    style + " ," +
                    extra + " ," +
                    "\"" + content + "\"" + "\r\n").getBytes();
            try {
                // A failed write leaves result at -1, so the method returns false instead of
                // rethrowing.
                state.output.write(bytes);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }

    @Override
    public boolean printCopies(int copies, int density) {
        String result = "-1";
        if (state.connected != 0) {
            // Example: copies 2 and density 1 send PRINT 2, 1 followed by CR LF.
            byte[] bytes = ("PRINT " + copies + ", " + density + "\r\n").getBytes();
            try {
                state.output.write(bytes);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }

    @Override
    public boolean printBarcode(int x, int y, String type, int rotation, int width, int height, int size, int spacing, String data) {
        String result = "-1";
        if (state.connected != 0) {
            String pos = x + "," + y;
            // Fields go out in parameter order, with type and data quoted; for example x 10, y 20,
            // type "128", rotation 50, width 1, height 0, size 2, spacing 2 and data "X" give
            // BARCODE 10,20 ,"128" ,50 ,1 ,0 ,2 ,2 ,"X".
            byte[] msg = ("BARCODE " + pos + " ," +
                    "\"" + type + "\"" + " ," +
                    rotation + " ," +
                    width + " ," +
                    height + " ," +
                    size + " ," +
                    spacing + " ," +
                    "\"" + data + "\"" + "\r\n").getBytes();
            try {
                state.output.write(msg);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }

    @Override
    public boolean closeAfterDelay(int millis) {
        try {
            // The delay runs before the connected check, so callers wait even when nothing is
            // open; an interrupt is printed and the method carries on.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        String result = "-1";
        if (state.connected != 0) {
            try {
                // A failed close returns false at once; a successful close is followed by a 100 ms
                // pause before true is returned.
                state.socket.close();
            } catch (IOException e) {
                return result.equals("1");
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            result = "1";
        }
        return result.equals("1");
    }

    @Override
    public boolean setTearOff() {
        String result = "-1";
        if (state.connected != 0) {
            byte[] bytes = ("SET TEAR OFF\r\n").getBytes();
            try {
                state.output.write(bytes);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }

    @Override
    public boolean stageAndSendFile(String sourcePath, String blobName) {
        File source = new File(sourcePath);
        // The source is first copied into the app's external Downloads directory under blobName,
        // and the upload uses the copy's name, the last path segment of blobName, rather than the
        // source's name.
        File staged = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), blobName);
        // The copy is made before the connected check, so the staged file is written even when
        // nothing is sent.
        FileCopier.copy(source, staged);
        String uploadName = staged.getName();
        String result = "-1";
        if (state.connected != 0) {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uploadName);
            try (FileInputStream fis = new FileInputStream(file)) {
                // available() is taken as the file size; for a 512-byte file the header is
                // DOWNLOAD F,"name",512, and the payload array holds 512 bytes.
                int size = fis.available();
                byte[] payload = new byte[size];
                byte[] params = ("DOWNLOAD F,\"" + uploadName + "\"," + size + ",").getBytes();
                // Reads until end of stream is reached; an empty file's zero-length array reads 0.
                while (true) {
                    int read = fis.read(payload);
                    if (read <= 0) break;
                }
                // Header and payload go out back to back with no separator, and flush pushes both
                // to the socket.
                state.output.write(params);
                state.output.write(payload);
                state.output.flush();
            } catch (Exception e) {
                // Any exception, including a staged file that cannot be opened, returns false
                // before the pause.
                return result.equals("1");
            }
            // A 100 ms pause follows the upload before success is reported.
            try { Thread.sleep(100L); } catch (InterruptedException e) { e.printStackTrace(); }
            result = "1";
        }
        return result.equals("1");
    }

    @Override
    public boolean sendFileDirect(String sourcePath, String targetName) {
        File source = new File(sourcePath);
        // Same staging and upload as stageAndSendFile, but the staged File is opened directly
        // instead of being rebuilt from its name.
        File staged = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), targetName);
        FileCopier.copy(source, staged);
        String uploadName = staged.getName();
        String result = "-1";
        if (state.connected != 0) {
            try (FileInputStream fis = new FileInputStream(staged)) {
                int size = fis.available();
                byte[] payload = new byte[size];
                byte[] params = ("DOWNLOAD F,\"" + uploadName + "\"," + size + ",").getBytes();
                while (fis.read(payload) > 0) { }
                state.output.write(params);
                state.output.write(payload);
                state.output.flush();
            } catch (Exception e) {
                return result.equals("1");
            }
            try { Thread.sleep(100L); } catch (InterruptedException e) { e.printStackTrace(); }
            result = "1";
        }
        return result.equals("1");
    }

    @Override
    public boolean stageAndSendFileAlt(String sourcePath, String blobName) {
        File source = new File(sourcePath);
        // Follows the same steps as stageAndSendFile: stage the copy, then send the DOWNLOAD
        // header and the file bytes.
        File staged = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), blobName);
        FileCopier.copy(source, staged);
        String uploadName = staged.getName();
        String result = "-1";
        if (state.connected != 0) {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), uploadName);
            try (FileInputStream fis = new FileInputStream(file)) {
                int size = fis.available();
                byte[] payload = new byte[size];
                byte[] params = ("DOWNLOAD F,\"" + uploadName + "\"," + size + ",").getBytes();
                while (fis.read(payload) > 0) { }
                state.output.write(params);
                state.output.write(payload);
                state.output.flush();
            } catch (Exception e) {
                return result.equals("1");
            }
            try { Thread.sleep(100L); } catch (InterruptedException e) { e.printStackTrace(); }
            result = "1";
        }
        return result.equals("1");
    }

    @Override
    public boolean sendText(String message) {
        String result = "-1";
        if (state.connected != 0) {
            // No CR LF is appended, so the caller supplies any line endings the printer needs.
            byte[] bytes = message.getBytes();
            try {
                state.output.write(bytes);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }

    @Override
    public boolean sendBytes(byte[] message) {
        String result = "-1";
        if (state.connected != 0) {
            try {
                // The bytes are written unchanged, with no framing or terminator.
                state.output.write(message);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }

    @Override
    public String readStatus(int waitMs) {
        String result = "-1";
        if (state.connected != 0) {
            // status query: ESC ! ?
            try {
                state.output.write(new byte[]{27, 33, 63});
            } catch (IOException e) {
                // A failed write is only logged; the method still waits and then reads whatever
                // input is pending.
                Log.e("THINBTCLIENT", "ON RESUME: Exception during write.", e);
            }
            try {
                // The wait gives the printer time to reply, because reading below starts only
                // while available() reports data.
                Thread.sleep(waitMs);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Drains pending input into the shared buffer, each read overwriting it from index 0;
            // once nothing is available, buffer[0] from the last read is decoded. Example: a
            // one-byte reply of 0 yields "00".
            int read = 0;
            while (true) {
                int available;
                try {
                    available = state.input.available();
                } catch (IOException e) {
                    // An I/O error while checking or reading returns "-1", the same value as when
                    // not connected.
                    return result;
                }
                byte[] buffer = state.readBuffer;
                if (available <= 0) {
                    result = "";
                    // Returning "" when nothing was read marks no reply, apart from "-1" for not
                    // connected or an I/O error.
                    if (read == 0) {
                        return result;
                    }
                    return statusCode(buffer[0]);
                }
                try {
                    read = state.input.read(buffer);
                } catch (IOException e) {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * The status code string for the printer's status byte: "00" when ready, "" for a byte that is
     * not one of the listed values.
     */
    public static String statusCode(byte status) {
        String result = "";
        if (status == 0) {
            return "00";
        }
        if (status == 1) {
            return "01";
        }
        if (status == 2) {
            return "02";
        }
        if (status == 3) {
            return "03";
        }
        if (status == 4) {
            return "04";
        }
        if (status == 5) {
            return "05";
        }
        if (status == 8) {
            return "08";
        }
        if (status == 9) {
            return "09";
        }
        if (status == 10) {
            // From 10 upward the code is the byte in two hex digits, so 10 gives "0A" and 16 gives
            // "10".
            return "0A";
        }
        if (status == 11) {
            return "0B";
        }
        if (status == 12) {
            return "0C";
        }
        if (status == 13) {
            return "0D";
        }
        if (status == 16) {
            return "10";
        }
        if (status == 32) {
            return "20";
        }
        // Java bytes are signed, so 0x80 is cast to byte before comparing; as an int literal it is
        // 128, which no byte equals, and the branch could never match.
        if (status == (byte) 0x80) {
            result = "80";
        }
        return result;
    }

    @Override
    public boolean formFeed() {
        String result = "-1";
        if (state.connected != 0) {
            // Like the other single-command senders, this returns false when not connected or when
            // the write throws.
            byte[] bytes = ("FORMFEED\r\n").getBytes();
            try {
                state.output.write(bytes);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }

    @Override
    public boolean setupLabel(int widthMm, int heightMm, int speed, int density, int mode, int gapOrBline, int offset) {
        // Example: width 100, height 50, speed 4, density 8, mode 0, gapOrBline 2 and offset 0
        // send SIZE 100 mm, 50 mm, then SPEED 4, DENSITY 8 and GAP 2 mm, 0 mm, each on its own CR
        // LF line.
        String body = "SIZE " + widthMm + " mm, " + heightMm + " mm";
        byte[] bytes = (body + "\r\n" +
                "SPEED " + speed + "\r\n" +
                "DENSITY " + density + "\r\n" +
                (mode == 0 ? "GAP " + gapOrBline + " mm, " + offset + " mm" :
                 mode == 1 ? "BLINE " + gapOrBline + " mm, " + offset + " mm" :
                 "") + "\r\n"
        ).getBytes();
        // The command text is built before the connected check, but nothing is written unless
        // connected is nonzero.
        String result = "-1";
        if (state.connected != 0) {
            try {
                state.output.write(bytes);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }

    @Override
    public boolean clearBuffer() {
        String result = "-1";
        if (state.connected != 0) {
            // The CLS line goes out with CR LF; a write failure leaves result at -1 and the method
            // returns false.
            byte[] bytes = ("CLS\r\n").getBytes();
            try {
                state.output.write(bytes);
                result = "1";
            } catch (IOException e) {
            }
        }
        return result.equals("1");
    }
}
