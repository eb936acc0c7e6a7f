// Stand-in for the game's Chat Settings screen; its own option buttons are left out.
package net.minecraft.client.gui;

public class ScreenChatOptions extends GuiScreen {
}
