package ru.quateria.advancedchat.junit;

import net.minecraft.launchwrapper.Launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Sets up the launcher with Mixin's tweaker and the mod's config once per JVM, starts the client
 * stand-in through it, and makes its class loader the context loader, so the tests load the woven
 * classes.
 */
public class MixinSessionListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        synchronized (MixinSessionListener.class) {
            if (Launch.classLoader == null) {
                try {
                    Launch.launch(new String[]{"--tweakClass", "org.spongepowered.asm.launch.MixinTweaker", "--mixin", "mixins.advancedchat.json"});
                    for (String prefix : new String[]{"org.junit.", "org.opentest4j.", "org.apiguardian.", "ru.quateria.advancedchat.junit."}) {
                        Launch.classLoader.addClassLoaderExclusion(prefix);
                    }
                    Class.forName("net.minecraft.client.main.Main", true, Launch.classLoader).getMethod("start").invoke(null);
                } catch (Exception e) {
                    throw new IllegalStateException("Client start failed", e);
                }
            }
        }
        Thread.currentThread().setContextClassLoader(Launch.classLoader);
    }
}
