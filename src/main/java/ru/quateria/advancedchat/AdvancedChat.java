/*
 * Declares the Forge mod entry point under its mod id and display name, keeping its instance.
 */
package ru.quateria.advancedchat;

import cpw.mods.fml.common.Mod;

@Mod(modid = AdvancedChat.MODID, name = AdvancedChat.MODNAME)
public class AdvancedChat {
    public static final String MODNAME = "Advanced Chat";
    public static final String MODID = "advancedchat";
    @Mod.Instance
    public static AdvancedChat instance;
}
