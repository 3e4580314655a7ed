// Fabric API stand-in: what a datagen run hands its entrypoints; packs of providers would write
// to its output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

public final class FabricDataGenerator {
    /**
     * The path is dropped here; Fabric API's generator keeps it as its output.
     */
    public FabricDataGenerator(Path outputPath) {
    }
}
