// Stand-in for the game launcher's LaunchWrapper: just enough for Mixin's own MixinTweaker to weave the mod.
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.*;

public class Launch {
    public static LaunchClassLoader classLoader;
    public static Map<String, Object> blackboard;

    public static void main(String[] args) throws Exception {
        String target = launch(args);
        @SuppressWarnings("unchecked")
        List<String> gameArgs = (List<String>) blackboard.get("ArgumentList");
        Class.forName(target, false, classLoader).getMethod("main", String[].class)
                .invoke(null, (Object) gameArgs.toArray(new String[0]));
    }

    /**
     * Builds the loader and runs the tweakers exactly like the real launcher; returns the launch target.
     * Keep the name "launch" and keep the tweaker construction above line 132: MixinServiceLaunchWrapper
     * looks up Launch.launch's line number on the "main" thread's stack to choose the initial phase.
     */
    public static String launch(String[] args) throws Exception {
        List<URL> urls = new ArrayList<URL>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(entry).toURI().toURL());
        }
        classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));
        blackboard = new HashMap<String, Object>();
        Thread.currentThread().setContextClassLoader(classLoader);

        List<String> tweakClassNames = new ArrayList<String>();
        List<String> options = new ArrayList<String>(); // everything except --tweakClass goes to the tweakers
        for (int i = 0; i < args.length; i++) {
            if ("--tweakClass".equals(args[i]) && i + 1 < args.length) tweakClassNames.add(args[++i]);
            else options.add(args[i]);
        }
        List<String> argumentList = new ArrayList<String>();
        List<ITweaker> tweakers = new ArrayList<ITweaker>();
        List<ITweaker> allTweakers = new ArrayList<ITweaker>();
        blackboard.put("TweakClasses", tweakClassNames); // MixinServiceLaunchWrapper.init() appends EnvironmentStateTweaker here
        blackboard.put("ArgumentList", argumentList);
        ITweaker primaryTweaker = null;
        do {
            for (Iterator<String> it = tweakClassNames.iterator(); it.hasNext(); ) {
                String name = it.next();
                it.remove();
                classLoader.addClassLoaderExclusion(name.substring(0, name.lastIndexOf('.')));
                ITweaker tweaker = (ITweaker) Class.forName(name, true, classLoader).newInstance();
                tweakers.add(tweaker);
                if (primaryTweaker == null) primaryTweaker = tweaker;
            }
            for (Iterator<ITweaker> it = tweakers.iterator(); it.hasNext(); ) {
                ITweaker tweaker = it.next();
                tweaker.acceptOptions(options, null, null, null);
                tweaker.injectIntoClassLoader(classLoader);
                allTweakers.add(tweaker);
                it.remove();
            }
        } while (!tweakClassNames.isEmpty());
        for (ITweaker tweaker : allTweakers) {
            argumentList.addAll(Arrays.asList(tweaker.getLaunchArguments())); // EnvironmentStateTweaker -> Phase.DEFAULT
        }
        return primaryTweaker.getLaunchTarget();
    }
}
