// Stand-in of the host, not part of the mod.
package net.minecraftforge.fml.javafmlmod;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

public class FMLJavaModLoadingContext {
    private static boolean loaded;

    /**
     * Forge's part, once a game process: reads the mod id from META-INF/mods.toml, constructs the
     * @Mod class of that id among the classes beside it, and registers its FORGE bus subscribers.
     */
    public static synchronized void loadMods() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = FMLJavaModLoadingContext.class.getClassLoader();
        Path toml = Path.of(loader.getResource("META-INF/mods.toml").toURI());
        // Only the first modId in the file is used, while Forge loads every mod that mods.toml
        // lists.
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(toml));
        if (!id.find()) throw new IllegalStateException("no modId in " + toml);
        Path root = toml.getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(id.group(1)))
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext());
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // MOD bus subscribers are skipped here, while Forge registers them on the mod's own
            // event bus.
            if (subscriber != null && subscriber.modid().equals(id.group(1)) && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE)
                MinecraftForge.EVENT_BUS.register(type);
        }
    }
}
