// Stand-in for the game launcher's LaunchWrapper: just enough for Mixin's own MixinTweaker to weave the mod.
package net.minecraft.launchwrapper;

public interface IClassTransformer {
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
