// Stand-in for FML's mod loader: reads the class annotations of every class in the class path's folders
// with ASM, then constructs each @Mod class, sets its @Mod.Instance field and hands its @Mod.EventHandler
// methods the pre-init event with that annotation table.
package cpw.mods.fml.common;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import cpw.mods.fml.common.discovery.ASMDataTable;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public class Loader {
    public static void loadMods() throws Exception {
        ASMDataTable table = new ASMDataTable();
        // Only directories on the class path are scanned, jars are skipped, and only class-level
        // annotations are recorded; FML also reads jars and records field and method annotations.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!new File(entry).isDirectory()) {
                continue;
            }
            List<Path> classes;
            try (Stream<Path> files = Files.walk(new File(entry).toPath())) {
                classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path path : classes) {
                scan(path, table);
            }
        }
        for (ASMDataTable.ASMData data : table.getAll(Mod.class.getName())) {
            Class<?> modClass = Class.forName(data.getClassName(), true, Loader.class.getClassLoader());
            Object mod = modClass.newInstance();
            for (Field field : modClass.getDeclaredFields()) {
                if (field.isAnnotationPresent(Mod.Instance.class)) {
                    field.set(null, mod);
                }
            }
            // Only the pre-init handler is called here; FML also sends the init and post-init
            // events to @Mod.EventHandler methods.
            for (Method method : modClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == FMLPreInitializationEvent.class) {
                    method.invoke(mod, new FMLPreInitializationEvent(table));
                }
            }
        }
    }

    private static void scan(Path path, ASMDataTable table) throws IOException {
        try (InputStream in = Files.newInputStream(path)) {
            ClassReader reader = new ClassReader(in);
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    table.addASMData(Type.getType(descriptor).getClassName(), reader.getClassName().replace('/', '.'));
                    return null;
                }
            }, ClassReader.SKIP_CODE);
        }
    }
}
