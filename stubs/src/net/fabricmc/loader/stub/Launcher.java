// Fabric Loader stand-in: reads fabric.mod.json, weaves the mod's mixins with the real Mixin
// library through a transforming class loader, calls the entrypoints, then runs the class named on the command line.
package net.fabricmc.loader.stub;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Launcher {
    /** What the transforming loader leaves to its parent: the JDK, Mixin, its libraries, the test framework and this loader. */
    private static final List<String> PARENT_PACKAGES = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.slf4j.", "net.fabricmc.loader.");

    private static JsonObject mod;
    private static ClassLoader loader;

    public static void main(String[] args) throws Exception {
        ClassLoader modLoader = boot();
        Thread.currentThread().setContextClassLoader(modLoader);
        if (Boolean.getBoolean("fabric-api.datagen")) {
            Path output = Path.of(System.getProperty("fabric-api.datagen.output-dir", "src/main/generated"));
            System.out.println("[Loader] Data generation into " + output + ": " + runDatagen(output) + " entrypoint(s) called");
        }
        if (args.length > 0) {
            modLoader.loadClass(args[0]).getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
        }
    }

    /** Starts Mixin and the mod once, on the client side, and returns the loader the mod lives in. */
    public static synchronized ClassLoader boot() throws Exception {
        if (loader != null) return loader;
        try (InputStream in = resource("fabric.mod.json")) {
            mod = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        System.out.println("[Loader] Loading " + mod.get("id").getAsString() + " " + mod.get("version").getAsString());
        MixinBootstrap.init();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // The side is always set to the client here, whereas Fabric Loader takes the side from the
        // environment it was launched in.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        loader = new TransformingClassLoader(Launcher.class.getClassLoader(), MixinService.createTransformer());
        invoke("main", "onInitialize");
        invoke("client", "onInitializeClient");
        return loader;
    }

    /** Calls the fabric-datagen entrypoints with a generator writing to the folder; returns how many were called. */
    public static int runDatagen(Path output) throws Exception {
        Object generator = loader.loadClass("net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator").getConstructor(Path.class).newInstance(output);
        return invoke("fabric-datagen", "onInitializeDataGenerator", generator);
    }

    private static int invoke(String entrypoint, String method, Object... args) throws Exception {
        // A key that is missing from entrypoints makes this throw, whereas Fabric Loader returns
        // no entrypoints for it.
        JsonElement classes = mod.getAsJsonObject("entrypoints").get(entrypoint);
        Class<?>[] types = Arrays.stream(args).map(Object::getClass).toArray(Class<?>[]::new);
        for (JsonElement name : classes.getAsJsonArray()) {
            Class<?> type = loader.loadClass(name.getAsString());
            // Each entry is read as a plain class name and built with its no-argument constructor.
            // Fabric Loader also accepts language-adapter objects and Class::member references,
            // which this method does not read.
            type.getMethod(method, types).invoke(type.getConstructor().newInstance(), args);
        }
        return classes.getAsJsonArray().size();
    }

    static InputStream resource(String name) {
        return Launcher.class.getClassLoader().getResourceAsStream(name);
    }

    static byte[] classBytes(String name) throws IOException {
        try (InputStream in = resource(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static final class TransformingClassLoader extends ClassLoader {
        private final IMixinTransformer transformer;

        TransformingClassLoader(ClassLoader parent, IMixinTransformer transformer) {
            super(parent);
            this.transformer = transformer;
        }

        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (PARENT_PACKAGES.stream().anyMatch(name::startsWith)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes;
                try {
                    bytes = classBytes(name);
                } catch (IOException e) {
                    throw new ClassNotFoundException(name, e);
                }
                if (bytes == null) throw new ClassNotFoundException(name);
                byte[] woven = transformer.transformClassBytes(name, name, bytes);
                if (woven != bytes) System.out.println("[Loader] Applied mixins to " + name);
                return defineClass(name, woven, 0, woven.length);
            }
        }
    }
}
