// Stand-in for the game launcher's LaunchWrapper: just enough for Mixin's own MixinTweaker to weave the mod.
package net.minecraft.launchwrapper;

public interface IClassNameTransformer {
    String unmapClassName(String name);
}
