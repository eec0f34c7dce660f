/*
 * The operations a printer link offers: opening it, sending label commands, files, raw text or
 * bytes, reading a status string and closing. Every operation except getEndpoint and readStatus
 * reports success as a boolean.
 */
package app.print;

public interface PrinterConnection {

    String getEndpoint();

    boolean connect();

    boolean printText(int x, int y, String font, int size, int style, int extra, String content);

    boolean printCopies(int copies, int density);

    boolean printBarcode(int x, int y, String type, int rotation, int width, int height, int size, int spacing, String data);

    boolean closeAfterDelay(int millis);

    boolean setTearOff();

    boolean stageAndSendFile(String localPath, String remoteName);

    boolean sendFileDirect(String localPath, String remoteName);

    boolean stageAndSendFileAlt(String localPath, String remoteName);

    boolean sendText(String payload);

    boolean sendBytes(byte[] payload);

    String readStatus(int waitMs);

    boolean formFeed();

    /**
     * In ThinBtClient, stockType 0 sends a GAP line, 1 a BLINE line, and any other value an empty
     * line.
     */
    boolean setupLabel(int widthMm, int heightMm, int speed, int density, int stockType, int stockGap, int stockLine);

    boolean clearBuffer();
}
