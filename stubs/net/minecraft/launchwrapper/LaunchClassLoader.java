// Stand-in for the game launcher's LaunchWrapper: just enough for Mixin's own MixinTweaker to weave the mod.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LaunchClassLoader extends URLClassLoader {
    private final ClassLoader parent = getClass().getClassLoader();
    private final List<URL> sources;
    private final List<IClassTransformer> transformers = new ArrayList<IClassTransformer>();
    // the four fields below are read by name via reflection (org.spongepowered.asm.service.mojang.LaunchClassLoaderUtil)
    private final Map<String, Class<?>> cachedClasses = new ConcurrentHashMap<String, Class<?>>();
    private final Set<String> invalidClasses = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final Set<String> classLoaderExceptions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    private final Set<String> transformerExceptions = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public LaunchClassLoader(URL[] sources) {
        // the real one passes null (bootstrap); on Java 9+ that hides javax.script/javax.sql etc., so use the platform loader
        super(sources, LaunchClassLoader.class.getClassLoader().getParent());
        this.sources = new ArrayList<URL>(Arrays.asList(sources));
        // LaunchWrapper's own defaults also keep org.lwjgl. out of this loader and keep argo. and
        // org.bouncycastle. away from transformers; here those classes load and transform like any
        // others.
        addClassLoaderExclusion("java.");
        addClassLoaderExclusion("sun.");
        addClassLoaderExclusion("org.apache.logging.");
        addClassLoaderExclusion("net.minecraft.launchwrapper.");
        addTransformerExclusion("javax.");
        addTransformerExclusion("org.objectweb.asm.");
        addTransformerExclusion("com.google.common.");
    }

    public void registerTransformer(String transformerClassName) {
        try {
            // A transformer that fails to load throws here, while LaunchWrapper logs the error and
            // goes on without it.
            transformers.add((IClassTransformer) loadClass(transformerClassName).newInstance());
        } catch (Exception e) {
            throw new RuntimeException("Cannot register transformer " + transformerClassName, e);
        }
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException { // public: Mixin calls it
        if (invalidClasses.contains(name)) throw new ClassNotFoundException(name);
        for (String exception : classLoaderExceptions) {
            if (name.startsWith(exception)) return parent.loadClass(name);
        }
        Class<?> cached = cachedClasses.get(name);
        if (cached != null) return cached;
        try {
            byte[] bytes = getClassBytes(name);
            if (!isTransformerExcluded(name)) {
                // Both names are the same here, while LaunchWrapper maps between them through a
                // rename transformer when one is registered.
                for (IClassTransformer transformer : transformers) bytes = transformer.transform(name, name, bytes);
            }
            if (bytes == null) throw new ClassNotFoundException(name);
            // Defined with no code source, signers or package, all of which LaunchWrapper sets
            // from the resource's URL and manifest.
            Class<?> clazz = defineClass(name, bytes, 0, bytes.length);
            cachedClasses.put(name, clazz);
            return clazz;
        } catch (Throwable t) {
            invalidClasses.add(name);
            if (t instanceof ClassNotFoundException) throw (ClassNotFoundException) t;
            throw new ClassNotFoundException(name, t);
        }
    }

    private boolean isTransformerExcluded(String name) {
        for (String exception : transformerExceptions) {
            if (name.startsWith(exception)) return true;
        }
        return false;
    }

    /** Untransformed bytes from this loader's own sources, or null (Mixin relies on null, not an exception). */
    public byte[] getClassBytes(String name) throws IOException {
        // Read afresh on each call, while LaunchWrapper caches both found bytes and missed names.
        URL url = findResource(name.replace('.', '/') + ".class");
        if (url == null) return null;
        InputStream in = url.openStream();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public void addClassLoaderExclusion(String prefix) {
        classLoaderExceptions.add(prefix);
    }

    public void addTransformerExclusion(String prefix) {
        transformerExceptions.add(prefix);
    }

    public List<URL> getSources() {
        return sources;
    }

    public List<IClassTransformer> getTransformers() {
        return Collections.unmodifiableList(transformers);
    }
}
