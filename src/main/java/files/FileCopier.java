/*
 * Static NIO copy helper that throws no checked exceptions.
 */
package files;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileCopier {
    /**
     * Copies source to destination, replacing a copy staged there before.
     */
    public static void copy(File source, File destination) {
        try {
            Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Wrapping lets callers that don't declare IOException still fail, with the original
            // cause attached.
            throw new UncheckedIOException(e);
        }
    }
}
