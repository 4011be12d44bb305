/*
 * Makes a temp copy of the ShopServer data tree for a test class and overwrites single JSON
 * documents in it, so tests change server answers without touching the shared stubs.
 */
package com.brinofen.app.activity;

import com.brinofen.app.testutil.ShopServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/** A private copy of stubs/server/data that a test class may change document by document. */
final class StartTestData {

    private StartTestData() {
    }

    static File copyOfServerData() {
        try {
            Path from = ShopServer.DATA.toPath();
            Path to = Files.createTempDirectory("start-data");
            to.toFile().deleteOnExit();
            // Files.walk visits a directory before its entries, so each directory exists before
            // files are copied into it.
            try (Stream<Path> files = Files.walk(from)) {
                for (Path p : (Iterable<Path>) files::iterator) {
                    // Resolving the relative path as a string lets the copy work across file
                    // systems, where resolving a foreign Path would throw.
                    Path target = to.resolve(from.relativize(p).toString());
                    if (Files.isDirectory(p)) {
                        Files.createDirectories(target);
                    } else {
                        Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            return to.toFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * path has no extension: "app/member/version_check" becomes app/member/version_check.json
     * under data, parents created and any old file replaced.
     */
    static void write(File data, String path, String json) {
        try {
            File file = new File(data, path + ".json");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), json.getBytes("UTF-8"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
