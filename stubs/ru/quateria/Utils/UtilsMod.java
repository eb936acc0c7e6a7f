// Stand-in for the maker's Utils library mod: at pre-init it registers an instance of every @RegistryEvent
// class from the loader's annotation table on Forge's event bus.
package ru.quateria.Utils;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.discovery.ASMDataTable;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;

import net.minecraftforge.common.MinecraftForge;

import ru.quateria.Utils.eventhandler.RegistryEvent;

@Mod(modid = "utils")
public class UtilsMod {
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) throws ReflectiveOperationException {
        for (ASMDataTable.ASMData data : event.getAsmData().getAll(RegistryEvent.class.getName())) {
            MinecraftForge.EVENT_BUS.register(Class.forName(data.getClassName(), true, getClass().getClassLoader()).newInstance());
        }
    }
}
